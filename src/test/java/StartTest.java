import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashLeadsToIntroductionThenOkToMainMenu() throws Exception {
		CheckNMate midlet = Emulator.menu();
		// New Game, High Score, Help, About us, Setting: no Resume without a saved game
		assertEquals(5, midlet.menu.itemCount);
		assertNull(midlet.savedState);
	}
}
