package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ValueItem extends ImageWidget {
	public int value = 0;

	public ValueItem(
		int color, int value
	) {
		super(color);
		this.value = value;
	}
	
	/**
	 * Fills the whole item area with a gradient from color to value.
	 */
	public final void fillBackground(Graphics g, int x, int y, int w, int h) {
		Drawing.fillGradient(g, color, value, x, y, w, h);
	}	
}
