/*
 * Widget that fills its bounds with a rounded rectangle in its color; fillRoundRect takes arc
 * diameters, so the radius is doubled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RoundedBox extends ImageWidget {

    public int radius = 0;

    public RoundedBox(int color, int radius) {
        super(color);
        this.radius = radius;
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
        g.setColor(color);
        g.fillRoundRect(x, y, width, height, radius * 2, radius * 2);
    }
}
