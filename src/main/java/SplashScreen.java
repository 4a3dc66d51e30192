/*
 * Shows a logo, then a home image, on timed steps and then hands over to the info screen with the
 * introduction text. showNotify loads both images and starts the worker thread once; run sleeps
 * one second, switches to the home image and plays a sound, sleeps two more seconds, then fills
 * the info screen and makes it current. The three flags carry the step between run and paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends Canvas implements Runnable {
	private boolean splashing;
	private boolean homeVisible;
	private boolean introPending;

	private final CheckNMate app;

	private Image logo;
	private Image home;
	private Thread thread;

	public SplashScreen(CheckNMate parentApp) {
		splashing = true;
		homeVisible = false;
		introPending = false;
		logo = null;
		home = null;
		app = parentApp;

		try {
			this.setFullScreenMode(true);
		} catch (Exception e) {
		}
	}

	public final void showNotify() {
		try {
			if (logo == null) {
				logo = Image.createImage("/logo.png");
			}
			if (home == null) {
				home = Image.createImage("/home.png");
			}
		} catch (IOException ie) {
			ie.printStackTrace();
		}
		// Started only once, so showing this screen again does not replay the sequence.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		System.out.println("show notify of home");
	}

	public final void paint(Graphics g) {
		splashing = true;
		System.out.println("nikhil");
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (logo != null) {
			g.drawImage(logo, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		// When homeVisible is set, the home image is drawn at the top-left over the centered logo.
		if (homeVisible) {
			if (home != null) {
				g.drawImage(home, 0, 0, 0);
			}
		}
	}

	public final void run() {
		// Each sleep holds this object's monitor for one second.
		if (splashing) {
			try {
				synchronized (this) {
					Thread.sleep(1000);
				}
			} catch (InterruptedException ie) {
			}

			splashing = false;
			homeVisible = true;
			this.repaint();
			app.playSound(1);
		}
		if (homeVisible) {
			try {
				synchronized (this) {
					Thread.sleep(1000);
				}
			} catch (InterruptedException ie) {
			}

			homeVisible = false;
			introPending = true;

			try {
				synchronized (this) {
					Thread.sleep(1000);
				}
			} catch (InterruptedException ie) {
			}
		}

		if (introPending) {
			// The "Introduction" title makes the info screen draw its introduction heading; the
			// text is wrapped by setText, and the ok command fills whichever slot its type selects
			// before the screen is shown.
			app.infoScreen.setTitleImage("Introduction", null);
			app.infoScreen
					.setText("It is the final scene of war on the chess-board. And, the move is in your hand to Check N Mate the opponent king and rise to be the Emperor of the World.");
			app.infoScreen.addCommand(CheckNMate.getOkCommand(app));

			app.display.setCurrent(app.infoScreen);
			introPending = false;
		}

	}

	/**
	 * Drops both images for collection; showNotify reloads them if this screen is shown again.
	 */
	public final void hideNotify() {
		home = null;
		logo = null;
		System.gc();
	}
}
