import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TouchTest {
	@Test
	public void tapsOpenAMenuRowMoveTheCursorAndPickAPiece() throws Exception {
		CheckNMate midlet = Emulator.menu();
		midlet.menu.pointerPressed(100, 90); // the first row: New Game
		Game game = Emulator.waitFor(midlet, midlet.game, 2000);

		game.pointerPressed(120, 290); // up
		assertEquals(32, Emulator.cursor(game));
		game.pointerPressed(70, 340); // left
		assertEquals(22, Emulator.cursor(game));
		game.pointerPressed(120, 385); // down
		game.pointerPressed(170, 340); // right
		assertEquals(33, Emulator.cursor(game));

		Emulator.cursorTo(game, Emulator.acceptedMove(game) / 100); // a white piece
		game.pointerPressed(117, 337); // centre
		assertEquals(1, Emulator.field(game, "selectionState"));

		game.keyPressed(-7); // pause
		Emulator.waitFor(midlet, game.dialog, 2000).keyPressed(-6); // Yes: the menu starts with Resume
		Emulator.waitFor(midlet, midlet.menu, 2000).pointerPressed(80, 350); // Setting, over the left soft key
		Emulator.settle(midlet);
		assertEquals(1, midlet.menuState);
	}
}
