/*
 * Drives the options screen: a page controller that starts on a splash page, paints a background
 * or credits image, and slides a three-entry menu in from y 320 through a MoveAnimation run by the
 * shared ScreenStack. UP and DOWN move the highlight with wrap-around, and select acts on the
 * highlighted entry. transition is set while an animation is pending and cleared by
 * clearTransition. Each tick advances the animations and sets the lights to level 100.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsScreen2 extends PageController {
	
	public boolean showingCredits = false;
	public FormItem infoPanel = null;
	public boolean menuOpen = false;
	private FormItem[] menuItems = null;
	private int selected = 0;
	private LayoutBox menu = null;
	private ScreenStack animations = null;
	private MoveAnimation transition = null;
	
	/**
	 * The white and black image fonts become the canvas footer and message fonts.
	 */
	public OptionsScreen2() {
		headerHeight = 0;
		footerHeight = 29;
		
		animations = ScreenStack.getInstance();
		GameCanvas.footerFont = Styles.whiteFont;
		GameCanvas.messageFont = Styles.blackFont;
				
		buildMenu();
	}

	private void buildMenu() {
		menuItems = new FormItem[3];
		menu = new LayoutBox();
		menu.tag = "options";
		menu.addChild(menuItems[0] = new OptionItem("Info e Costi"));
		menu.addChild(menuItems[1] = new OptionItem("Credits"));
		menu.addChild(menuItems[2] = new OptionItem("Chiudi"));
		menu.addChild(new Spacer(20, 50));
	
		// The menu starts at y 320, the closed position that toggleMenu animates from and back to.
		menu.layoutAt(0, 320);
		menu.requestLayout(120, 320);
		
		menuItems[0].setSelected(true);
	}

	public final boolean canLeave(Page page) {
		// Whether an OptionsScreen3 page may be left is decided by that page; any other page may
		// always be left.
		if (page instanceof OptionsScreen3) {
			OptionsScreen3 pc = (OptionsScreen3) page;
			return pc.allowsBack();
		}
		else {
			return true;
		}
	}
	
	/**
	 * Slides the options menu in or out.
	 */
	public final void toggleMenu() {
		// The state flips before the animation starts, and paintPage still draws the menu while
		// closing because transition remains set.
		menuOpen = !menuOpen;
		GameCanvas.instance.needsRepaint = true;
			
		if (menuOpen) {
			// The last four arguments go from 0,320 to 0,225 when opening and the reverse when
			// closing.
			transition = new MoveAnimation(menu, 4, 0, 320, 0, 225);
		}
		else {
			transition = new MoveAnimation(menu, 4, 0, 225, 0, 320);
		}
		
		transition.listener = this;
		ScreenStack.getInstance().push(transition);
	}
	
	public final void paintFooterBackground(Graphics g) {
		if (!showingCredits) {
			ImageCache.getInstance().draw(g, "footer", 0, 0, 20);
		}
	}
	
	public final void paintHeader(Graphics g) {
		if (infoPanel != null) {
			infoPanel.paint(g);
		}
	}
	
	public final void onTick() {
		super.onTick();
		if (transition != null) {
			// While an animation is pending, the page is marked dirty on each tick so the moving
			// menu is repainted.
			GameCanvas.instance.currentPage.markDirty();
		}
			
		animations.update();
		DeviceControl.setLights(0, 100);
	}
	
	public final boolean goBack() {
		if (menuOpen) {
			toggleMenu();
		}
		// An open menu is closed first, and the normal back handling runs in either case.
		return super.goBack();
	}
	
	public final void paintPage(Graphics g, Page page) {
		if (showingCredits) {
			ImageCache.getInstance().draw(g, "credits", 0, 0, 20);
		}
		else {
			ImageCache.getInstance().draw(g, "bg", 0, 0, 20);
			super.paintPage(g, page);
			if (
				menuOpen
				||
				transition != null
			) {
				menu.paint(g);
			}
		}
	}
	
	public final void onCreate() {
		currentPage = new SplashScreen();
		currentPage.onLoad();
		currentPage.loaded = true;
	}
	
	public final void onKey(int keyCode) {
		/**
		 * Handle menu selection
		 */
		if (keyCode == Canvas.UP) {
			moveSelection(-1);
		}
		else
		if (keyCode == Canvas.DOWN) {
			moveSelection(+1);
		}
	}
	
	private void moveSelection(int o) {
		// Adding the length before the modulo keeps the index non-negative: from 0 with -1,
		// (0-1+3)%3 = 2, the last entry.
		int s = (selected + o + menuItems.length) % menuItems.length;
		menuItems[selected].setSelected(false);
		menuItems[s].setSelected(true);
		selected = s;
	}
	
	public final void select() {
		switch (selected) {
			case 0: /* Info and cost */
				toggleMenu();
				// Shows the configured cost text, which is null if the infocosti section was
				// missing.
				GameCanvas.instance.showMessage(ConfigLoader.costi, 4000);
				break;
				
			case 1: /* Credits */
				toggleMenu();
				showingCredits = true;
				break;
				
			case 2: /* Close */
				GameCanvas.instance.midlet.exit();
				break;
		}
		
		
		
		if (selected == 3) {
			toggleMenu();
			currentPage.navigateTo(new DebugLog());
		}
	}

	public final void clearTransition() {
		transition = null;
	}
}
