/*
 * Plays wrong moves: the first costs a life and leaves the puzzle shown, and the one that takes
 * the last life opens game over, whose Menu and Exit keys both store the score reached as the high
 * score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class WrongMoveTest {
	@Test
	public void wrongMovesCostLivesUntilGameOverWhoseMenuAndExitKeepTheHighScore() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		Game game = midlet.game;
		int from = Emulator.acceptedMove(game) / 100;
		wrongMove(game, from);
		assertEquals(4, midlet.lives);
		// After a wrong move the cursor stays on the piece's square.
		assertEquals(from, Emulator.cursor(game));
		assertEquals(game, midlet.display.getCurrent());

		midlet.lives = 1;
		midlet.score = 300;
		wrongMove(game, from);
		assertEquals(0, midlet.lives);
		GameOverScreen over = Emulator.waitFor(midlet, midlet.gameOverScreen, 2000);
		UniqueRandom random = midlet.randomFirst;
		over.paint(Image.createImage(240, 400).getGraphics()); // a repaint is no new game over
		assertSame(random, midlet.randomFirst);
		over.keyPressed(-6); // Menu
		Emulator.waitFor(midlet, midlet.menu, 2000);
		assertEquals(300, RecordStoreHelper.readSecondInt("CheckMate"));

		midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.FIRE)); // New Game
		Emulator.waitFor(midlet, game, 2000);
		midlet.lives = 1;
		midlet.score = 700;
		wrongMove(game, Emulator.acceptedMove(game) / 100);
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000).keyPressed(-7); // Exit
		// Exit ends the MIDlet, so it is no longer the current one.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(700, RecordStoreHelper.readSecondInt("CheckMate"));
	}

	/** Picks the piece on square from and places it on a square no accepted move names. */
	private static void wrongMove(Game game, int from) throws Exception {
		// Steps x by one column, wrapping past 7 with % 80 (from 73 gives 03), and skips any
		// target the three accepted moves name; from 33 gives 43 unless 3343 is accepted, then 53.
		int to = (from + 10) % 80;
		int[] pieceSquares = (int[]) Emulator.field(game, "pieceSquares");
		while (from * 100 + to == pieceSquares[32] || from * 100 + to == pieceSquares[33]
				|| from * 100 + to == pieceSquares[34])
			to = (to + 10) % 80;
		Emulator.move(game, from, to);
	}
}
