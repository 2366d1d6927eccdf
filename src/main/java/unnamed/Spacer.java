/*
 * Fixed-size form item used for padding; its layout ignores the available space and reports only
 * its own width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Spacer extends FormItem {

    public int width = 0;
    public int height = 0;
    public int backgroundColor = -1;

    public Spacer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void onLayout(int maxWidth, int maxHeight) {

        this.setContentHeight(this.height);
        this.setContentWidth(this.width);
    }

    public final void paintContent(Graphics g) {
        // The default of -1, like any negative color, leaves the area unpainted.
        if (backgroundColor >= 0) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width, height);
        }
    }
}
