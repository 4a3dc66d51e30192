import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashLeadsToIntroductionThenOkToMainMenu() throws Exception {
		CheckNMate midlet = Emulator.start();
		Emulator.waitFor(midlet, midlet.scoreScreen, 10000);

		midlet.scoreScreen.keyPressed(-6);
		Emulator.waitFor(midlet, midlet.menu, 2000);
		// New Game, High Score, Help, About us, Setting: no Resume without a saved game
		assertEquals(5, midlet.menu.itemCount);
		assertNull(midlet.savedState);
	}
}
