import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InfoTest {
	@Test
	public void highScoreShowsTheBestScoreKept() throws Exception {
		CheckNMate midlet = Emulator.menu();
		RecordStoreHelper.updateRange("CheckMate", 0, 1234);
		RecordStoreHelper.updateRange("CheckMate", 0, 500); // lower: not kept
		assertEquals(1234, RecordStoreHelper.readSecondInt("CheckMate"));

		open(midlet, 1);
		assertEquals(1, Emulator.field(midlet.infoScreen, "lineCount"));
		assertEquals("1234", ((String[]) Emulator.field(midlet.infoScreen, "lines"))[0].trim());
		midlet.infoScreen.keyPressed(-6); // Ok
		Emulator.waitFor(midlet, midlet.menu, 2000);

		// Help and About us: lines that fit the screen, Ok goes back
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		for (int entry = 2; entry <= 3; entry++) {
			InfoScreen info = open(midlet, entry);
			int lineCount = (Integer) Emulator.field(info, "lineCount");
			String[] lines = (String[]) Emulator.field(info, "lines");
			assertTrue(lineCount > 1);
			for (int i = 0; i < lineCount; i++)
				assertTrue(lines[i], 19 + font.stringWidth(lines[i].trim()) <= 240);
			info.keyPressed(-6);
			Emulator.waitFor(midlet, midlet.menu, 2000);
		}

		// both fit this screen: Down scrolls a text longer than it
		InfoScreen info = open(midlet, 2);
		info.setText("a\nb\nc\nd\ne\nf\ng\nh\ni\nj\nk\nl\nm\nn\no\np\nq\nr\ns\nt\nu\nv\nw\nx\ny\nz");
		info.paint(Image.createImage(240, 400).getGraphics());
		info.keyPressed(info.getKeyCode(Canvas.DOWN));
		assertEquals(1, Emulator.field(info, "firstLine"));
		info.pointerPressed(120, 200);
		info.pointerDragged(60, 200); // a drag to the left scrolls down too
		assertEquals(2, Emulator.field(info, "firstLine"));

		// a title without an image of its own: the rest is still drawn, the Ok key too
		info.setTitleImage("Setting", null);
		Image screen = Image.createImage(240, 400);
		info.paint(screen.getGraphics());
		assertEquals(Emulator.rgb(Image.createImage("/Ok.png"), 0, 0), Emulator.rgb(screen, 31, 388));
	}

	private static InfoScreen open(CheckNMate midlet, int entry) throws Exception {
		while (midlet.menu.getSelectedIndex() != entry)
			midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.DOWN));
		midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.FIRE));
		return Emulator.waitFor(midlet, midlet.infoScreen, 2000);
	}
}
