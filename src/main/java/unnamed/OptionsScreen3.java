/*
 * Options page with a fixed 240x320 view. Its root box stacks a main page, which receives every
 * item passed to addItem, above a secondary page. The menu and credits state live in
 * GameCanvas.layout, which onKey and the menu methods cast to OptionsScreen2.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class OptionsScreen3 extends BaseScreen {
	
	public LayoutBox mainPage = null;
	public LayoutBox secondaryPage = null;

    public OptionsScreen3() {
    	
    	viewHeight = 320;
    	viewWidth = 240;
    	
    	title = "Opzioni";

        ensureRoot();
        
        rootBox.align = 2;
        rootBox.addChild(mainPage = new LayoutBox());
        rootBox.addChild(secondaryPage = new LayoutBox());
        secondaryPage.align = 2;
        mainPage.tag = "textPage";
        // The 240-wide spacer holds the main page at full view width.
        mainPage.addChild(new Spacer(240,0));
    }
    
    public final void updateLayout() {
        super.updateLayout();      
        // Only the main page's visible height counts toward scrolling.
        contentHeight = mainPage.getVisibleHeight(); 
    }
    

    public final void addItem(FormItem item) { 
    	mainPage.addChild(item);
    }

    public static void showMessage(String text, int timer) {
    	GameCanvas.instance.showMessage(text, timer);
    }

    public final void onOptions() {
    	toggleMenu(); 
    }

	/**
	 * While credits are showing, any key just closes them. With the menu open, UP and DOWN go to
	 * the menu and FIRE selects; other keys are left unconsumed.
	 */
	public final boolean onKey(int key) { 

		if (((OptionsScreen2)GameCanvas.layout).showingCredits) {
			((OptionsScreen2)GameCanvas.layout).showingCredits = false;
			return true;
		}
		
		if (!isMenuOpen()) {
			return super.onKey(key);
		}
		
		if (key != Canvas.UP && key != Canvas.DOWN) {
			if (key == Canvas.FIRE) {
				getMenuLayout().select();
				return true;
			}
			return false;
		}
		
		getMenuLayout().onKey(key);
		return true;
	}
	
	/**
	 * The cast requires the current layout to be an OptionsScreen2.
	 */
	public static OptionsScreen2 getMenuLayout() {
    	return (OptionsScreen2)GameCanvas.layout;
    }
	
    public final boolean isMenuOpen() {
        return getMenuLayout().menuOpen;
    }
    
    public final void toggleMenu() {
    	getMenuLayout().toggleMenu();
        markDirty();
    }

    public final void openUrl(final String url) {
        try {
            GameCanvas.instance.midlet.platformRequest(url);
        }
        catch (Exception ex) {
            // If the platform request fails, the URL is shown in a message for 4 seconds instead.
            showMessage(new StringBuffer("Vai all'indirizzo ").append(url).toString(), 4000);
            ex.printStackTrace();
        }
    }

    public boolean allowsBack() {
        return true;
    }
}
