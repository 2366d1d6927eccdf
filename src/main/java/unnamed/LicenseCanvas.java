/*
 * Displays the license text, with an accept prompt appended, as a TextScreen page that fills the
 * canvas, and passes the user's answer to the midlet; the scrolling keys move through the text a
 * page at a time.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the license before startup; '#' accepts and '*' exits, and once accepted, key presses are
 * ignored so closeLicense runs only once.
 */
public final class LicenseCanvas extends Canvas {
	
    private final MobileApp midlet;
    private Page page;
    public static String licenseText = null;
    private boolean accepted = false;
    
    public LicenseCanvas(final MobileApp midlet) {
        
    	this.midlet = midlet;
        setFullScreenMode(true);
        // The page font and size are set before the page is built, so it lays out for this
        // full-screen canvas.
        Page.setFont(GameCanvas.font);
        Page.setScreenSize(this.getWidth(), this.getHeight());
        
        page = new TextScreen(null, new StringBuffer(String.valueOf(licenseText)).append(" -NL- -NL- Accetti ? -NL- -NL- Premi \"#\" per accettare, premi \"*\" per rifiutare.").toString());
        page.updateLayout();
    }

    public final void paint(Graphics graphics) {
        page.paintPage(graphics);
    }

    public final void keyPressed(int inputKey) {
    	
        if (accepted) return;
        
        // The game action is read first and keys 2 and 8 then override it, so both the arrow keys
        // and 2/8 scroll.
        int action = getGameAction(inputKey);
        
        if (inputKey == Canvas.KEY_NUM2) {
            action = Canvas.UP;
        }
        else if (inputKey == Canvas.KEY_NUM8) {
            action = Canvas.DOWN;
        }
        
        if (action == Canvas.DOWN) {
            page.pageDown();
        }
        else if (action == Canvas.UP) {
            page.pageUp();
        }
        else if (inputKey == Canvas.KEY_POUND) {
            accepted = true;
            midlet.closeLicense();
        }
        
        else if (inputKey == Canvas.KEY_STAR) {
            midlet.exit();
        }
        
        // Repaints after every key, whether or not it was handled.
        repaint();
    }
}
