/*
 * Walks the main menu into Setting, then Sound, picks Off and backs out, checking menuState at
 * each level and that the choice is stored.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SettingsTest {
	@Test
	public void soundOffIsStoredAndTheMenuKeepsAnswering() throws Exception {
		CheckNMate midlet = Emulator.menu();
		MenuScreen menu = midlet.menu;
		// Four Downs move from New Game to Setting, the fifth of five entries.
		for (int i = 0; i < 4; i++)
			menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE)); // Setting
		// Reads menuState only after the display has handled what the key asked of it.
		Emulator.settle(midlet);
		assertEquals(1, midlet.menuState);

		menu.keyPressed(menu.getKeyCode(Canvas.FIRE)); // Sound
		Emulator.settle(midlet);
		assertEquals(2, midlet.menuState);
		assertEquals(0, menu.getSelectedIndex()); // the stored choice: On

		menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE)); // Off
		Emulator.settle(midlet);
		assertEquals(1, RecordStoreHelper.readThirdInt("CheckMate"));
		assertEquals(1, midlet.menuState);

		menu.keyPressed(-7); // Back
		Emulator.settle(midlet);
		assertEquals(0, midlet.menuState);
		assertEquals(5, menu.itemCount);
	}
}
