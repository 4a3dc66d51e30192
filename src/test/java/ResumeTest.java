/*
 * Leaves the status screen for the menu, which saves the game and adds Resume. It then spoils the
 * live state and checks that Resume brings back the saved values, removes the record and shows the
 * status screen again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ResumeTest {
	@Test
	public void statusMenuSavesTheGameAndResumeBringsItBack() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		int puzzle = midlet.startPosition;
		midlet.score = 950;
		Emulator.solve(midlet.game, 50); // 1050: an extra life and the threshold at 2000
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000).keyPressed(-7); // Menu
		Emulator.waitFor(midlet, midlet.menu, 2000);
		assertEquals(1050, RecordStoreHelper.readSecondInt("CheckMate"));
		assertEquals(6, midlet.menu.itemCount); // Resume first

		// Every value set here differs from the saved one, so each assert below shows it was
		// restored.
		midlet.level = 2;
		midlet.score = 0;
		midlet.lives = 1;
		midlet.turn = 9;
		midlet.nextLifeScore = 0;
		midlet.randomFirst = new UniqueRandom();
		midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.FIRE)); // Resume
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000);
		assertEquals(1, midlet.level);
		assertEquals(1050, midlet.score);
		assertEquals(6, midlet.lives);
		assertEquals(2, midlet.turn);
		assertEquals(2000, midlet.nextLifeScore);
		assertEquals(0, midlet.randomFirst.recentIndex);
		assertEquals(puzzle, midlet.randomFirst.recent[0]);
		// The saved game is removed once resumed.
		assertNull(RecordStoreHelper.loadValues("CheckMate"));

		midlet.gameOverScreen.keyPressed(-6); // Continue
		Emulator.waitFor(midlet, midlet.game, 2000);
	}
}
