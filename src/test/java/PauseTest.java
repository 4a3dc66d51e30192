/*
 * Pauses a puzzle twice: No returns to it, and Yes goes to the menu at the cost of one life.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PauseTest {
	@Test
	public void yesEndsThePuzzleAndItsCountdownNoGoesBack() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		Game game = midlet.game;

		game.keyPressed(-7); // pause
		Emulator.waitFor(midlet, game.dialog, 2000).keyPressed(-7); // No
		Emulator.waitFor(midlet, game, 2000);

		Emulator.setField(game, "timeLeft", Integer.valueOf(2));
		game.keyPressed(-7);
		Emulator.waitFor(midlet, game.dialog, 2000).keyPressed(-6); // Yes
		Emulator.waitFor(midlet, midlet.menu, 2000);
		assertEquals(4, midlet.lives);

		// The clock had 2 seconds left, so a countdown still running would end within this wait.
		Thread.sleep(3500); // past the countdown's end
		assertSame(midlet.menu, midlet.display.getCurrent());
		assertEquals(4, midlet.lives);
		assertEquals(4, RecordStoreHelper.loadValues("CheckMate")[2]);
	}
}
