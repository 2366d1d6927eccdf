/*
 * Adapts an LCDUI Font to the TextMetrics interface so callers can measure and draw text through
 * it; instances come only from create, which obtains the font through Font.getFont.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontWrapper implements TextMetrics {

    public Font font = null;

    private FontWrapper(Font font) { this.font = font; }

    public static FontWrapper create(int face, int style, int size) {
        return (new FontWrapper(Font.getFont(face, style, size)));
    }

    public final int lineHeight() {
        return font.getHeight();
    }

    public final void drawString(Graphics graphics, String str, int x, int y, int anchor) {
    	// The font is set on every draw because the Graphics font is shared state that other
    	// drawing may have changed.
    	graphics.setFont(font);
        graphics.drawString(str, x, y, anchor);
    }

    public final int stringWidth(String str) { return font.stringWidth(str); }
}
