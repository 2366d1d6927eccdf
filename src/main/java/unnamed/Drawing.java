package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Drawing {

	/**
	 * Fills the area with a vertical gradient, from the top colour to the bottom one.
	 */
	public static void fillGradient(Graphics g, int from, int to, int x, int y, int w, int h) {
		for (int i = 0; i < h; i++) {
			int r = ((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * i / h;
			int gr = ((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * i / h;
			int b = (from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * i / h;
			g.setColor(r, gr, b);
			g.drawLine(x, y + i, x + w - 1, y + i);
		}
	}
}
