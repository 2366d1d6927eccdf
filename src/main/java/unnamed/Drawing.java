package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Drawing {

	/**
	 * Fills the area with a vertical gradient, from the top colour to the bottom one.
	 */
	public static void fillGradient(Graphics g, int from, int to, int x, int y, int w, int h) {
		// When h <= 0 no rows are drawn, so blend never divides by zero.
		for (int i = 0; i < h; i++) {
			g.setColor(blend(from, to, 16, i, h), blend(from, to, 8, i, h), blend(from, to, 0, i, h));
			g.drawLine(x, y + i, x + w - 1, y + i);
		}
	}

	/** The colour channel at that shift, step of the way from one colour to the other. */
	private static int blend(int from, int to, int shift, int step, int steps) {
		int a = (from >> shift) & 0xFF;
		// With h=4, going from 0 to 255 gives 0, 63, 127 and 191.
		return a + (((to >> shift) & 0xFF) - a) * step / steps;
	}
}
