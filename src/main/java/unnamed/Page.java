package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * View class for menus, forms, dialogs and any other screens.
 */
public abstract class Page {
	/** Custom menu title item */
	public FormItem titleItem = null;

	/** Default background color of the view. Set to -1 for transparent view. */
	public static int backgroundColor = 0xffffff;

	/** Descriptive title of this view. */
	public String title = null;

	/** Next view to be displayed. This is set using various navigation methods. */
	public Page nextPage = null;

	/** Was the view loaded asynchronously? */
	public boolean loaded = false;

	/** Key passed to the banner loader when this page is loaded. */
	public String bannerKey;

	public static int screenHeight = 0;

	public static int screenWidth = 0;

	/** Size of the viewable area */
	public int viewHeight = 0;

	public int viewWidth = 0;

	/** Should this view be repainted before user interaction? */
	public boolean dirty = true;

	/** Default font for this View. */
	public static Font font = null;

	/** This variable stores the default font's line height. */
	public static int fontHeight = 0;

	/** Height of the title item, or 0 without a title. */
	public int titleHeight = 0;

	/** Height of the scrollable content. */
	public int contentHeight = 0;

	/**
	 * Offset of the scrolling content.
	 * The exact number of pixels by which the contents of this view
	 * have been currently drawn up.
	 */
	public int scrollOffset = 0;

	/** The number of pixels of one scroll step */
	public static int scrollStep = 40;

	/** The offset to which the View is going to scroll.
	 * This only differs from scrollOffset when this View
	 * is currently doing an animated scrolling operation. */
	public int targetScroll = 0;

	private int animFrame = 5;

	public Page() {
		this.viewHeight = screenHeight;
		this.viewWidth = screenWidth;
	}

	/*
	 * Sets the next view to be displayed.
	 *
	 * @param view Next view to be displayed. <code>null</code> keeps the
	 * current view.
	 */
	public final void navigateTo(Page nextPage) {
		this.nextPage = nextPage;

		showNextPage();
	}

	public static void showNextPage() {
		GameCanvas.instance.reload();
	}

	public static void goBack() {
		GameCanvas.instance.goBack();
	}

	/**
	 * Sets this menu's font.
	 */
	public static void setFont(Font font) {
		Page.font = font;
		// Adds 2 pixels of line spacing to the font height.
		Page.fontHeight = font.getHeight() + 2;
	}

	/** Sets title for the view. */
	public final void setTitle(String title) {
		if (title != null) {
			// A title with IMAGE markers becomes a LayoutBox; without any it is a single item.
			this.titleItem = TextParser.parse(title, 1);
			this.titleItem.tag = "pageTitle";
            this.titleItem.requestLayout(this.viewWidth, this.viewHeight);
			this.titleHeight = this.titleItem.getVisibleHeight();
		} else {
			this.titleHeight = 0;
		}
	}

	/**
	 * Sets the default size of created screens.
	 */
	public static void setScreenSize(int width, int height) {
		Page.screenHeight = height;
		Page.screenWidth = width;
	}

	/**
	 * One has to override this method.
	 */
	public abstract void paintContent(Graphics g);

	/**
	 * Scrolls this Page toward the target offset.
	 */
	public void animateScroll() {
		// animFrame runs from 0 up to 5; each step moves slide*animFrame/5 toward the target, and
		// frame 5 lands on it exactly.
		this.animFrame++;
		int slide = (int) (this.targetScroll - this.scrollOffset);
		this.scrollOffset = this.scrollOffset + (slide * this.animFrame / 5);
		this.markDirty();
	}

	public final void markDirty() {
		this.dirty = true;
	}

	/** A wrapper to the paintContent method. */
	public final void paintPage(Graphics g) {
		g.setFont(font);
		this.dirty = false;
		// Keeps the scroll animating on each paint until frame 5 is reached.
		if (this.animFrame < 5) {
			this.animateScroll();
		}
		int prevClipX = g.getClipX();
		int prevClipY = g.getClipY();
		int prevClipWidth = g.getClipWidth();
		int prevClipHeight = g.getClipHeight();
		// Content is clipped below the title and shifted up by the scroll offset; the clip and
		// translation are undone before the title is drawn on top.
		g.setClip(0, this.titleHeight, this.viewWidth, this.viewHeight - this.titleHeight);
		g.translate(0, -this.scrollOffset + this.titleHeight);

		// don't draw background if it's transparent
		if (backgroundColor != -1) {
			g.setColor(backgroundColor);
			g.fillRect(0, 0, this.viewWidth, this.viewHeight - this.titleHeight);
		}
		this.paintContent(g);
		g.translate(0, +this.scrollOffset - this.titleHeight);
		g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
		this.paintTitle(g);
	}

	/** Hook for subclasses; does nothing by default. */
	public void onTick() {
	}
	
	/**
	 * Paints the title item of this View, if any.
	 */
	public final void paintTitle(Graphics g) {
		if (this.titleItem != null) {
			this.titleItem.paint(g);
		}
	}

	/** Scrolls the view toward the given offset. */
	public final void scrollTo(int targetScroll) {
		// Clamped to 0 through the maximum scroll. If the content is shorter than the view, the
		// maximum is negative and the result is 0.
		this.targetScroll = Math.max(0, Math.min(targetScroll, this.titleHeight + this.contentHeight - this.viewHeight));
		this.animFrame = 0;
		this.animateScroll();
	}

	public final void pageDown() {
		// Scrolls down only while content remains below the visible area.
		if (this.contentHeight - this.targetScroll > this.viewHeight - this.titleHeight) {
            this.scrollTo(this.targetScroll + scrollStep);
        }
	}

	public final void pageUp() {
		if (this.targetScroll > 0) {
            this.scrollTo(this.targetScroll - scrollStep);
        }
	}

	/**
	 * Handles the action of the activated item.
	 */
	public void onAction() {
		// nothing
	}

	/**
	 * Called when the user presses a key.
	 */
	public boolean onKey(int key) {
		// UP and DOWN are consumed and return true; other keys return false and are left to the
		// caller.
		if (key == Canvas.UP) {
			this.pageUp();
		} else {
			if (key == Canvas.DOWN) {
				this.pageDown();
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Called by the loader thread before the page is marked as loaded.
	 */
	public void onLoad() {
		// nothing
	}

	/** Called when the page is left without being kept in the history. */
	public void onLeave() {
		// nothing
	}

	/** Hook for subclasses; does nothing by default. */
	public void onAppear() {
		// nothing
	}

	/** Hook for subclasses; does nothing by default. */
	public void onOptions() {
	}

	/** Hook for subclasses; does nothing by default. */
	public void updateLayout() {
	}

	/** Hook for subclasses; does nothing by default. */
	public void onFinish() {
		// nothing
	}

}
