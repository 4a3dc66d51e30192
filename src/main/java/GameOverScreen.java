/*
 * A canvas that serves as the between-puzzle status screen and both end screens, choosing on every
 * paint from the app's lives and turn which one to draw and which commands to offer. It keeps
 * commands in its own primary and secondary slots and is its own listener, so soft keys and taps
 * reach commandAction, which also receives the confirm dialog's yes and no. Images load lazily in
 * showNotify and are released in hideNotify, including the back and frame images stored on the
 * app. commandAction starts the next puzzle, saves progress, returns to the menu or exits.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameOverScreen extends Canvas implements CommandListener {
	private Command primaryCommand;
	private Command secondaryCommand;
	private CommandListener listener;
	/**
	 * Passed unchanged to the game's startPuzzle when the start command runs.
	 */
	private CheckNMate mate;
	/**
	 * The application object whose lives, turn, level, score, commands and display drive every
	 * decision here.
	 */
	private final CheckNMate app;

	private Image menuImage;
	private Image exitImage;
	private Image statusImage;
	private Image continueImage;
	// set by the first paint after showNotify: the screen's sound plays once each time it is shown
	private boolean painted;

	/**
	 * Fixed pixel positions set in the constructor; the status view reuses the exit position for
	 * the menu image and the menu position for the continue image.
	 */
	private int scoreX;
	private int scoreY;
	private int menuX;
	private int menuY;
	private int exitX;
	private int exitY;
	private int gameOverScoreX;
	private int gameOverScoreY;
	private int levelX;
	private int levelY;
	private int turnsX;
	private int turnsY;
	private int pointsX;
	private int pointsY;
	private int piecesX;
	private int piecesY;


	public GameOverScreen(CheckNMate parentApp, CheckNMate mate) {
		app = parentApp;

		menuImage = null;
		exitImage = null;
		statusImage = null;
		continueImage = null;

		this.setFullScreenMode(true);

		scoreX = 147;
		scoreY = 193;
		menuX = 8;
		menuY = 394;
		exitX = 220;
		exitY = 394;
		gameOverScoreX = 117;
		gameOverScoreY = 215;

		levelX = 130;
		levelY = 90;
		piecesX = 130;
		piecesY = 205;
		turnsX = 130;
		turnsY = 267;
		pointsX = 130;
		pointsY = 150;

		this.mate = mate;
		// Makes this screen its own listener, so keyPressed forwards soft keys to commandAction
		// below.
		setCommandListener(this);
	}

	/**
	 * Clearing painted lets the next paint play its sound again; each image is loaded only while
	 * null, which hideNotify makes true again, and an IOException stops the loads after it,
	 * leaving those images null for paint to skip.
	 */
	public final void showNotify() {
		painted = false;
		try {

			if (exitImage == null) {
				exitImage = Image.createImage("/Exit.png");
			}
			if (menuImage == null) {
				menuImage = Image.createImage("/Menu.png");
			}

			if (CheckNMate.getBackImage(app) == null) {
				CheckNMate.setBackImage(app, Image.createImage("/gameOver.jpg"));
			}

			if (CheckNMate.getFrameImage(app) == null) {
				CheckNMate.setFrameImage(app, Image
						.createImage("/gameOver2.jpg"));
			}

			if (statusImage == null) {
				statusImage = Image.createImage("/Status.jpg");
			}
			if (continueImage == null) {
				continueImage = Image.createImage("/Continue.png");
			}

		} catch (IOException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Same tap zones as the confirm dialog: left band acts as the left soft key, right band as the
	 * right one.
	 */
	public final void pointerPressed(int Xpoint, int Ypoint) {

		if (Xpoint > 0 && Xpoint < 100 && Ypoint > 320 && Ypoint < 400) {
			keyPressed(-6);
		}

		if (Xpoint > 180 && Xpoint < 240 && Ypoint > 320 && Ypoint < 400) {
			keyPressed(-7);
		}

	}

	public final void keyPressed(int i) {
		switch (i) {
		// left command
		case -6:
			System.out.println("key pressed ");
			if (primaryCommand != null && listener != null) {
				listener.commandAction(primaryCommand, this);
			}

			break;

		case -7:

			System.out.println("key");
			if (secondaryCommand != null && listener != null) {
				listener.commandAction(secondaryCommand, this);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * BACK, CANCEL and EXIT types become the secondary (right key) command, all others the primary
	 * (left key); a new command replaces the one already in its slot.
	 */
	public final void addCommand(Command command) {
		int i = command.getCommandType();
		if (i == Command.BACK || i == Command.CANCEL || i == Command.EXIT) {
			secondaryCommand = command;
		} else {
			primaryCommand = command;
		}
	}

	public final void removeCommand(Command command) {
		if (command == primaryCommand) {
			primaryCommand = null;
			return;
		}
		if (command == secondaryCommand) {
			secondaryCommand = null;
			return;
		}
	}

	public final void setCommandListener(CommandListener commandlistener) {
		listener = commandlistener;
	}

	public final void paint(Graphics g) {
		g.setColor(100, 70, 36);
		g.fillRect(0, 0, 128, 128);
		g.setColor(0, 0, 0);

		// Three views: no lives with turn at most 30 is the game-over score screen; lives left
		// with turn at most 30 is the status screen; any turn above 30 shows the final frame,
		// whatever the lives. Example: lives 0, turn 12 is the first; lives 2, turn 12 the second;
		// lives 0, turn 31 the third.
		if (app.lives <= 0 && app.turn <= 30) {
			// Commands are swapped on every paint so the soft keys match the view being drawn;
			// start and pause give way to exit and menu.
			removeCommand(CheckNMate.getStartCommand(app));
			removeCommand(app.pauseCommand);
			addCommand(CheckNMate.getExitCommand(app));
			addCommand(CheckNMate.getMenuCommand(app));

			if (CheckNMate.getBackImage(app) != null) {
				g.drawImage(CheckNMate.getBackImage(app), 0, 0, Graphics.TOP | Graphics.LEFT);
			}

			g.drawString("" + app.score, scoreX, scoreY, 0);

			if (menuImage != null) {
				g.drawImage(menuImage, menuX, menuY, Graphics.LEFT
						| Graphics.BOTTOM);
			}
			if (exitImage != null) {
				g.drawImage(exitImage, exitX, exitY, Graphics.BOTTOM
						| Graphics.RIGHT);
			}

			// Only on the first paint of this showing: randomFirst is replaced by a new
			// UniqueRandom and the sound plays, so later repaints stay silent.
			if (!painted) {
				app.randomFirst = new UniqueRandom();
				app.playSound(3);
			}
		} else if (app.turn <= 30) {
			removeCommand(CheckNMate.getExitCommand(app));
			removeCommand(CheckNMate.getMenuCommand(app));
			addCommand(app.pauseCommand);
			addCommand(CheckNMate.getStartCommand(app));
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 128, 15);

			if (statusImage != null) {
				g.drawImage(statusImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			if (menuImage != null) {
				g.drawImage(menuImage, exitX, exitY, Graphics.BOTTOM
						| Graphics.RIGHT);
			}
			if (continueImage != null) {
				g.drawImage(continueImage, menuX, menuY, Graphics.LEFT
						| Graphics.BOTTOM);
			}
			g.setColor(254, 237, 203);

			g.drawString("" + app.level, levelX, levelY, 0);
			g.drawString("" + app.score, pointsX, pointsY, 0);
			g.drawString("" + app.lives, piecesX, piecesY, 0);
			g.drawString("" + app.turn, turnsX, turnsY, 0);
			if (!painted) {
				app.playSound(4);
			}
		} else {
			removeCommand(CheckNMate.getStartCommand(app));
			removeCommand(app.pauseCommand);
			addCommand(CheckNMate.getExitCommand(app));
			addCommand(CheckNMate.getMenuCommand(app));
			if (CheckNMate.getFrameImage(app) != null) {
				g.drawImage(CheckNMate.getFrameImage(app), 0, 0, Graphics.TOP | Graphics.LEFT);

			}

			g.drawString("" + app.score, gameOverScoreX, gameOverScoreY, 0);
			if (!painted) {
				app.randomFirst = new UniqueRandom();
				app.playSound(2);
			}
		}
		// Set after every branch, so the sound and reseeding happen once per showing until
		// showNotify clears the flag.
		painted = true;

	}

	/**
	 * Drops every image reference, the app's shared back and frame images included, so showNotify
	 * reloads them on the next showing.
	 */
	public final void hideNotify() {
		CheckNMate.setBackImage(app, null);
		CheckNMate.setFrameImage(app, null);
		statusImage = null;
		continueImage = null;
		exitImage = null;
		menuImage = null;
		System.gc();
	}

	public final void commandAction(Command command, Displayable displayable) {
		System.out.println("command ");

		// Start acts only when this screen is the source; level 1 draws startPosition from
		// randomFirst with bounds 0 and 81, any other level from randomSecond with bounds 82 and
		// 197, before the puzzle is started and shown.
		if (command == CheckNMate.getStartCommand(app)
				&& displayable == app.gameOverScreen) {

			if (app.level == 1) {
				app.startPosition = app.randomFirst.nextUnique(0, 81);
			} else {
				app.startPosition = app.randomSecond.nextUnique(82, 197);
			}

			app.game.startPuzzle(mate);
			app.display.setCurrent(app.game);
		}

		// The return skips the remaining command checks once the app has been told to end.
		if (command == CheckNMate.getExitCommand(app)) {
			app.destroyApp(true);
			app.notifyDestroyed();
			return;
		}
		// Pause and yes share this path, guarded by isStarted being false; started is set first,
		// so repeated commands do nothing while it stays true.
		if (command == app.pauseCommand || command == app.yesCommand) {
			System.out.println("command action yes");
			if (!CheckNMate.isStarted(app)) {
				app.game.dialogShown = false;
				app.game.dialog = null;
				CheckNMate.setStarted(app, true);
				// Only yes costs a life; pause reaches the same save-or-end logic without losing
				// one.
				if (command == app.yesCommand) {
					app.lives--;
					// Yes ends the puzzle: its countdown ends as on every other way out
					app.game.running = false;
					app.game.thread = null;
				}
				// With lives left, the score goes to updateRange and the full state is saved under
				// "CheckMate", with the recent list and index taken from the same generator that
				// the level uses for startPosition; then the menu is shown at state 0.
				if (app.lives > 0) {
					RecordStoreHelper.updateRange("CheckMate", 0, app.score);
					if (app.level == 1) {
						RecordStoreHelper.saveState("CheckMate", app.level,
								app.score, app.lives, app.turn,
								app.nextLifeScore, app.randomFirst.recent,
								app.randomFirst.recentIndex);
					} else {
						RecordStoreHelper.saveState("CheckMate", app.level,
								app.score, app.lives, app.turn,
								app.nextLifeScore, app.randomSecond.recent,
								app.randomSecond.recentIndex);
					}

					app.menuState = 0;
					app.updateMenu();
					app.display.setCurrent(app.menu);
				} else {
					// With no lives left this screen is repainted and made current, so paint draws
					// the game-over view, or the final frame when turn is above 30.
					repaint();
					app.display.setCurrent(this);

				}
			}
		}
		// No returns to the game without changing any state.
		if (command == app.noCommand) {

			app.display.setCurrent(app.game);

		}

		// Menu records the score through updateRange but, unlike the pause path, saves no full
		// state.
		if (command == CheckNMate.getMenuCommand(app)) {
			RecordStoreHelper.updateRange("CheckMate", 0, app.score);
			app.menuState = 0;
			app.updateMenu();
			app.display.setCurrent(app.menu);
		}

	}

}
