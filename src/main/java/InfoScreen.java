/*
 * A scrolling text canvas for introduction, about, help and similar pages. setText word-wraps a
 * string into a growable lines array by measuring each character in the small font; paint draws a
 * heading chosen by the title, then a placeholder, a single large line, or a window of lines
 * starting at firstLine, and stores the first undrawn index in visibleEnd. Key presses and drags
 * move firstLine, using visibleEnd from the last paint to know whether more text lies below.
 * Commands sit in two slots and fire through the listener only while the screen is not hidden;
 * images load on show and are released on hide.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen extends Canvas implements Runnable {
	private String title;

	/**
	 * Wrapped lines; starts with five slots and grows by five through growLines.
	 */
	private String[] lines;
	/**
	 * Number of wrapped lines after setText; 0 before any text is set, which makes paint draw the
	 * placeholder.
	 */
	private int lineCount;
	/**
	 * Index just past the last line drawn by the latest multi-line paint; the down key compares
	 * against it.
	 */
	private int visibleEnd;
	private int lineHeight;
	/**
	 * Index of the top line drawn; scrolling changes it one line at a time.
	 */
	private int firstLine;
	/**
	 * Copy of lineCount from setText, used by the down key.
	 */
	private int totalLines;

	private int lineGap;// here member variables which is used to configure with
	// the device
	private int screenWidth; // width of screen of device
	private int screenHeight; // height of screen of device
	private int titleX;
	private int upArrowX;
	private int upArrowY;
	private int downArrowX;
	private int downArrowY;
	private int okX;
	private int okY;
	private int helpX;
	private int helpY;
	private int introX;
	private int introY;
	private int aboutX;
	private int titleBaseY;
	private int aboutY;
	private int disclaimerX;
	private int disclaimerY;
	private int highScoreX;
	private int highScoreY;
	private int titleY;
	private int bottomMargin;
	private int textX;
	private int pointerStartX;

	/**
	 * True between hideNotify and showNotify; soft-key commands are ignored while set.
	 */
	private boolean hidden;

	// font style used in info
	private Font smallFont;
	private Font largeFont;
	private String placeholder = "No Data ";

	// command to ok and cancle display
	private Command primaryCommand;
	private Command secondaryCommand;

	private CommandListener listener;
	private Thread thread;

	private Image letterImage;
	private Image okImage;
	private Image introBackground;
	private Image introImage;
	private Image aboutImage;
	private Image disclaimerImage;
	private Image helpImage;
	private Image highScoreImage;
	private Image upArrowImage;
	private Image downArrowImage;

	public InfoScreen(CheckNMate parentApp, String title) {
		lines = new String[] { null, null, null, null, null };
		lineGap = 6;
		screenWidth = 240;
		screenHeight = 400;
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		// Vertical step between wrapped lines: small font height plus the 6-pixel gap.
		lineHeight = smallFont.getHeight() + lineGap;

		thread = null;
		letterImage = null;
		titleX = 0;
		okImage = null;
		introBackground = null;
		introImage = null;
		aboutImage = null;
		disclaimerImage = null;
		helpImage = null;
		highScoreImage = null;
		upArrowImage = null;
		downArrowImage = null;

		this.setFullScreenMode(true);
		introX = 50;
		introY = 10;

		aboutX = 70;
		aboutY = 10;

		helpX = 90;
		helpY = 15;

		disclaimerX = 60;
		disclaimerY = 15;

		highScoreX = 60;
		highScoreY = 15;

		titleY = 140;
		bottomMargin = 40;

		textX = 19;

		upArrowX = 125;
		upArrowY = 375;

		downArrowX = 135;
		downArrowY = 382;

		okX = 30;
		okY = 390;

		titleBaseY = 50;

		this.title = title;
		lineHeight = smallFont.getHeight() + lineGap;
	}

	// run method of thread is overrided by this class
	public final void run() {
	}

	/**
	 * Only the title is kept, and paint picks its heading from it; any exception from the image
	 * load is ignored.
	 */
	public final void setTitleImage(String title, String image) {
		this.title = title;
		try {
			Image.createImage("/menu/select/" + image);
		} catch (Exception exception) {
		}
	}

	// use to draw screen or to show screen
	public final void paint(Graphics g) {
		try {
			int y;
			int line;

			if (introBackground != null) {
				g.drawImage(introBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			}

			// Checking is screen is Instroduction or not
			// Write image in case of title image in screen
			if (title != null) {
				// Each known title draws its own heading image; any other title is spelled out
				// with drawSprite when a letter image is set.
				if (title == "Introduction") {
					if (introImage != null) {
						g.drawImage(introImage, introX, introY,
								Graphics.TOP | Graphics.LEFT);
					}
				} else if (title == "About Us") {
					if (aboutImage != null) {
						g.drawImage(aboutImage, aboutX, aboutY,
								Graphics.TOP | Graphics.LEFT);
					}
				} else if (title == "Disclaimer") {
					if (disclaimerImage != null) {
						g.drawImage(disclaimerImage, disclaimerX, disclaimerY,
								Graphics.TOP | Graphics.LEFT);
					}
				} else if (title == "Help") {
					if (helpImage != null) {
						g.drawImage(helpImage, helpX, helpY, Graphics.TOP
								| Graphics.LEFT);
					}
				} else if (title == "High Score") {
					if (highScoreImage != null) {
						g.drawImage(highScoreImage, highScoreX, highScoreY,
								Graphics.TOP | Graphics.LEFT);
					}
				} else if (letterImage != null) {
					// Centers about 8 pixels per letter and shifts left by 12; a 5-letter title
					// gives (240 - 40) / 2 - 12 = 88.
					titleX = (screenWidth - (title.length() << 3)) / 2 - 12;
					drawSprite(g, title, titleX, 20);
				}
			}

			// Body text starts at y = 52, just below the heading area.
			y = 2 + titleBaseY;

			// set color to draw fonts
			g.setColor(254, 237, 203);
			g.setFont(smallFont);
			
			// return information with no data if value of line count is zero
			if (lineCount == 0) {
				g.setColor(254, 237, 203);
				g.drawString(placeholder,
						(screenWidth - smallFont.stringWidth(placeholder)) / 2,
						y + lineGap / 2, Graphics.TOP | Graphics.LEFT);
			} else // draw line from line array
			if (lineCount == 1) {
				g.setColor(254, 237, 203);
				// A single line is drawn in the large font centered at y = 140 unless the title is
				// "HIGH SCORE", which keeps the small font at the top text position.
				if (title != "HIGH SCORE") {
					g.setFont(largeFont);
					g.drawString(lines[0], getWidth() / 2, titleY,
							Graphics.TOP | Graphics.HCENTER);
				} else {
					g.drawString(lines[0], screenWidth / 2, y, Graphics.TOP
							| Graphics.HCENTER);
				}
			} else {
				g.setColor(254, 237, 203);
				line = firstLine;
				// Draws from firstLine until the lines run out or the next line would reach 360
				// (400 minus the 40 margin); if lineHeight were 20, lines go at y = 52, 72, up to
				// 332, so 15 fit.
				do {
					if (line >= lineCount
							|| y + lineHeight >= screenHeight - bottomMargin) {
						break;
					}
					g.drawString(lines[line], textX, y, Graphics.TOP
							| Graphics.LEFT);
					y += lineHeight;
					line++;
				} while (true);
				visibleEnd = line;
			}

			// paint up arrrow image to indicate that some data is above screen
			// to be displayed.
			if (firstLine > 0 && lineCount > 1) {
				if (upArrowImage != null) {
					g.drawImage(upArrowImage, upArrowX, upArrowY, Graphics.TOP
							| Graphics.RIGHT);
				}
			}

			// paint down arrrow image to indicate that some data is below
			// screen to be displayed.
			if (visibleEnd < lineCount && lineCount > 1) {
				if (downArrowImage != null) {
					g.drawImage(downArrowImage, downArrowX, downArrowY,
							Graphics.BOTTOM | Graphics.RIGHT);
				}
			}

			// writing image of primary command left if present
			if (primaryCommand != null) {
				// The Ok image is drawn only for a primary command whose label is "Ok".
				if (primaryCommand.getLabel() == "Ok") {
					g.drawImage(okImage, okX, okY, Graphics.BOTTOM
							| Graphics.LEFT);
				}
			}
		} catch (Exception e) {
		}
	}

	// remove commands specified in parameter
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

	// add commands specified in parameter if needed
	public final void addCommand(Command command) {
		// BACK, CANCEL and EXIT types fill the secondary (right key) slot, others the primary
		// (left key); a new command replaces the old one in its slot.
		int i = command.getCommandType();
		if (i == Command.BACK || i == Command.CANCEL || i == Command.EXIT) {
			secondaryCommand = command;
		} else {
			primaryCommand = command;
		}
	}

	public final void setCommandListener(CommandListener commandlistener) {
		listener = commandlistener;
	}

	// set string of information displayed on screen after clearing string array
	// if exist
	public final void setText(String text) {
		// Lines may be up to 240 minus the width of "M" minus 20 pixels wide; the added trailing
		// space makes the space branch flush the last word. Example: "ab cd" becomes the one line
		// "ab cd " and lineCount ends as 1.
		int maxWidth = screenWidth - smallFont.stringWidth("M") - 20;
		lineCount = 0;
		firstLine = 0;
		lines[lineCount] = "";
		char chars[] = (text + " ").toCharArray();
		int start = 0;
		int wordWidth = 0;
		// width of the text already placed on the current line
		int lineWidth = 0;
		boolean wordOnLine = false;
		for (int l = 0; l < chars.length; l++) {
			wordWidth += smallFont.charWidth(chars[l]);
			// A line break ends the current line and starts an empty one; a CR LF pair therefore
			// ends two lines, leaving an empty one between.
			if (chars[l] == '\r' || chars[l] == '\n') {
				lines[lineCount] += new String(chars, start, l - start);
				lineCount++;
				growLines(lineCount);
				lines[lineCount] = "";
				start = l + 1;
				wordWidth = 0;
				lineWidth = 0;
				continue;
			}
			// A space appends the pending word and the space, then remeasures the whole line so
			// lineWidth stays exact.
			if (chars[l] == ' ') {
				lines[lineCount] += new String(chars, start, l - start) + " ";
				start = l + 1;
				wordWidth = 0;
				lineWidth = smallFont.stringWidth(lines[lineCount]);
				wordOnLine = true;
				continue;
			}
			// If the line already holds a word, the pending word moves whole to a new line;
			// otherwise one word is wider than a line, so the part measured so far stays and the
			// rest continues on the next line.
			if (wordWidth + lineWidth > maxWidth) {
				if (wordOnLine) {
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = new String(chars, start, l - start);
					wordOnLine = false;
				} else {
					lines[lineCount] += new String(chars, start, l - start);
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}
				// The current character starts the carried text, so its width alone begins the new
				// word measure.
				wordWidth = smallFont.charWidth(chars[l]);
				lineWidth = smallFont.stringWidth(lines[lineCount]);
				start = l;
			}

		}

		// Counts the last line, which holds the final word even with no trailing line break.
		lineCount++;
		growLines(lineCount);
		totalLines = lineCount;
	}

	/**
	 * Called after each lineCount increase so that index is valid before it is written; with five
	 * slots and count 5 the array becomes ten slots, copying the old lines.
	 */
	private void growLines(int count) {
		if (count == lines.length) {
			String grown[] = new String[lines.length + 5];
			System.arraycopy(lines, 0, grown, 0, lines.length);
			lines = grown;
			System.gc();
		}
	}

	/**
	 * Each uppercased character's code minus 65 picks a 9-by-8 cell of the letter strip; the strip
	 * is shifted left so only that cell shows through the clip, then the clip is reset to 240 by
	 * 320.
	 */
	private void drawSprite(Graphics g, String text, int x, int y) {
		text = text.toUpperCase();
		for (int k = 0; k < text.length(); k++) {
			int letter = text.charAt(k) - 65;
			g.setClip(x, y, 9, 8);
			g.drawImage(letterImage, x - letter * 9, y, 0);
			g.setClip(0, 0, 240, 320);
			x += 9;
		}

	}

	/**
	 * The press x is stored as the reference for drags; the tap zones match the other screens'
	 * soft-key bands.
	 */
	public final void pointerPressed(int Xpoint, int Ypoint) {
		pointerStartX = Xpoint;
		if (Xpoint > 0 && Xpoint < 100 && Ypoint > 320 && Ypoint < 400) {
			keyPressed(-6);
		}

		if (Xpoint > 180 && Xpoint < 240 && Ypoint > 320 && Ypoint < 400) {
			keyPressed(-7);
		}
	}

	/**
	 * Each drag event scrolls one line: right of the press point scrolls up, left of it scrolls
	 * down, an equal x does nothing.
	 */
	public final void pointerDragged(int Xpoint, int Ypoint) {
		if (Xpoint > pointerStartX) {
			keyPressed(116);
		}
		if (Xpoint < pointerStartX) {
			keyPressed(98);
		}
	}

	public final void keyPressed(int keyCode) {
		if (keyCode == 98 || getGameAction(keyCode) == DOWN) {
			System.out.println("down");
			if (totalLines > visibleEnd) {
				firstLine++;
			}
		} else if (keyCode == 116 || getGameAction(keyCode) == Canvas.UP) {
			if (firstLine > 0) {
				firstLine--;
			}
		} else if (!hidden) {
			if (keyCode == -6) {
				if (primaryCommand != null) {
					if (listener != null) {
						listener.commandAction(primaryCommand, this);
					}
				}
			} else if (keyCode == -7) {
				if (secondaryCommand != null) {
					if (listener != null) {
						listener.commandAction(secondaryCommand, this);
					}
				}
			}
		}
		repaint();
	}

	/**
	 * Each image loads only while null; the first failure silently skips the loads after it, and
	 * paint checks most images for null before drawing.
	 */
	public final void showNotify() {
		try {
			if (introBackground == null) {
				introBackground = Image.createImage("/Intro.jpg");
			}
			if (okImage == null) {
				okImage = Image.createImage("/Ok.png");
			}
			if (upArrowImage == null) {
				upArrowImage = Image.createImage("/Up_arrow.png");
			}
			if (downArrowImage == null) {
				downArrowImage = Image.createImage("/Down_arrow.png");
			}
			if (introImage == null) {
				introImage = Image.createImage("/Introduction.png");
			}

			if (aboutImage == null) {
				aboutImage = Image.createImage("/menu/select/AboutUS.png");
			}
			if (disclaimerImage == null) {
				disclaimerImage = Image.createImage("/menu/select/Disclaimer.png");
			}
			if (helpImage == null) {
				helpImage = Image.createImage("/menu/select/Help.png");
			}
			if (highScoreImage == null) {
				highScoreImage = Image.createImage("/menu/select/HighScore.png");
			}
		} catch (Exception exception) {
		}

		hidden = false;

		// The thread field stays set after the first start, so later showings start no new thread.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		try {
			synchronized (this) {
				notify();
			}
		} catch (Exception exception1) {
		}
		repaint();
	}

	/**
	 * Marks the screen hidden so soft keys stop firing, and drops the images for showNotify to
	 * reload.
	 */
	public final void hideNotify() {
		hidden = true;
		introBackground = null;
		okImage = null;
		upArrowImage = null;
		downArrowImage = null;
		introImage = null;
		aboutImage = null;
		disclaimerImage = null;
		highScoreImage = null;
		helpImage = null;
		System.gc();
	}
}
