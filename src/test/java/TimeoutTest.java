/*
 * Lets the clock run out from 2 seconds: the status screen must show within 5 seconds with one
 * life gone, turn 2 and no points.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeoutTest {
	@Test
	public void timeoutCostsOneLifeCountsTheTurnAndShowsTheStatus() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		Emulator.setField(midlet.game, "timeLeft", Integer.valueOf(2));
		Emulator.waitFor(midlet, midlet.gameOverScreen, 5000);
		assertEquals(4, midlet.lives);
		assertEquals(2, midlet.turn);
		assertEquals(0, midlet.score);
	}
}
