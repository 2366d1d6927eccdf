package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ValueItem extends ImageWidget {
	public int endColor = 0;

	public ValueItem(
		int color, int endColor
	) {
		super(color);
		this.endColor = endColor;
	}
	
	/**
	 * Fills the whole item area with a gradient from color to endColor.
	 */
	public final void fillBackground(Graphics g, int x, int y, int w, int h) {
		Drawing.fillGradient(g, color, endColor, x, y, w, h);
	}	
}
