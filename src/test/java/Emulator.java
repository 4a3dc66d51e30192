import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts CheckNMate in MicroEmulator's headless host, as a phone would start the suite, and
 * waits for the screens it shows. Each test class runs in its own JVM (see pom.xml).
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

	/** Waits until the screen is the one shown: Display.setCurrent is asynchronous. */
	static <T extends Displayable> T waitFor(CheckNMate midlet, T screen, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (midlet.display == null || midlet.display.getCurrent() != screen || !screen.isShown()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("not shown: " + screen.getClass().getName() + ", current: "
						+ (midlet.display == null ? null : midlet.display.getCurrent()));
			Thread.sleep(20);
		}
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
		waitFor(midlet, midlet.scoreScreen, 10000).keyPressed(-6);
		return waitFor(midlet, midlet.menu, 2000) == null ? null : midlet;
	}
}
