/*
 * Solves turn 30 twice: the first ends level 1 and opens level 2 with 5 lives at turn 1, the
 * second ends the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelTest {
	@Test
	public void thirtiethTurnCashesLivesAndEndsTheLevelThenTheGame() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		midlet.turn = 30;
		midlet.lives = 3;
		Emulator.solve(midlet.game, 50);
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000);
		// Turn points plus 1000 per life left: 100 + 3 * 1000 = 3100.
		assertEquals(100 + 3 * 1000, midlet.score);
		assertEquals(2, midlet.level);
		assertEquals(5, midlet.lives);
		assertEquals(1, midlet.turn);

		midlet.gameOverScreen.keyPressed(-6); // Continue
		Emulator.waitFor(midlet, midlet.game, 2000);
		// Level 2 puzzles come from positions 82 to 197.
		assertTrue(midlet.startPosition >= 82 && midlet.startPosition <= 197);

		midlet.turn = 30;
		Emulator.solve(midlet.game, 50);
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000);
		// 3100 + 100 + 5 * 1000 = 8200, with all five lives cashed.
		assertEquals(3100 + 100 + 5 * 1000, midlet.score);
		assertEquals(0, midlet.lives);
		assertEquals(31, midlet.turn);
		// the completion screen, not the game-over one
		Image screen = Image.createImage(240, 400);
		midlet.gameOverScreen.paint(screen.getGraphics());
		assertEquals(Emulator.rgb(Image.createImage("/gameOver2.jpg"), 5, 5), Emulator.rgb(screen, 5, 5));
	}
}
