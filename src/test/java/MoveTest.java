import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoveTest {
	@Test
	public void acceptedMovesScoreByTimeLeftAndContinueGoesOn() throws Exception {
		CheckNMate midlet = Emulator.newGame();
		midlet.score = 950; // the next 100 points reach the extra-life threshold of 1000

		// seconds left and the points each band gives: over 45, 31-45, 16-30, 1-15
		int[][] bands = { { 50, 100 }, { 38, 75 }, { 23, 50 }, { 8, 25 } };
		int score = 950;
		for (int turn = 1; turn <= bands.length; turn++) {
			Emulator.solve(midlet.game, bands[turn - 1][0]);
			score += bands[turn - 1][1];
			Emulator.waitFor(midlet, midlet.gameOverScreen, 2000);
			assertEquals(score, midlet.score);
			assertEquals(turn + 1, midlet.turn);
			assertEquals(6, midlet.lives); // one extra life at 1000, none more below 2000
			assertEquals(2000, midlet.nextLifeScore);

			midlet.gameOverScreen.keyPressed(-6); // Continue
			Emulator.waitFor(midlet, midlet.game, 2000);
			assertTrue(midlet.startPosition >= 0 && midlet.startPosition <= 81);
			assertTrue((Integer) Emulator.field(midlet.game, "timeLeft") >= 59);
		}
	}
}
