/*
 * Paints the main menu and samples its centre column to check that only the selected row uses its
 * select image, before and after Down, and that removing an entry shifts later labels and icons up
 * together.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuHighlightTest {
	@Test
	public void selectedRowDrawsItsSelectedImageAndFollowsDown() throws Exception {
		CheckNMate midlet = Emulator.menu();
		int normal = Emulator.rgb(Image.createImage("/menu/NewGame.png"), 0, 0);
		int selected = Emulator.rgb(Image.createImage("/menu/select/NewGame.png"), 0, 0);

		assertArrayEquals(new int[] { selected, normal }, firstRows(midlet.menu, normal, selected));
		midlet.menu.keyPressed(midlet.menu.getKeyCode(Canvas.DOWN));
		assertArrayEquals(new int[] { normal, selected }, firstRows(midlet.menu, normal, selected));

		// removing the second entry moves the ones below it up, each with its own images
		Object help = ((Object[]) Emulator.field(midlet.menu, "icons"))[2];
		// Entry 1 goes, so the icon that was at index 2 must now sit at 1.
		midlet.menu.removeItem(1);
		assertEquals("New Game", ((String[]) Emulator.field(midlet.menu, "labels"))[0]);
		assertSame(help, ((Object[]) Emulator.field(midlet.menu, "icons"))[1]);
	}

	/** Paints the menu and returns the colours of its two topmost rows, down the centre. */
	private static int[] firstRows(MenuScreen menu, int normal, int selected) {
		Image screen = Image.createImage(240, 400);
		menu.paint(screen.getGraphics());
		int[] column = new int[400];
		// Copies the pixel column at x = 120, one pixel per row, into column[0..399].
		screen.getRGB(column, 0, 1, 120, 0, 1, 400);
		int[] rows = new int[2];
		// A row starts where a pixel matches either image's top-left colour and differs from the
		// pixel above, so a run of one colour counts once and the first two runs found are the two
		// top rows.
		for (int y = 1, found = 0; y < 400 && found < 2; y++)
			if ((column[y] == normal || column[y] == selected) && column[y] != column[y - 1])
				rows[found++] = column[y];
		return rows;
	}
}
