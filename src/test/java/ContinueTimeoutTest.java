/*
 * Presses Continue at once after a solved puzzle, then lets the next clock run out from 2 seconds:
 * one life is lost and turn 3 is counted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ContinueTimeoutTest {
	@Test
	public void continueAtOnceAfterAMoveGivesOneCountdown() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		Emulator.solve(midlet.game, 50);
		Emulator.waitFor(midlet, midlet.gameOverScreen, 2000).keyPressed(-6); // Continue, within the second
		Emulator.waitFor(midlet, midlet.game, 2000);

		Emulator.setField(midlet.game, "timeLeft", Integer.valueOf(2));
		Emulator.waitFor(midlet, midlet.gameOverScreen, 5000);
		assertEquals(4, midlet.lives);
		assertEquals(3, midlet.turn);

		// The clock had 2 seconds left, so a second countdown still running would end within this
		// wait and take another life or change the screen.
		Thread.sleep(2500); // past any second countdown's end
		assertSame(midlet.gameOverScreen, midlet.display.getCurrent());
		assertEquals(4, midlet.lives);
		assertEquals(3, midlet.turn);
	}
}
