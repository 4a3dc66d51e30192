/*
 * A full-screen yes/no canvas that keeps its two commands in the Game's shared left and right
 * command slots instead of its own fields, so whatever Game holds in those slots is what this
 * dialog shows and fires. Each time it is shown it attaches the app's yes and no commands and
 * routes them to the game-over screen as listener. Soft keys and taps in the bottom band go
 * through keyPressed to that listener, and paint draws the dialog background plus the yes and no
 * images at positions Game provides.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

final class ConfirmDialog extends Canvas {
	private CommandListener listener;

	private final Game game;

	public ConfirmDialog(Game parentGame) {
		game = parentGame;
		setFullScreenMode(true);
	}

	/**
	 * Runs on every showing, so the commands are placed again each time; each one lands in a slot
	 * chosen by its type in addCommand.
	 */
	public final void showNotify() {
		addCommand(Game.getApp(game).yesCommand);
		addCommand(Game.getApp(game).noCommand);

		this.setCommandListener(Game.getApp(game).gameOverScreen);
		System.out.println("show notify dialog");
	}

	/**
	 * BACK, CANCEL and EXIT types go to the right slot, every other type to the left; adding a
	 * second command for the same side replaces the first in Game.
	 */
	public final void addCommand(Command command) {
		int commandType = command.getCommandType();

		if (commandType == Command.BACK || commandType == Command.CANCEL
				|| commandType == Command.EXIT) {
			Game.setRightCommand(game, command);
		} else {
			Game.setLeftCommand(game, command);
		}
	}

	/**
	 * Clears a slot only when the command is the one stored there; any other command leaves both
	 * slots unchanged.
	 */
	public final void removeCommand(Command command) {
		if (command == Game.getLeftCommand(game)) {
			Game.setLeftCommand(game, null);
		} else if (command == Game.getRightCommand(game)) {
			Game.setRightCommand(game, null);
		}
	}

	public final void setCommandListener(CommandListener commandlistener) {
		listener = commandlistener;
	}

	/**
	 * Two tap zones in the band 320 < y < 400: x from 1 to 99 acts as the left key, x from 181 to
	 * 239 as the right key; a tap at (50, 350) becomes keyPressed(-6), while taps elsewhere do
	 * nothing.
	 */
	public final void pointerPressed(int x, int y) {
		if (x > 0 && x < 100 && y > 320 && y < 400) {
			keyPressed(-6);
		}

		if (x > 180 && x < 240 && y > 320 && y < 400) {
			keyPressed(-7);
		}
	}

	public final void keyPressed(int i) {
		switch (i) {
		case -6: // left command key Yes
			// Nothing fires until both the slot holds a command and a listener has been set.
			if (Game.getLeftCommand(game) != null && listener != null) {
				listener.commandAction(Game.getLeftCommand(game), this);
			}
			break;

		case -7: // right command key No
			if (Game.getRightCommand(game) != null && listener != null) {
				listener.commandAction(Game.getRightCommand(game), this);
			}
			break;

		default:
			break;
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.drawImage(Game.getDialogBackground(game), 0, 0, Graphics.TOP | Graphics.LEFT);

		if (Game.getLeftCommand(game) != null) {
			if (Game.getLeftCommand(game).getLabel() == "Yes") {
				g.drawImage(game.yesImage, game.yesX, game.yesY, Graphics.BOTTOM | Graphics.LEFT);
			}
		}

		if (Game.getRightCommand(game) != null) {
			if (Game.getRightCommand(game).getLabel() == "No") {
				g.drawImage(game.noImage, game.noX, game.noY, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}

	}

}
