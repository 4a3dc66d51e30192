import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts CheckNMate in MicroEmulator's headless host, as a phone would start the suite, waits
 * for the screens it shows and plays moves with the keys. Each test class runs in its own JVM
 * (see pom.xml).
 */
final class Emulator {
	static CheckNMate start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "CheckNMate" });
		long end = System.currentTimeMillis() + 10000;
		while (!(MIDletBridge.getCurrentMIDlet() instanceof CheckNMate)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("CheckNMate did not start");
			Thread.sleep(20);
		}
		return (CheckNMate) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Waits until the screen is the one shown (Display.setCurrent is asynchronous) and the
	 * display has painted it.
	 */
	static <T extends Displayable> T waitFor(CheckNMate midlet, T screen, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (midlet.display == null || midlet.display.getCurrent() != screen || !screen.isShown()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("not shown: " + screen.getClass().getName() + ", current: "
						+ (midlet.display == null ? null : midlet.display.getCurrent()));
			Thread.sleep(20);
		}
		settle(midlet);
		return screen;
	}

	/** Waits until the display has handled what was asked of it before this call. */
	static void settle(CheckNMate midlet) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		midlet.display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		if (!done.await(5, TimeUnit.SECONDS))
			throw new AssertionError("display did not settle");
	}

	/** Starts the game and opens the main menu with the Introduction's Ok. */
	static CheckNMate menu() throws Exception {
		CheckNMate midlet = start();
		waitFor(midlet, midlet.infoScreen, 10000).keyPressed(-6);
		waitFor(midlet, midlet.menu, 2000);
		return midlet;
	}

	/** From the main menu without a saved game: New Game, the first entry. */
	static CheckNMate newGame() throws Exception {
		CheckNMate midlet = menu();
		midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.FIRE));
		waitFor(midlet, midlet.game, 2000);
		return midlet;
	}

	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	static void setField(Object object, String name, Object value) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}

	static int cursor(Game game) throws Exception {
		return (Integer) field(game, "cursorX") * 10 + (Integer) field(game, "cursorY");
	}

	/** The first accepted move of the puzzle, as from-x, from-y, to-x, to-y digits. */
	static int acceptedMove(Game game) throws Exception {
		int[] pieceSquares = (int[]) field(game, "pieceSquares");
		for (int i = 32; i <= 34; i++)
			if (pieceSquares[i] != 100)
				return pieceSquares[i];
		throw new AssertionError("puzzle without a move");
	}

	/** Moves the cursor with the arrow keys to square xy (x the tens digit). */
	static void cursorTo(Game game, int square) throws Exception {
		while (cursor(game) / 10 != square / 10)
			game.keyPressed(game.getKeyCode(cursor(game) / 10 < square / 10 ? Canvas.RIGHT : Canvas.LEFT));
		while (cursor(game) % 10 != square % 10)
			game.keyPressed(game.getKeyCode(cursor(game) % 10 < square % 10 ? Canvas.DOWN : Canvas.UP));
	}

	/** Picks the piece on square from with FIRE and places it on square to with FIRE. */
	static void move(Game game, int from, int to) throws Exception {
		cursorTo(game, from);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		cursorTo(game, to);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
	}

	/** Plays the puzzle's accepted move with timeLeft seconds on the clock. */
	static void solve(Game game, int timeLeft) throws Exception {
		int move = acceptedMove(game);
		setField(game, "timeLeft", Integer.valueOf(timeLeft));
		move(game, move / 100, move % 100);
	}

	static int rgb(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}
}
