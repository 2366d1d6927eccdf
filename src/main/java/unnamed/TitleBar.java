/*
 * Fixed 240x37 header item that draws the cached "title_bg" image, then an optional icon
 * vertically centered at x 56, y 18, and then the label in the bold black bitmap font after the
 * icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleBar extends FormItem {

    public Image icon = null;
    public String label = null;

    public TitleBar(final Image icon, final String label) { 
    	this.icon = icon;
    	this.label = label;
        setFixedSize(240, 37);
    }

    public final void paintContent(Graphics g) {
    	
        // Background
    	ImageCache.getInstance().draw(g, "title_bg", 0, 0, Graphics.LEFT | Graphics.TOP);

    	int labelX = 56;
    	int labelY = 18;
    	
        // Icon
        int iconOffset = 0;
        if (icon != null) {
            g.drawImage(icon, labelX, labelY, Graphics.VCENTER | Graphics.LEFT);
            // The label starts 4 pixels after the icon.
            iconOffset = icon.getWidth() + 4;
        }

        // Text
        labelY -= (getStyleHeight() / 2);
        TextUtils.drawText(g, label, Styles.boldBlackFont, 0, labelX + iconOffset, labelY, Graphics.LEFT | Graphics.TOP);
    }
}
