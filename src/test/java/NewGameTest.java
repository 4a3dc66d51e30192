import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void newGameSetsUpThePuzzleAtStartPosition() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		Game game = midlet.game;
		assertTrue(midlet.startPosition >= 0 && midlet.startPosition <= 81);
		assertEquals(5, midlet.lives);
		assertTrue((Integer) Emulator.field(game, "timeLeft") >= 59);
		assertEquals(33, Emulator.cursor(game));

		// the first piece the puzzle's string places stands on its square, and is drawn there
		String[] fields = ((String[]) Emulator.field(game, "puzzles"))[midlet.startPosition].split("\\|");
		int piece = 0;
		while (fields[piece].equals("0"))
			piece++;
		int square = Integer.parseInt(fields[piece]);
		int[][] board = (int[][]) Emulator.field(game, "board");
		assertEquals(piece, board[square / 10][square % 10]);

		Image screen = Image.createImage(240, 400);
		game.paint(screen.getGraphics());
		Image pieceImage = Image.createImage(piece < 16 ? "/WK.png" : "/BK.png");
		assertEquals(Emulator.rgb(pieceImage, 0, 0), Emulator.rgb(screen, square / 10 * 30 + 15, 35 + square % 10 * 30 + 15));

		// a single "0" is an absent piece, "00" the corner square: puzzle 6 has both, for pieces
		// 0 and 20 (the black king)
		midlet.startPosition = 6;
		game.startPuzzle(midlet);
		assertEquals(20, board[0][0]);
		assertEquals(100, ((int[]) Emulator.field(game, "pieceSquares"))[0]);
		for (int[] column : board)
			for (int cell : column)
				assertTrue(cell != 0);
	}
}
