/*
 * Runs one timed chess puzzle on an MIDP canvas. The constructor fixes a 240 by 400 layout and
 * stores the puzzle table as pipe-separated strings. startPuzzle parses the chosen string into
 * pieceSquares and board and starts the countdown thread. paint draws the board, pieces, cursor
 * and any selection from that state, and keyPressed moves the cursor, picks a white piece and
 * checks the move against the accepted answers. Both the run loop and keyPressed end a puzzle by
 * updating lives, score, turn and level on the shared CheckNMate object, then switching the
 * display to its gameOverScreen; startPuzzle must run first, because showNotify, paint and run all
 * read mate.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends Canvas implements Runnable, CommandListener {
	/**
	 * board is indexed [x][y]: x is the column drawn left to right and y the row drawn top to
	 * bottom. Each cell holds a piece index from 0 to 31, or 100 for empty. pieceSquares holds,
	 * for each piece index, a two-digit square with x as the tens digit and y as the units digit,
	 * or 100 when the piece is absent; entries 32 to 34 hold the accepted move codes.
	 * selectionState is 0 while choosing a piece and 1 once one is picked.
	 */
	private int screenWidth, screenHeight, boardSize, boardX, boardY, squareX, squareY, squareSize, row, col, cursorX, cursorY, selectedX, selectedY, puzzleIndex, selectionState, timeLeft, pieceSquares[], board[][];
	private String puzzles[];
	/**
	 * Piece images are loaded in showNotify and released in hideNotify. drawPiece calls getWidth
	 * on them with no null check, so they must be loaded before any repaint.
	 */
	private Image whiteKingImage, whiteQueenImage, whiteRookImage, whiteBishopImage, whiteKnightImage, whitePawnImage, blackKingImage, blackQueenImage, blackRookImage, blackBishopImage, blackKnightImage, blackPawnImage, dialogImage;
	Image yesImage, noImage;
	/**
	 * Shared game state. Its lives, score, turn, level and nextLifeScore are read and changed
	 * here, and its display and gameOverScreen take over when a puzzle ends.
	 */
	CheckNMate mate;
	/**
	 * Set true only by an accepted move; it keeps run from charging a life when the countdown loop
	 * ends after that move.
	 */
	private boolean moveMade;
	/**
	 * startPuzzle creates a thread only when this is null, and both puzzle-ending paths set it
	 * back to null.
	 */
	public Thread thread;
	/**
	 * Loop condition for run; clearing it ends the countdown after the current one-second sleep.
	 */
	public boolean running;
	private Image titleImage, statusBarImage;
	/**
	 * Filled by the overridden addCommand: BACK, CANCEL and EXIT commands go to rightCommand and
	 * every other type goes to leftCommand, each replacing the previous value.
	 */
	private Command rightCommand, leftCommand;
	private CommandListener commandListener;
	/**
	 * Pixel positions of the title image and of the timer and lives counters drawn by paint.
	 */
	private int titleY, timerX, timerY, livesX, livesY;
	int yesX, yesY, noX, noY;
	private Image bottomButtonImage;
	/**
	 * The pause dialog that commandAction shows; GameOverScreen, its listener, clears both.
	 */
	boolean dialogShown;
	ConfirmDialog dialog;

	/**
	 * Sets up fixed state only. mate stays null until startPuzzle, and the images stay null until
	 * showNotify.
	 */
	public Game() {
		cursorX = 3;
		cursorY = 3;
		selectionState = 0;
		timeLeft = 60;
		// 35 slots: one square for each of the 32 piece indices, plus three accepted move codes.
		pieceSquares = new int[35];
		board = new int[8][8];
		puzzles = new String[199];
		running = true;
		whiteKingImage = null;
		whiteQueenImage = null;
		whiteRookImage = null;
		whiteBishopImage = null;
		whiteKnightImage = null;
		whitePawnImage = null;
		blackKingImage = null;
		blackQueenImage = null;
		blackRookImage = null;
		blackBishopImage = null;
		blackKnightImage = null;
		blackPawnImage = null;
		dialogImage = null;
		yesImage = null;
		noImage = null;
		livesX = 50;
		livesY = 6;
		timerX = 205;
		timerY = 6;
		titleY = 274;
		yesX = 20;
		yesY = 390;
		noX = 210;
		noY = 390;
		// Full-screen mode is requested, but layout uses the fixed 240 by 400 below, not the
		// canvas's reported size.
		setFullScreenMode(true);
		screenWidth = 240;
		screenHeight = 400;
		// The board is the largest multiple of 8 that fits the shorter side. With 240 by 400 the
		// else branch runs: boardSize = 240/8*8 = 240 and boardX = (240-240)/2 = 0. squareSize
		// then becomes 30, so the board spans y 35 to 275, which is where paint places the bottom
		// button image.
		if (screenWidth >= screenHeight) {
			boardSize = screenHeight/8*8;
			boardX = (screenWidth-boardSize)/2;
			boardY = 35;
		}
		else {
			boardSize = screenWidth/8*8;
			boardX = (screenWidth-boardSize)/2;
			boardY = 35;
		}
		squareSize = boardSize/8;
		// Each string has 35 fields, each ending in '|', read in order by startPuzzle. Fields 0 to
		// 31 give the square of the piece with that index, tens digit x and units digit y. The
		// single field "0" means absent, but "00" parses to 0 and places a piece at x 0, y 0.
		// Fields 32 to 34 are accepted moves written as from-x, from-y, to-x, to-y digits, so a
		// leading zero drops out: "0534" parses to 534, the move from x 0, y 5 to x 3, y 4.
		puzzles[0] = new String("47|0|0|0|76|0|0|0|75|0|0|0|0|0|0|0|0|0|0|0|60|0|0|0|51|61|71|0|0|0|0|0|4740|0|0|");
		puzzles[1] = new String("11|0|0|0|77|0|0|02|0|0|0|0|0|0|0|0|0|0|0|0|70|0|0|0|0|0|0|0|0|0|0|0|0200|0|0|");
		puzzles[2] = new String("67|52|0|0|42|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|70|0|0|0|71|0|0|0|0|0|0|0|6760|0|0|");
		puzzles[3] = new String("0|0|25|34|77|0|0|0|76|0|0|0|0|0|0|0|50|0|0|0|60|0|0|0|51|61|71|0|0|0|0|0|3461|0|0|");
		puzzles[4] = new String("0|32|0|0|77|0|0|0|76|0|0|0|0|0|0|0|60|0|0|0|70|0|0|0|61|71|0|0|0|0|0|0|3251|0|0|");
		puzzles[5] = new String("0|0|50|0|73|0|0|0|72|0|0|0|0|0|0|0|0|60|0|0|70|0|0|0|71|0|0|0|0|0|0|0|5061|0|0|");
		puzzles[6] = new String("0|0|0|0|03|0|0|0|02|12|0|0|0|0|0|0|0|10|0|0|00|0|0|0|01|0|0|0|0|0|0|0|1211|0|0|");
		puzzles[7] = new String("40|0|76|0|02|0|0|0|0|0|0|0|0|0|0|0|10|0|0|0|00|0|0|0|01|0|0|0|0|0|0|0|4010|0|0|");
		puzzles[8] = new String("14|0|0|0|11|51|0|0|0|0|0|0|0|0|0|0|0|0|0|0|30|0|0|0|41|0|0|0|0|0|0|0|1434|0|0|");
		puzzles[9] = new String("0|64|25|0|66|0|0|0|65|0|0|0|0|0|0|0|50|0|0|0|60|0|0|0|71|62|0|0|0|0|0|0|6472|0|0|");
		puzzles[10] = new String("01|0|25|0|63|0|0|0|72|0|0|0|0|0|0|0|0|0|0|50|60|0|0|0|62|0|0|0|0|0|0|0|7271|0|0|");
		puzzles[11] = new String("0|0|65|0|72|33|0|0|0|0|0|0|0|0|0|0|0|0|0|0|70|0|0|0|0|0|0|0|0|0|0|0|6543|0|0|");
		puzzles[12] = new String("0|0|0|56|06|0|0|0|62|05|15|0|0|0|0|0|30|0|0|0|41|0|0|21|12|32|43|0|0|0|0|0|5651|0|0|");
		puzzles[13] = new String("0|0|0|75|25|0|0|0|23|34|45|0|0|0|0|0|0|0|0|41|00|0|0|0|01|22|33|0|0|0|0|0|7520|0|0|");
		puzzles[14] = new String("0|0|0|72|05|46|0|0|04|14|34|0|0|0|0|0|10|0|0|0|20|0|0|30|01|71|33|53|44|74|0|0|7222|0|0|");
		puzzles[15] = new String("37|0|0|26|47|46|55|77|06|16|56|66|45|0|0|0|30|22|0|41|60|12|0|50|01|11|51|61|42|0|0|0|2671|0|0|");
		puzzles[16] = new String("0|41|0|0|74|0|63|0|0|0|0|0|0|0|0|0|0|0|0|0|70|0|0|0|0|61|71|0|0|0|0|0|0|6351|0|0|");
		puzzles[17] = new String("37|32|0|73|27|0|0|0|06|16|26|66|55|0|0|0|0|22|0|0|60|0|0|70|01|11|61|71|52|0|0|0|7351|7340|0|");
		puzzles[18] = new String("27|0|65|0|67|0|0|47|0|16|24|0|44|56|66|76|30|31|0|0|00|0|0|40|0|11|23|34|0|51|62|71|2707|0|0|");
		puzzles[19] = new String("01|43|0|0|66|0|0|0|34|65|76|0|0|0|0|0|33|26|0|0|52|0|0|0|42|72|63|0|0|0|0|0|0151|0|0|");
		puzzles[20] = new String("0|0|0|14|42|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|40|0|0|0|11|0|0|0|0|0|0|0|1441|0|0|");
		puzzles[21] = new String("03|0|0|0|32|0|0|0|62|0|0|0|0|0|0|0|0|0|0|0|40|0|0|0|0|0|0|0|0|0|0|0|0300|0|0|");
		puzzles[22] = new String("0|03|0|0|32|31|0|0|0|0|0|0|0|0|0|0|0|0|0|0|30|0|0|0|0|0|0|0|0|0|0|0|0311|0322|0|");
		puzzles[23] = new String("01|0|0|0|74|0|0|0|64|73|0|0|0|0|0|0|0|0|0|0|72|0|0|0|0|0|0|0|0|0|0|0|6463|0|0|");
		puzzles[24] = new String("77|43|0|0|66|24|0|0|65|0|0|0|0|0|0|0|0|0|0|0|70|0|0|0|61|71|0|0|0|0|0|0|4362|0|0|");
		puzzles[25] = new String("01|0|0|0|43|42|0|57|33|0|0|0|0|0|0|0|20|30|0|0|41|0|0|40|21|0|0|0|0|0|0|0|3332|0|0|");
		puzzles[26] = new String("77|0|07|17|67|0|0|0|05|14|0|33|0|56|66|63|00|0|0|61|70|0|0|50|01|51|71|12|0|0|0|0|1771|0|0|");
		puzzles[27] = new String("02|53|0|0|54|20|0|50|0|0|0|0|0|0|0|0|0|0|0|0|52|0|0|0|42|51|0|0|0|0|0|0|0242|0|0|");
		puzzles[28] = new String("02|0|74|03|27|0|0|0|06|16|26|0|0|0|0|0|20|0|0|0|30|0|0|40|21|32|41|0|0|0|0|0|0232|0|0|");
		puzzles[29] = new String("0|33|0|20|02|0|0|0|0|0|0|0|0|0|0|0|10|0|0|0|00|0|0|0|0|0|0|0|0|0|0|0|3312|3321|0|");
		puzzles[30] = new String("37|42|0|25|67|0|55|57|06|16|26|66|75|0|0|0|00|22|0|62|20|50|0|70|01|11|52|61|71|0|0|0|3730|0|0|0|");
		puzzles[31] = new String("40|25|0|0|57|0|32|65|05|16|56|66|76|0|0|0|23|0|00|0|70|72|0|50|01|12|51|71|0|0|0|0|3251|0|0|");
		puzzles[32] = new String("33|0|0|0|67|35|0|37|52|56|66|75|0|0|0|0|30|0|0|25|71|0|0|60|03|32|51|62|0|0|0|0|3373|0|0|");
		puzzles[33] = new String("37|55|0|0|57|22|0|0|05|16|56|66|76|0|0|0|30|52|0|0|44|0|0|33|01|12|53|62|71|0|0|0|3734|0|0|");
		puzzles[34] = new String("30|0|0|42|52|0|0|0|0|0|0|0|0|0|0|0|0|0|0|10|00|0|0|0|0|0|0|0|0|0|0|0|4202|0|0|");
		puzzles[35] = new String("44|0|52|0|76|0|0|0|75|0|0|0|0|0|0|0|61|0|0|0|70|0|0|0|71|0|0|0|0|0|0|0|4440|0|0|");
		puzzles[36] = new String("42|0|54|0|67|55|0|0|06|16|26|56|66|75|0|0|20|53|0|0|00|61|0|30|02|11|52|62|71|0|0|0|4202|0|0|");
		puzzles[37] = new String("33|0|0|0|67|15|0|0|06|16|25|56|66|75|0|0|52|51|0|0|60|0|0|0|01|12|23|53|61|71|0|0|3330|0|0|");
		puzzles[38] = new String("47|43|0|0|67|71|0|55|06|15|56|66|76|0|0|0|00|61|51|30|50|41|0|40|01|13|0|0|0|0|0|0|4362|5551|0|");
		puzzles[39] = new String("37|63|0|0|67|51|0|57|05|16|26|44|56|66|76|0|00|0|20|03|30|50|0|70|01|11|31|41|61|71|0|0|6342|0|0|");
		puzzles[40] = new String("21|0|0|20|66|35|0|0|34|56|65|74|0|0|0|0|30|0|0|32|72|0|0|60|43|52|71|0|0|0|0|0|2171|0|0|");
		puzzles[41] = new String("75|50|0|10|62|64|0|0|0|0|0|0|0|0|0|0|0|52|0|54|60|0|44|0|0|0|0|0|0|0|0|0|6442|0|0|");
		puzzles[42] = new String("65|20|0|01|77|51|0|0|0|0|0|0|0|0|0|0|0|0|75|42|50|43|0|0|0|0|0|0|0|0|0|0|6560|0|0|");
		puzzles[43] = new String("71|63|0|72|45|11|0|0|0|0|0|0|0|0|0|0|0|01|0|07|60|03|0|0|0|0|0|0|0|0|0|0|1133|0|0|");
		puzzles[44] = new String("27|60|0|62|10|31|0|0|0|0|0|0|0|0|0|0|0|0|33|71|50|56|0|0|0|0|0|0|0|0|0|0|2720|0|0|");
		puzzles[45] = new String("14|24|0|03|62|04|0|0|0|0|0|0|0|0|0|0|75|0|77|57|20|0|0|0|0|0|0|0|0|0|0|0|2432|0|0|");
		puzzles[46] = new String("66|50|03|41|06|0|0|0|0|0|0|0|0|0|0|0|0|0|53|77|70|25|0|0|0|0|0|0|0|0|0|0|0325|0|0|");
		puzzles[47] = new String("31|71|0|04|56|26|0|0|0|0|0|0|0|0|0|0|24|46|0|75|40|0|0|0|0|0|0|0|0|0|0|0|2662|0|0|");
		puzzles[48] = new String("21|43|0|73|16|71|0|0|0|0|0|0|0|0|0|0|03|62|0|01|70|0|0|0|0|0|0|0|0|0|0|0|4362|0|0|");
		puzzles[49] = new String("22|23|0|45|65|20|0|0|0|0|0|0|0|0|0|0|0|25|00|52|01|0|0|0|0|0|0|0|0|0|0|0|2331|0|0|");
		puzzles[50] = new String("71|12|43|44|74|0|0|0|0|0|0|0|0|0|0|0|00|0|46|05|30|0|0|0|0|0|0|0|0|0|0|0|4352|4321|0|");
		puzzles[51] = new String("44|32|23|13|01|0|0|0|0|0|0|0|0|0|0|0|74|10|0|16|30|0|0|0|0|0|0|0|0|0|0|0|2312|0|0|");
		puzzles[52] = new String("71|03|23|76|14|0|0|0|0|0|0|0|0|0|0|0|57|30|0|62|00|0|0|0|0|0|0|0|0|0|0|0|7101|0|0|");
		puzzles[53] = new String("51|44|50|12|72|0|0|0|0|0|0|0|0|0|0|0|0|31|66|46|40|0|0|0|0|0|0|0|0|0|0|0|4432|0|0|");
		puzzles[54] = new String("31|22|0|40|66|20|0|0|0|0|0|0|0|0|0|0|0|10|0|07|00|54|0|0|0|0|0|0|0|0|0|0|2011|0|0|");
		puzzles[55] = new String("61|52|0|12|13|40|0|0|0|0|0|0|0|0|0|0|0|70|0|76|20|0|56|0|0|0|0|0|0|0|0|0|4031|0|0|");
		puzzles[56] = new String("17|13|65|33|67|0|0|0|0|0|0|0|0|0|0|0|0|61|0|71|20|0|56|0|0|0|0|0|0|0|0|0|1301|0|0|");
		puzzles[57] = new String("53|31|63|01|33|0|0|0|0|0|0|0|0|0|0|0|0|17|0|65|40|0|77|0|0|0|0|0|0|0|0|0|5350|0|0|");
		puzzles[58] = new String("32|13|52|77|63|0|0|0|0|0|0|0|0|0|0|0|12|0|0|71|20|0|0|16|0|0|0|0|0|0|0|0|3230|0|0|");
		puzzles[59] = new String("45|01|47|04|24|0|0|0|0|0|0|0|0|0|0|0|0|53|0|07|30|03|0|0|0|0|0|0|0|0|0|0|4703|0|0|");
		puzzles[60] = new String("31|33|56|43|17|0|0|0|0|0|0|0|0|0|0|0|06|14|0|60|00|0|0|0|0|0|0|0|0|0|0|0|3312|0|0|");
		puzzles[61] = new String("64|21|0|02|05|26|0|0|0|0|0|0|0|0|0|0|44|0|0|40|70|0|0|56|0|0|0|0|0|0|0|0|0272|0|0|");
		puzzles[62] = new String("15|00|67|13|32|0|0|0|0|0|0|0|0|0|0|0|51|21|0|27|20|0|0|0|0|0|0|0|0|0|0|0|1310|0|0|");
		puzzles[63] = new String("73|32|61|67|57|0|0|0|0|0|0|0|0|0|0|0|0|42|40|26|60|0|0|0|0|0|0|0|0|0|0|0|7370|0|0|");
		puzzles[64] = new String("72|43|0|52|56|71|0|0|0|0|0|0|0|0|0|0|61|0|0|63|70|0|0|75|0|0|0|0|0|0|0|0|5250|4351|0|");
		puzzles[65] = new String("21|66|0|42|23|73|0|0|0|0|0|0|0|0|0|0|01|0|0|51|50|0|0|15|0|0|0|0|0|0|0|0|4251|0|0|");
		puzzles[66] = new String("51|17|0|26|77|75|0|0|0|0|0|0|0|0|0|0|0|57|02|23|70|0|0|0|0|0|0|0|0|0|0|0|2671|0|0|");
		puzzles[67] = new String("54|51|0|72|31|17|0|0|0|0|0|0|0|0|0|0|0|64|0|75|60|34|0|0|0|0|0|0|0|0|0|0|1771|0|0|");
		puzzles[68] = new String("22|23|34|47|12|0|0|0|0|0|0|0|0|0|0|0|25|0|0|65|30|0|0|70|0|0|0|0|0|0|0|0|3452|0|0|");
		puzzles[69] = new String("01|43|70|44|67|0|0|0|0|0|0|0|0|0|0|0|0|34|02|24|10|0|0|0|0|0|0|0|0|0|0|0|4400|0|0|");
		puzzles[70] = new String("40|74|0|50|33|60|0|0|0|0|0|0|0|0|0|0|0|34|0|26|70|0|53|0|0|0|0|0|0|0|0|0|7462|5052|0|");
		puzzles[71] = new String("46|43|63|71|11|0|0|0|0|0|0|0|0|0|0|0|05|0|73|35|50|0|0|0|0|0|0|0|0|0|0|0|7170|0|0|");
		puzzles[72] = new String("51|36|12|34|72|0|0|0|0|0|0|0|0|0|0|0|26|07|0|66|40|0|0|0|0|0|0|0|0|0|0|0|3431|0|0|");
		puzzles[73] = new String("32|33|10|12|36|0|0|0|0|0|0|0|0|0|0|0|13|0|0|00|20|0|0|61|0|0|0|0|0|0|0|0|3230|0|0|");
		puzzles[74] = new String("44|43|70|71|03|0|0|0|0|0|0|0|0|0|0|0|52|47|0|15|50|0|0|0|0|0|0|0|0|0|0|0|4331|0|0|");
		puzzles[75] = new String("71|33|0|64|43|73|0|0|0|0|0|0|0|0|0|0|0|42|0|12|50|47|0|0|0|0|0|0|0|0|0|0|7170|0|0|");
		puzzles[76] = new String("34|63|0|23|70|33|0|0|0|0|0|0|0|0|0|0|0|52|0|37|40|56|0|0|0|0|0|0|0|0|0|0|3351|0|0|");
		puzzles[77] = new String("32|31|61|42|53|0|0|0|0|0|0|0|0|0|0|0|25|0|46|41|40|0|0|0|0|0|0|0|0|0|0|0|3152|0|0|");
		puzzles[78] = new String("13|72|14|61|16|0|0|0|0|0|0|0|0|0|0|0|42|65|0|04|40|0|0|0|0|0|0|0|0|0|0|0|1310|0|0|");
		puzzles[79] = new String("14|02|10|32|22|0|0|0|0|0|0|0|0|0|0|0|15|0|0|05|00|43|0|0|0|0|0|0|0|0|0|0|0221|0|0|");
		puzzles[80] = new String("16|30|0|41|66|35|0|0|0|0|0|0|0|0|0|0|0|63|0|74|20|25|0|0|0|0|0|0|0|0|0|0|3502|0|0|");
		puzzles[81] = new String("05|03|0|61|53|42|0|0|0|0|0|0|0|0|0|0|14|0|46|74|10|0|0|0|0|0|0|0|0|0|0|0|0322|0|0|");
		puzzles[82] = new String("22|0|0|0|06|0|0|53|04|13|33|44|64|73|0|0|10|0|0|30|41|0|0|31|03|12|43|63|0|0|0|0|2242|0|0|");
		puzzles[83] = new String("07|0|16|26|67|35|0|57|05|24|33|56|66|76|0|0|00|22|11|30|60|41|0|50|02|12|23|51|0|0|0|0|3571|0|0|");
		puzzles[84] = new String("32|0|50|0|67|0|0|0|06|16|25|43|56|66|76|0|00|0|0|21|71|0|0|60|01|12|51|73|0|0|0|0|3272|0|0|");
		puzzles[85] = new String("07|25|27|0|67|24|32|57|05|16|34|43|26|66|76|0|00|22|64|30|62|50|41|70|02|11|61|71|0|0|0|0|2451|0|0|");
		puzzles[86] = new String("07|0|74|63|47|0|0|77|06|16|26|44|56|66|76|0|00|0|20|30|40|0|0|70|01|11|23|42|51|62|71|0|6330|0|0|");
		puzzles[87] = new String("07|55|16|46|47|0|0|67|06|24|44|56|76|0|0|0|00|22|20|21|70|0|0|50|01|12|42|51|52|71|0|0|1652|0|0|");
		puzzles[88] = new String("07|25|27|37|47|57|67|77|06|16|26|34|44|56|66|76|00|10|20|30|40|50|60|70|01|11|21|31|41|53|63|72|3773|0|0|");
		puzzles[89] = new String("0|63|0|72|57|0|0|0|56|66|76|0|0|0|0|0|40|50|0|0|70|0|0|60|62|71|0|0|0|0|0|0|6351|0|0|");
		puzzles[90] = new String("07|25|27|0|67|13|0|47|06|16|26|56|66|76|0|0|00|34|20|0|30|50|0|70|01|11|21|32|51|61|71|0|4740|0|0|");
		puzzles[91] = new String("0|53|16|0|67|75|0|0|05|14|56|65|76|0|0|0|02|0|0|0|60|0|0|50|03|11|21|51|63|71|0|0|5341|0|0|");
		puzzles[92] = new String("32|0|0|0|67|15|0|45|06|56|66|76|0|0|0|0|00|14|0|0|71|0|0|50|01|12|53|61|0|0|0|0|4575|0|0|");
		puzzles[93] = new String("60|0|0|0|76|0|0|0|64|66|0|0|0|0|0|0|47|0|0|42|74|0|0|0|51|72|0|0|0|0|0|0|6665|0|0|");
		puzzles[94] = new String("07|55|27|37|67|24|0|57|06|16|26|56|66|76|0|0|00|22|20|40|50|41|0|70|01|11|21|53|62|71|0|0|2772|0|0|");
		puzzles[95] = new String("37|0|54|0|67|24|0|47|06|16|23|56|65|76|0|0|30|64|0|75|20|50|0|70|01|22|51|61|71|0|0|0|2402|0|0|");
		puzzles[96] = new String("07|43|27|15|67|0|46|57|06|16|32|56|65|74|0|0|00|12|20|40|73|50|52|70|02|11|72|0|0|0|0|0|4654|0|0|");
		puzzles[97] = new String("07|43|27|15|67|0|46|57|06|16|26|32|56|66|76|0|00|12|20|30|73|50|52|70|02|11|71|74|0|0|0|0|1551|0|0|");
		puzzles[98] = new String("07|43|27|45|67|0|46|57|06|16|32|56|66|76|0|0|00|31|20|40|73|50|52|70|02|11|61|72|0|0|0|0|4575|0|0|");
		puzzles[99] = new String("07|43|27|14|67|0|46|57|06|16|32|56|66|76|0|0|00|31|20|40|73|50|52|70|02|11|61|71|0|0|0|0|4665|0|0|");
		puzzles[100] = new String("07|43|27|45|67|0|46|57|06|16|32|56|66|76|0|0|00|12|20|40|73|50|52|70|02|11|61|71|0|0|0|0|4563|0|0|");
		puzzles[101] = new String("07|43|27|14|67|0|46|57|06|16|32|56|66|76|0|0|00|12|20|40|73|50|0|70|02|11|61|71|0|0|0|0|4665|0|0|");
		puzzles[102] = new String("07|43|27|15|67|0|46|57|06|16|32|56|65|76|0|0|00|31|20|40|73|50|74|70|02|11|61|71|0|0|0|0|6564|0|0|");
		puzzles[103] = new String("07|43|27|14|67|0|46|57|06|16|32|56|66|76|0|0|00|12|20|40|73|50|53|70|02|11|61|71|0|0|0|0|1464|0|0|");
		puzzles[104] = new String("07|17|0|73|77|15|0|57|06|16|26|76|0|0|0|0|00|41|20|40|50|52|0|72|01|11|21|43|0|0|0|0|7372|0|0|");
		puzzles[105] = new String("0|50|63|0|67|24|0|0|06|16|25|56|66|75|0|0|00|0|20|40|70|0|0|0|02|11|21|32|43|72|0|0|6352|0|0|");
		puzzles[106] = new String("35|0|0|0|27|22|0|77|06|16|26|33|44|55|76|0|30|0|0|41|02|0|0|50|12|21|32|54|63|72|0|0|3505|0|0|");
		puzzles[107] = new String("42|0|25|73|67|0|0|47|06|15|24|53|66|76|0|0|50|51|0|31|71|0|0|0|01|13|22|23|72|0|0|0|7362|0|0|");
		puzzles[108] = new String("35|05|0|75|17|24|63|77|16|26|43|76|54|0|0|0|00|30|20|03|70|23|0|50|01|11|34|53|61|71|0|0|0|7571|0|0|");
		puzzles[109] = new String("35|05|0|75|17|24|54|77|16|26|43|76|0|0|0|0|00|0|20|03|70|23|0|50|01|11|34|53|61|71|0|0|0|5462|0|0|");
		puzzles[110] = new String("37|0|14|0|17|35|0|0|06|16|24|64|74|0|0|0|20|52|0|54|40|0|0|70|11|02|61|42|72|0|0|0|3562|0|0|");
		puzzles[111] = new String("47|0|0|33|77|35|0|67|06|16|25|55|56|76|0|0|00|22|20|51|60|61|0|70|01|11|21|71|0|0|0|0|4740|0|0|");
		puzzles[112] = new String("0|17|0|0|47|0|53|77|06|16|26|42|56|66|76|0|00|31|02|30|40|41|0|50|01|12|62|63|0|0|0|0|5361|0|0|");
		puzzles[113] = new String("0|0|0|52|76|02|0|0|04|06|54|65|66|0|0|0|0|24|0|46|40|0|0|0|33|62|71|0|0|0|0|0|0213|0|0|");
		puzzles[114] = new String("37|53|16|42|67|0|0|57|06|15|24|33|56|66|76|0|20|23|11|00|50|41|60|40|01|12|32|62|71|0|0|0|1661|0|0|");
		puzzles[115] = new String("55|52|0|0|67|35|0|0|43|56|66|74|0|0|0|0|30|53|0|0|62|0|0|51|33|42|72|0|0|0|0|0|5565|0|0|");
		puzzles[116] = new String("35|05|0|0|17|24|54|77|16|26|43|76|0|0|0|0|00|30|20|03|71|23|0|50|34|53|61|0|0|0|0|0|3575|0|0|");
		puzzles[117] = new String("75|05|0|0|17|24|46|77|16|26|43|54|0|0|0|0|00|0|20|03|62|23|0|50|01|11|34|53|61|0|0|0|0|7767|7565|0|");
		puzzles[118] = new String("57|55|0|25|67|33|0|0|06|16|26|44|56|66|76|72|40|22|31|51|60|0|0|41|02|11|21|62|71|0|0|0|2561|0|0|");
		puzzles[119] = new String("76|42|0|0|27|0|54|77|06|16|26|56|0|0|0|0|30|24|60|0|70|0|0|31|01|12|22|62|71|0|0|0|5462|0|0|");
		puzzles[120] = new String("07|25|0|0|67|24|72|57|06|16|26|35|66|76|0|0|00|22|20|30|50|41|40|0|01|11|23|51|71|0|0|0|5751|0|0|");
		puzzles[121] = new String("00|0|0|0|75|43|0|0|06|16|53|64|74|0|0|0|41|70|0|33|72|0|0|0|02|11|22|61|0|0|0|0|0070|0|0|");
		puzzles[122] = new String("0|36|45|24|46|20|0|77|06|26|56|66|76|0|0|0|00|10|0|07|03|43|0|70|01|21|13|44|62|71|0|0|3615|0|0|");
		puzzles[123] = new String("07|55|72|0|67|0|0|47|06|16|26|56|66|76|0|0|00|10|0|33|60|0|0|70|01|11|21|34|51|71|0|0|4740|0|0|");
		puzzles[124] = new String("07|0|0|0|67|24|0|44|06|16|56|66|76|0|0|0|00|53|20|63|60|0|0|51|01|11|21|32|61|71|0|0|4440|0|0|");
		puzzles[125] = new String("0|43|61|0|27|46|0|0|06|15|24|54|65|0|0|0|00|01|64|30|73|0|51|0|02|14|21|0|0|0|0|0|4664|0|0|");
		puzzles[126] = new String("75|0|72|0|67|15|0|0|06|16|52|66|0|0|0|0|40|34|0|0|70|0|0|71|12|23|61|0|0|0|0|0|7261|0|0|");
		puzzles[127] = new String("07|0|05|0|47|35|67|77|06|26|25|34|56|66|76|0|00|31|20|30|40|0|62|70|01|12|21|42|61|72|0|0|3562|0|0|");
		puzzles[128] = new String("0|42|25|24|26|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|60|50|0|0|0|0|0|0|0|0|0|0|4263|0|0|");
		puzzles[129] = new String("33|0|25|24|26|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|51|41|0|0|62|0|0|0|0|0|0|0|3330|0|0|");
		puzzles[130] = new String("67|0|34|0|77|35|0|0|06|15|25|52|76|0|0|0|00|0|73|20|70|0|0|50|01|12|33|0|0|0|0|0|5251|0|0|");
		puzzles[131] = new String("37|25|74|0|27|24|0|75|06|16|26|35|44|53|76|0|00|22|20|41|72|0|0|66|02|11|21|32|43|51|52|0|7452|0|0|");
		puzzles[132] = new String("37|25|72|0|27|0|0|77|06|16|26|44|56|65|0|0|30|42|31|0|71|0|0|60|01|11|21|51|43|62|0|0|7250|0|0|");
		puzzles[133] = new String("37|0|43|0|17|0|0|52|06|15|26|34|0|0|0|0|20|0|02|0|70|0|0|40|03|14|33|42|71|0|0|0|5250|5262|0|");
		puzzles[134] = new String("37|53|0|35|67|0|0|41|66|0|0|0|0|0|0|0|0|65|0|16|62|52|0|0|72|63|54|0|0|0|0|0|5365|0|0|");
		puzzles[135] = new String("0|63|36|0|74|0|0|0|73|0|0|0|0|0|0|0|0|56|53|0|72|0|0|0|71|0|0|0|0|0|0|0|6342|0|0|");
		puzzles[136] = new String("77|0|76|0|16|0|0|0|0|0|0|0|0|0|0|0|60|0|0|0|70|0|0|0|51|0|0|0|0|0|0|0|7643|0|0|");
		puzzles[137] = new String("20|50|0|0|77|0|0|0|76|0|0|0|0|0|0|0|16|0|0|0|70|0|0|26|61|71|0|0|0|0|0|0|5062|0|0|");
		puzzles[138] = new String("13|0|50|0|77|0|0|0|61|73|0|0|0|0|0|0|51|0|0|0|72|0|0|64|71|0|0|0|0|0|0|0|6160|0|0|");
		puzzles[139] = new String("37|55|36|0|67|0|0|47|06|16|26|56|66|76|0|0|00|02|20|0|30|0|0|40|01|11|22|51|61|71|0|0|3603|0|0|");
		puzzles[140] = new String("37|55|36|0|67|0|0|57|06|16|26|56|66|76|0|0|00|22|20|0|30|0|0|40|01|11|21|51|61|72|0|0|3663|0|0|");
		puzzles[141] = new String("47|55|0|35|67|0|0|0|06|16|26|32|56|66|76|0|20|21|13|51|30|41|0|40|01|11|61|71|0|0|0|0|3241|0|0|");
		puzzles[142] = new String("52|0|43|0|77|0|0|0|76|0|0|0|0|0|0|0|60|0|0|0|70|0|0|0|71|0|0|0|0|0|0|0|5250|0|0|");
		puzzles[143] = new String("52|0|43|0|77|0|0|0|76|0|0|0|0|0|0|0|60|0|0|0|70|0|0|0|0|0|0|0|0|0|0|0|5272|0|0|");
		puzzles[144] = new String("0|0|50|0|74|0|0|0|61|0|0|0|0|0|0|0|0|0|0|0|72|0|0|0|71|0|0|0|0|0|0|0|6160|0|0|");
		puzzles[145] = new String("07|0|36|63|67|53|0|0|06|15|26|56|66|76|0|0|00|0|11|30|13|0|0|70|02|12|21|51|61|71|0|0|5331|0|0|");
		puzzles[146] = new String("64|36|0|0|77|0|0|75|06|26|66|76|71|0|0|0|00|60|42|53|70|34|0|50|01|14|24|51|0|0|0|0|7160|0|0|");
		puzzles[147] = new String("65|0|63|0|77|0|0|0|25|66|75|0|0|0|0|0|50|0|0|0|60|0|0|42|51|71|0|0|0|0|0|0|6352|0|0|");
		puzzles[148] = new String("42|45|41|03|76|0|0|0|54|63|74|0|0|0|0|0|72|50|44|25|73|0|0|0|05|12|56|0|0|0|0|0|4272|0|0|");
		puzzles[149] = new String("22|44|45|21|14|0|0|0|12|72|75|0|0|0|0|0|00|65|0|60|53|10|0|0|05|36|63|0|0|0|0|0|4465|0|0|");
		puzzles[150] = new String("22|44|0|70|76|57|0|0|04|45|51|0|0|0|0|0|14|05|42|24|41|0|0|0|06|54|75|0|0|0|0|0|7040|0|0|");
		puzzles[151] = new String("24|42|0|25|66|11|0|0|22|23|46|0|0|0|0|0|17|13|71|20|33|0|0|0|16|41|54|0|0|0|0|0|4254|0|0|");
		puzzles[152] = new String("35|53|03|04|46|0|0|0|14|16|61|0|0|0|0|0|70|66|11|27|22|0|0|0|13|32|76|0|0|0|0|0|3532|0|0|");
		puzzles[153] = new String("15|53|0|50|27|33|0|0|02|56|73|0|0|0|0|0|23|66|0|04|21|25|0|0|06|51|24|0|0|0|0|0|1511|0|0|");
		puzzles[154] = new String("32|52|0|76|57|02|0|0|05|26|74|0|0|0|0|0|61|07|0|03|53|16|0|0|06|45|63|0|0|0|0|0|0235|0|0|");
		puzzles[155] = new String("23|00|34|51|57|0|0|0|03|11|15|0|0|0|0|0|35|53|0|07|10|27|0|0|04|61|72|0|0|0|0|0|2320|0|0|");
		puzzles[156] = new String("41|36|0|30|76|62|0|0|11|21|73|0|0|0|0|0|33|15|02|72|52|0|0|0|14|43|55|0|0|0|0|0|3644|0|0|");
		puzzles[157] = new String("54|30|34|60|06|0|0|0|13|73|75|0|0|0|0|0|22|77|0|10|41|21|0|0|32|33|46|0|0|0|0|0|5451|0|0|");
		puzzles[158] = new String("74|52|0|53|14|15|0|0|05|32|66|0|0|0|0|0|50|64|0|41|61|12|0|0|04|34|71|0|0|0|0|0|7471|0|0|");
		puzzles[159] = new String("34|10|0|62|46|33|0|0|51|55|64|0|0|0|0|0|01|50|0|74|43|65|0|0|12|15|75|0|0|0|0|0|1022|0|0|");
		puzzles[160] = new String("03|51|0|70|34|75|0|0|21|25|54|0|0|0|0|0|11|14|06|07|62|0|0|0|41|65|73|0|0|0|0|0|5143|0|0|");
		puzzles[161] = new String("70|30|47|24|35|0|0|0|15|23|64|0|0|0|0|0|05|32|37|04|41|0|0|0|25|43|31|0|0|0|0|0|4774|0|0|");
		puzzles[162] = new String("43|62|0|05|55|17|0|0|11|21|65|0|0|0|0|0|03|22|42|13|51|0|0|0|06|36|54|0|0|0|0|0|0550|0|0|");
		puzzles[163] = new String("01|11|41|53|35|0|0|0|62|72|76|0|0|0|0|0|14|25|37|05|40|0|0|0|15|32|46|0|0|0|0|0|1132|0|0|");
		puzzles[164] = new String("05|07|34|33|36|0|0|0|22|45|41|0|0|0|0|0|23|26|0|55|10|61|0|0|12|52|56|0|0|0|0|0|3330|0|0|");
		puzzles[165] = new String("40|34|47|21|04|0|0|0|25|61|73|0|0|0|0|0|22|60|42|57|52|0|0|0|02|05|45|0|0|0|0|0|4774|0|0|");
		puzzles[166] = new String("33|74|0|55|07|64|0|0|02|03|76|0|0|0|0|0|66|60|0|26|72|45|0|0|04|35|71|0|0|0|0|0|5550|0|0|");
		puzzles[167] = new String("34|44|0|65|66|37|0|0|11|12|45|0|0|0|0|0|26|61|15|27|53|0|0|0|02|36|62|0|0|0|0|0|3764|0|0|");
		puzzles[168] = new String("00|33|34|21|44|0|0|0|45|62|71|0|0|0|0|0|56|30|0|27|13|67|0|0|03|43|75|0|0|0|0|0|0003|0|0|");
		puzzles[169] = new String("47|61|23|70|36|0|0|0|13|74|76|0|0|0|0|0|03|65|73|71|31|0|0|0|53|54|64|0|0|0|0|0|4741|0|0|");
		puzzles[170] = new String("74|54|63|30|75|0|0|0|21|31|64|0|0|0|0|0|24|22|04|46|51|0|0|0|26|33|53|0|0|0|0|0|7471|0|0|");
		puzzles[171] = new String("77|01|43|57|15|0|0|0|21|16|75|0|0|0|0|0|64|11|13|30|23|0|0|0|31|63|76|0|0|0|0|0|5713|0|0|");
		puzzles[172] = new String("30|12|0|44|46|22|0|0|04|23|31|0|0|0|0|0|35|75|0|52|03|21|0|0|06|51|72|0|0|0|0|0|3000|0|0|");
		puzzles[173] = new String("72|57|63|67|15|0|0|0|12|32|54|0|0|0|0|0|51|74|0|60|53|30|0|0|06|21|64|0|0|0|0|0|5765|0|0|");
		puzzles[174] = new String("64|10|0|47|26|33|0|0|12|71|34|0|0|0|0|0|00|37|0|60|32|72|0|0|04|06|63|0|0|0|0|0|4743|0|0|");
		puzzles[175] = new String("76|01|0|25|64|51|0|0|21|55|74|0|0|0|0|0|05|42|0|36|33|14|0|0|04|06|71|0|0|0|0|0|7636|0|0|");
		puzzles[176] = new String("02|42|63|75|54|0|0|0|16|21|45|0|0|0|0|0|61|56|51|05|73|0|0|0|34|53|74|0|0|0|0|0|4261|0|0|");
		puzzles[177] = new String("12|30|0|55|66|62|0|0|16|41|71|0|0|0|0|0|23|00|0|31|72|14|0|0|05|61|76|0|0|0|0|0|3051|0|0|");
		puzzles[178] = new String("71|53|54|70|05|0|0|0|23|35|76|0|0|0|0|0|42|37|0|57|62|10|0|0|13|56|74|0|0|0|0|0|5374|0|0|");
		puzzles[179] = new String("24|60|0|45|46|75|0|0|25|55|56|0|0|0|0|0|20|06|0|64|31|03|0|0|05|33|76|0|0|0|0|0|4541|0|0|");
		puzzles[180] = new String("52|65|32|44|37|0|0|0|03|33|51|0|0|0|0|0|06|54|0|25|30|36|0|0|53|66|73|0|0|0|0|0|4440|0|0|");
		puzzles[181] = new String("45|23|0|34|74|00|0|0|61|64|73|0|0|0|0|0|26|20|40|27|51|0|0|0|05|21|32|0|0|0|0|0|0033|0|0|");
		puzzles[182] = new String("74|61|27|17|75|0|0|0|24|56|66|0|0|0|0|0|14|52|0|41|43|34|0|0|11|22|55|0|0|0|0|0|2754|0|0|");
		puzzles[183] = new String("71|53|74|36|77|0|0|0|03|31|64|0|0|0|0|0|33|41|06|56|43|0|0|0|02|35|72|0|0|0|0|0|7141|0|0|");
		puzzles[184] = new String("11|24|0|55|34|44|0|0|02|52|56|0|0|0|0|0|43|30|17|41|42|0|0|0|14|65|75|0|0|0|0|0|1141|0|0|");
		puzzles[185] = new String("42|63|76|14|37|0|0|0|31|46|71|0|0|0|0|0|40|21|02|12|61|0|0|0|35|64|75|0|0|0|0|0|7643|0|0|");
		puzzles[186] = new String("12|32|0|25|74|37|0|0|04|52|73|0|0|0|0|0|15|50|0|07|42|27|0|0|02|33|76|0|0|0|0|0|3764|0|0|");
		puzzles[187] = new String("61|62|01|55|26|0|0|0|14|42|72|0|0|0|0|0|71|17|06|45|63|0|0|0|02|36|73|0|0|0|0|0|0145|0|0|");
		puzzles[188] = new String("47|20|0|27|06|17|0|0|02|05|15|0|0|0|0|0|65|66|0|30|31|72|0|0|21|53|76|0|0|0|0|0|1753|0|0|");
		puzzles[189] = new String("03|51|0|26|65|77|0|0|23|32|42|0|0|0|0|0|13|61|0|31|22|45|0|0|12|36|44|0|0|0|0|0|7744|0|0|");
		puzzles[190] = new String("10|24|16|45|47|0|0|0|11|35|52|0|0|0|0|0|64|14|46|76|51|0|0|0|02|03|66|0|0|0|0|0|4540|0|0|");
		puzzles[198] = new String("62|31|0|06|17|02|0|0|32|46|66|0|0|0|0|0|64|40|0|52|53|43|0|0|22|23|54|0|0|0|0|0|0235|0|0|");
		puzzles[191] = new String("76|70|23|35|54|0|0|0|11|33|65|0|0|0|0|0|46|43|77|04|72|0|0|0|14|34|73|0|0|0|0|0|2350|0|0|");
		puzzles[192] = new String("51|73|70|21|57|0|0|0|15|65|71|0|0|0|0|0|20|17|77|40|42|0|0|0|03|05|53|0|0|0|0|0|7354|0|0|");
		puzzles[193] = new String("74|67|0|50|47|73|0|0|34|35|42|0|0|0|0|0|36|05|0|26|63|32|0|0|46|72|75|0|0|0|0|0|6755|0|0|");
		puzzles[194] = new String("40|53|0|30|17|37|0|0|01|16|66|0|0|0|0|0|11|07|57|45|51|0|0|0|35|44|63|0|0|0|0|0|3773|0|0|");
		puzzles[195] = new String("32|23|0|14|45|20|0|0|03|46|56|0|0|0|0|0|27|17|40|77|01|0|0|0|06|42|43|0|0|0|0|0|3202|0|0|");
		puzzles[196] = new String("57|67|0|35|65|73|0|0|14|43|72|0|0|0|0|0|70|37|06|26|42|0|0|0|03|22|61|0|0|0|0|0|3532|0|0|");
		puzzles[197] = new String("42|56|0|27|25|37|0|0|24|32|62|0|0|0|0|0|64|20|44|04|53|0|0|0|01|21|43|0|0|0|0|0|3764|0|0|");
    }
	/**
	 * Runs each time the canvas becomes visible. It registers the pause command through this
	 * class's own addCommand and setCommandListener, so mate must already be set by startPuzzle.
	 * Images still held are kept. The piece images released by hideNotify are reloaded, while the
	 * dialog, yes and no images are reloaded every time. A failed load is swallowed; it skips the
	 * rest of the block and leaves those fields null.
	 */
	public final void showNotify()
    {
		System.out.println("gmae shownotify");
		addCommand(mate.pauseCommand);
		setCommandListener(this);
		
		try {
            if(bottomButtonImage == null) bottomButtonImage = Image.createImage("/bottombutton.png");
           
            if(whiteKingImage == null)whiteKingImage   = Image.createImage("/WK.png");
            if(whiteQueenImage == null)whiteQueenImage  = Image.createImage("/WQ.png");
            if(whiteRookImage == null)whiteRookImage   = Image.createImage("/WR.png");
            if(whiteBishopImage == null)whiteBishopImage = Image.createImage("/WB.png");
            if(whiteKnightImage == null)whiteKnightImage = Image.createImage("/WN.png");
            if(whitePawnImage == null)whitePawnImage   = Image.createImage("/WP.png");
            if(blackKingImage == null)blackKingImage   = Image.createImage("/BK.png");
            if(blackQueenImage == null)blackQueenImage  = Image.createImage("/BQ.png");
            if(blackRookImage == null)blackRookImage   = Image.createImage("/BR.png");
            if(blackBishopImage == null)blackBishopImage = Image.createImage("/BB.png");
            if(blackKnightImage == null)blackKnightImage = Image.createImage("/BN.png");
            if(blackPawnImage == null)blackPawnImage   = Image.createImage("/BP.png");
            dialogImage = Image.createImage("/Dialog.jpg");
            if(titleImage == null)titleImage = Image.createImage("/Title.png");
            if(statusBarImage == null)statusBarImage = Image.createImage("/game-Status-bar.png");
            yesImage = Image.createImage("/Yes.png");
            noImage = Image.createImage("/No.png");
        }   catch (Exception e) {
        }
	}
	/**
	 * Resets the per-puzzle state, rebuilds board and pieceSquares from puzzles[p.startPosition],
	 * and makes sure a countdown thread exists. startPosition must name a slot that the
	 * constructor filled.
	 */
	public final void startPuzzle(CheckNMate p) {
		mate = p;
		puzzleIndex = p.startPosition;
		moveMade = false;
		selectionState = 0;
		timeLeft = 60;
		cursorX = 3;
		cursorY = 3;
		int startIndex = 0, endIndex = 0;
		String segment = new String();
		// board is cleared to 100 first, so any square the string does not name reads as empty.
		for (row = 0; row <= 7; row++)
			for (col = 0; col <= 7; col++)
				board[row][col] = 100;
		
		
		// Reads exactly 35 fields. The string needs at least 35 '|' characters: past the last one,
		// indexOf returns -1 and substring throws, and that call is outside the try. Any text
		// after the 35th separator is ignored.
		for (int i = 0; i <= 34; i++) {
			endIndex = puzzles[puzzleIndex].indexOf('|',startIndex);
			segment = puzzles[puzzleIndex].substring(startIndex,endIndex);
			startIndex = endIndex + 1;
			// Only the literal "0" marks a missing piece or unused move slot. It becomes 100, the
			// same value used for empty squares.
			if (segment.compareTo("0") == 0) pieceSquares[i] = 100;
			else {
				try {
					pieceSquares[i] = Integer.parseInt(segment);
				}
				catch (Exception e) {
					// A field that is not a number skips this index, so pieceSquares[i] keeps the
					// value the previous puzzle left there.
					continue;
				}
				// Example: "47" gives x 4, y 7, so board[4][7] = i. A move code such as 2345 is
				// 100 or more, so it is kept only in pieceSquares.
				if (pieceSquares[i] < 100) {
					row = pieceSquares[i]/10;
					col = pieceSquares[i]%10;
					board[row][col] = i;
				}
			}
		}
		// A previous countdown thread still asleep is no longer held as thread, so it ends on waking.
		running = true;
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	/**
	 * Counts timeLeft down once per second and repaints so the timer updates. The loop ends on
	 * timeout, or when keyPressed clears running after an accepted move or the last life. The
	 * sleep comes before the decrement, so a cleared flag is seen only after the current tick
	 * finishes; from 60, the loop runs about 60 ticks. A thread that the game no longer holds as
	 * thread when it wakes returns at once.
	 */
	public final void run() {
		
        while(timeLeft > 0 && running) {
			try {
                Thread.sleep(1000);
            } catch(Exception e) {}
			// A puzzle that was left during the sleep has dropped this thread: end without charging.
			if (thread != Thread.currentThread())
				return;
            timeLeft--;
			repaint();
			// Warning sound at 10 and 5 seconds left, skipped while mate is paused. hideNotify
			// stops the same sound.
			if ((timeLeft==10 || timeLeft==5) && !mate.paused)
				mate.playSound(5);
		}
		// A timeout costs one life, unless an accepted move already ended the puzzle. Everything
		// after that happens only when RecordStoreHelper.readFourthInt("CheckMate") returns 0.
		if (timeLeft <= 0 && !moveMade) {
			mate.lives--;
			
			if(RecordStoreHelper.readFourthInt("CheckMate") == 0){	
				// With lives left, a missed puzzle still advances turn. At 0 lives this
				// block is skipped, and control passes straight to gameOverScreen below.
				if (mate.lives != 0) {
					mate.turn++;
					// Reaching 31 ends the level, and every remaining life is cashed in for 1000
					// score and 1000 nextLifeScore; for example, 3 lives add 3000 to each and leave
					// lives at 0. From level 1 the game moves to level 2 with a new UniqueRandom,
					// turn 1 and 5 lives. At any other level, lives stays 0.
					if (mate.turn == 31) {
						for (row = mate.lives; row > 0; row--){
							mate.score += 1000;
							mate.nextLifeScore += 1000;
							mate.lives--;
						}
						if (mate.level == 1) {
							mate.randomSecond = new UniqueRandom();
							mate.level = 2;
							mate.turn = 1;
							mate.lives = 5;
						}
					}
				}
				// Clears the loop flag and drops the thread reference so the next startPuzzle
				// creates a fresh thread, then hands the screen to gameOverScreen.
				running = false;
				thread = null;
			
				mate.gameOverScreen.repaint();
				mate.display.setCurrent(mate.gameOverScreen);
			}
		}
	}
	/**
	 * Draws in layers: title, status bar, timer and lives text, the 64 squares, the black border,
	 * the yellow cursor frame, every piece, then the selection overlay, and last the bottom button
	 * image.
	 */
	public final void paint(Graphics g) {
		
		// White is the colour of the timer and lives strings drawn over the status bar.
		g.setColor(255, 255, 255);
		g.drawImage(titleImage, 0, titleY, g.TOP | g.LEFT);
		g.drawImage(statusBarImage, 0, 0, g.TOP | g.LEFT);
		g.drawString("" + timeLeft, timerX, timerY, g.TOP | g.LEFT);
		// Lives is read from mate on every paint, so paint must not run before startPuzzle.
		g.drawString("" + mate.lives, livesX, livesY, g.TOP | g.LEFT);
		
		int boardCol, boardRow, x, y;
		for (boardCol = 0; boardCol <= 7; boardCol++)
			for (boardRow = 0; boardRow <= 7; boardRow++)
				drawSquare(boardRow, boardCol, g);
		g.setColor(0, 0, 0);
		g.drawRect(boardX, boardY, boardSize, boardSize);
		// keyPressed keeps cursorX and cursorY between 0 and 7, and startPuzzle sets them to 3, so
		// the range check below always passes. The cursor square is filled again and framed in
		// yellow at boardX + x*30, boardY + y*30.
		int row = cursorX, col = cursorY;
		x = row;
		y = col;
		
		// cursor frame
		if (x >= 0 && x <= 7 && y >= 0 && y <= 7){

			drawSquare(cursorX, cursorY, g);
			cursorX = x;
			cursorY = y;
			g.setColor(255, 255, 0);
			squareX = (boardX+x*squareSize);
			squareY = (boardY+y*squareSize);
			g.drawRect(squareX, squareY, squareSize, squareSize);
		}
		// An absent piece holds 100, which gives x 10, y 0. Its x position is then 10*30 = 300,
		// past the 240-pixel screen width, so it is drawn off screen. Indices 32 to 34 fall to the
		// default case and draw nothing.
		for (int i = 0; i <= 34; i++) {
			if (pieceSquares[i] <= 100) {
				row = pieceSquares[i]/10;
				col = pieceSquares[i]%10;
			}
			// Piece type comes from the index alone: 0 to 15 are white and 16 to 31 black, in the
			// same pattern. keyPressed relies on this by letting only indices 0 to 15 be selected.
			switch (i) {
			case 0: case 7: 
				drawPiece(whiteRookImage, row, col, g);
				break;
			case 1: case 6:
				drawPiece(whiteKnightImage, row, col, g);
				break;
			case 2: case 5:
				drawPiece(whiteBishopImage, row, col, g);
				break;
			case 3:
				drawPiece(whiteQueenImage, row, col, g);
				break;
			case 4:
				drawPiece(whiteKingImage, row, col, g);
				break;
			case 8: case 9: case 10: case 11:
			case 12: case 13: case 14: case 15:
				drawPiece(whitePawnImage, row, col, g);
				break;
			case 16: case 23:
				drawPiece(blackRookImage, row, col, g);
				break;
			case 17: case 22:
				drawPiece(blackKnightImage, row, col, g);
				break;
			case 18: case 21:
				drawPiece(blackBishopImage, row, col, g);
				break;
			case 19:
				drawPiece(blackQueenImage, row, col, g);
				break;
			case 20:
				drawPiece(blackKingImage, row, col, g);
				break;
			case 24: case 25: case 26: case 27:
			case 28: case 29: case 30: case 31:
				drawPiece(blackPawnImage, row, col, g);
				break;
			default:
				break;
			}
		}
		// selected piece is drawn under the cursor, its origin square framed in red
		if (selectionState == 1) {
		      row = selectedX;
		      col = selectedY;
		      drawSquare(row, col, g);
		      row = cursorX;
		      col = cursorY;
			drawSquare(row, col, g);
			switch (board[selectedX][selectedY]) {
			case 0: case 7: 
				drawPiece(whiteRookImage, row, col, g);
				break;
			case 1: case 6:
				drawPiece(whiteKnightImage, row, col, g);
				break;
			case 2: case 5:
				drawPiece(whiteBishopImage, row, col, g);
				break;
			case 3:
				drawPiece(whiteQueenImage, row, col, g);
				break;
			case 4:
				drawPiece(whiteKingImage, row, col, g);
				break;
			case 8: case 9: case 10: case 11:
			case 12: case 13: case 14: case 15:
				drawPiece(whitePawnImage, row, col, g);
				break;
			case 16: case 23:
				drawPiece(blackRookImage, row, col, g);
				break;
			case 17: case 22:
				drawPiece(blackKnightImage, row, col, g);
				break;
			case 18: case 21:
				drawPiece(blackBishopImage, row, col, g);
				break;
			case 19:
				drawPiece(blackQueenImage, row, col, g);
				break;
			case 20:
				drawPiece(blackKingImage, row, col, g);
				break;
			case 24: case 25: case 26: case 27:
			case 28: case 29: case 30: case 31:
				drawPiece(blackPawnImage, row, col, g);
				break;
			default:
				break;
			}
		      g.setColor(255, 0, 0);
		      squareX = (boardX+selectedX*squareSize);
		      squareY = (boardY+selectedY*squareSize);
		      g.drawRect(squareX, squareY, squareSize, squareSize);
			}
		// Drawn last, so it lies over anything painted at y 275 or below.
		g.drawImage(bottomButtonImage, 0, 275, g.TOP | g.LEFT);
	}
	/**
	 * Fills one square: light when x and y have the same parity, dark otherwise. So (0,0) and
	 * (1,1) are light and (0,1) is dark. The fill starts one pixel below the square's top, and
	 * squareX and squareY are left holding this square's corner.
	 */
	private void drawSquare(int row, int col, Graphics g) {
		if (row%2 == col%2) g.setColor(226,199,157);
		else g.setColor(79, 40, 9);
		squareX = (boardX+row*squareSize);
		squareY = (boardY+col*squareSize);
		g.fillRect(squareX, squareY+1, squareSize, squareSize);
	}
	/**
	 * Places an image at the top-left of square x,y, one pixel higher. An image narrower than the
	 * square is shifted right and down by half the spare width: with squareSize 30 and a 24-pixel
	 * image, extra is 3.
	 */
	private void drawPiece(Image image, int row, int col, Graphics g) {
		int x = boardX+row*squareSize, y = boardY+col*squareSize;
		if(squareSize > image.getWidth())
		{
			int extra = (squareSize-image.getWidth())/2;
			x += extra;
			y += extra;
			g.drawImage(image, x, y-1, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(image, x, y-1, Graphics.TOP | Graphics.LEFT);
	}
	// maps touch areas of the on-screen pad to key codes
	public final void pointerPressed(int x, int y) {
		// Each area is an open rectangle in screen pixels, tested on its own, and each sends a raw
		// code to keyPressed. The codes are -1 for the area above the centre, -2 below, -3 left,
		// -4 right, -5 for the centre, and -7 for the lower right.
		if(x > 85 && x < 155 && y > 270 && y < 310)keyPressed(-1);
		
		if(x > 90 && x < 150 && y > 370 && y < 400)keyPressed(-2);
		
		if(x > 50 && x < 85 && y > 310 && y < 365)keyPressed(-3);
		
		if(x > 150 && x < 190 && y > 310 && y < 370)keyPressed(-4);
		
		if(x > 95 && x < 140 && y > 315 && y < 360)keyPressed(-5);
		
		if(x > 185 && x < 240 && y > 350 && y < 400)keyPressed(-7);
	}
	/**
	 * The first switch acts on the game action that getGameAction returns for keyCode; extra
	 * literal values are listed alongside the standard Canvas actions. The second switch looks at
	 * the raw keyCode and handles -7. Both switches run for every key.
	 */
	public final void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
        case -1: case Canvas.UP: case 116:
        	// Cursor moves stop at the board edge; at y 0, up only repaints.
        	if (cursorY > 0) {
				cursorY--;
			}
			repaint();
			break;
        case -2: case Canvas.DOWN: case 98:
        	if (cursorY < 7) {
        		cursorY++;
        	}
        	repaint();
        	break;
        case -3: case Canvas.LEFT: case 102:
        	if (cursorX > 0) {
        		cursorX--;
        	}
        	repaint();
        	break;
        case -4: case Canvas.RIGHT: case 104:
        	if (cursorX < 7) {
        		cursorX++;
        	}
        	repaint();
        	break;
        case -5: case Canvas.FIRE: case Canvas.KEY_NUM5: case 103:
        	// The first press picks a piece. Only squares holding indices 0 to 15, the white
        	// pieces, can be chosen. Empty squares hold 100 and fail the test, so the break leaves
        	// nothing selected and also skips the repaint below.
        	if (selectionState == 0) {
        		if (board[cursorX][cursorY] < 0 || board[cursorX][cursorY] > 15)
        			break;
        		selectedX = cursorX;
        		selectedY = cursorY;
        		selectionState = 1;
        	}
        	else {
        		// The second press always clears the selection, whether the move is accepted or
        		// not.
        		selectionState = 0;
        		// move encoded as from-x, from-y, to-x, to-y digits
        		int moveCode = selectedX*1000+selectedY*100+cursorX*10+cursorY;
        		if (pieceSquares[32] == moveCode || pieceSquares[33] == moveCode || pieceSquares[34] == moveCode) {
        			// Only the moved piece's pieceSquares entry changes before control passes to
        			// gameOverScreen.
        			pieceSquares[board[selectedX][selectedY]] = cursorX*10+cursorY;
        			repaint();
        			mate.turn++;
					moveMade = true;
					// Score by time left: more than 45 gives 100, 31 to 45 gives 75, 16 to 30
					// gives 50, and 1 to 15 gives 25. A move with 38 seconds left adds 75.
					if (timeLeft > 45)
						mate.score += 100;
					else if (timeLeft > 30 && timeLeft <= 45)
						mate.score += 75;
					else if (timeLeft > 15 && timeLeft <= 30)
						mate.score += 50;
					else if (timeLeft > 0 && timeLeft <= 15)
						mate.score += 25;
					// Reaching nextLifeScore earns a life and raises the threshold by 1000. Score 950
					// plus 100 gives 1050, which reaches a nextLifeScore of 1000, so lives goes up by
					// one and nextLifeScore becomes 2000. Only one step is taken per move.
					if (mate.score >= mate.nextLifeScore) {
						mate.nextLifeScore += 1000;
						mate.lives++;
					}
        			// Same end-of-level handling as in run: at turn 31, remaining lives
        			// become 1000 points each, and level 1 moves on to level 2 with 5 lives.
        			if (mate.turn == 31) {
        				for (row = mate.lives; row > 0; row--){
        					mate.score += 1000;
        					mate.nextLifeScore += 1000;
        					mate.lives--;
        				}
        				if (mate.level == 1) {
        					mate.randomSecond = new UniqueRandom();
        					mate.level = 2;
        					mate.turn = 1;
        					mate.lives = 5;
        				}
        			}
					// Clearing running ends the countdown loop. Since moveMade is already true,
					// run will not charge a life when it exits.
					running = false;
					thread = null;
				
					mate.gameOverScreen.repaint();
					mate.display.setCurrent(mate.gameOverScreen);
					break;
        		}
        		else {
					// A wrong move costs a life at once. What follows depends on the same stored
					// value that run checks.
					mate.lives--;
					if(RecordStoreHelper.readFourthInt("CheckMate") == 0){	
						// At 0 lives the puzzle ends and gameOverScreen takes over. Otherwise the
						// cursor returns to the chosen piece's square, so the player can try again
						// within the same countdown.
						if (mate.lives == 0) {
							running = false;
							thread = null;
						
							mate.gameOverScreen.repaint();
							mate.display.setCurrent(mate.gameOverScreen);
						}
						else {
							cursorX = selectedX;
							cursorY = selectedY;
						}
					}
        		}
        	}
        	repaint();
        	break;
		}
		// -7 is the raw code the lower-right touch area sends. It reaches commandAction only when
		// a BACK, CANCEL or EXIT command is stored in rightCommand and a listener is set.
		// commandAction then reacts only if that command is mate.pauseCommand.
		switch (keyCode) {
		case -7:
			if (rightCommand == null || commandListener == null)
				break;
            commandAction(rightCommand, this);
            break;
		}
	}
	/**
	 * Runs when the canvas leaves the screen. It stops the warning sound and drops the twelve
	 * piece images, so showNotify reloads them on return. The title, status bar, bottom button,
	 * dialog, yes and no images are kept.
	 */
	public final void hideNotify() {
		mate.stopSound(5);
		
		whiteKingImage   = null;
		whiteQueenImage  = null;
		whiteRookImage   = null;
		whiteBishopImage = null;
		whiteKnightImage = null;
		whitePawnImage   = null;
		blackKingImage   = null;
        blackQueenImage  = null;
		blackRookImage   = null;
		blackBishopImage = null;
		blackKnightImage = null;
		blackPawnImage   = null;
		
		System.gc();
	}
	
	
	 /**
	  * Replaces the Displayable method without calling it, so commands are only recorded in
	  * rightCommand or leftCommand. A later command of the same kind overwrites the earlier
	  * one.
	  */
	 public final void addCommand(Command cmd)
    {
        int type = cmd.getCommandType();
        switch(type) {
        case Command.BACK:
        case Command.CANCEL:
        case Command.EXIT:
            rightCommand = cmd;
            
            break;
        default:
            leftCommand = cmd;
        }
    }
    
    /**
     * Clears whichever field holds this exact command; any other command changes nothing.
     */
    public final void removeCommand(Command cmd)
    {
        if(cmd == leftCommand)
	{
            leftCommand = null;
	   
	}
        else if(cmd == rightCommand)
	{
            rightCommand = null;
	   
	}
			
    }
	
	/**
	 * Only the pause command does anything: it shows a ConfirmDialog built with this canvas. The
	 * Displayable argument is not used.
	 */
	public final void commandAction(Command cmd, Displayable d)
    {
		if(cmd == mate.pauseCommand){
			System.out.println("command action");

			dialog = new ConfirmDialog(this);
			dialogShown = true;
			mate.display.setCurrent(dialog);
		}
    }

	/**
	 * Stores the listener without passing it to Canvas. keyPressed uses it only as a non-null
	 * check before calling this class's own commandAction.
	 */
	public final void setCommandListener(CommandListener l) {
        commandListener        = l;
    }

	static CheckNMate getApp(Game game) {
		return game.mate;
	}

	// ConfirmDialog's soft keys share the game's leftCommand and rightCommand (key -7)
	static Command getLeftCommand(Game game) {
		return game.leftCommand;
	}

	static Command setLeftCommand(Game game, Command command) {
		return game.leftCommand = command;
	}

	static Command getRightCommand(Game game) {
		return game.rightCommand;
	}

	static Command setRightCommand(Game game, Command command) {
		return game.rightCommand = command;
	}

	static Image getDialogBackground(Game game) {
		return game.dialogImage;
	}
}
