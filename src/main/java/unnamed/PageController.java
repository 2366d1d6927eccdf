package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Primary controller of the application UI.
 */
public abstract class PageController implements Runnable {
	public static String lastUpdate = null;
	
	public int headerHeight = 0;
	
	public int footerHeight = 0;
	
	/** Current page */
	public Page currentPage = null;

	/** Pages that are kept when navigating away from them. */
	public Vector history = new Vector();

	/** Name of the banner image. */
	public String bannerName = null;

	public abstract void paintHeader(Graphics g);

	public abstract void paintFooterBackground(Graphics g);

	/**
	 * Called before opening the first page.
	 */
	public void onCreate() {
	}

	/**
	 * Is banner image available?
	 */
	public static boolean isAdEnabled() {
		return false;
	}

	/**
	 * Returns the banner key for the specified screen name.
	 */
	public static String bannerKeyFor(String screenName) {
		// For example, "home" gives "banner_pre_home".
		return "banner_pre_" + screenName;
	}

	/**
	 * Should a preloader be displayed for this screen?
	 */
	public static boolean shouldPreload() {
		return false;
	}

	public static String getBannerName() {
		return null;
	}

	/**
	 * Loads the banner image into the cache.
	 */
	public final void loadBanner(String bannerKey) {
        // The bannerKey argument is ignored; the name always comes from getBannerName.
        this.bannerName = getBannerName();
		ImageCache.getInstance().cacheImage(bannerName, false);
	}

	public static boolean isFullScreen() {
		return false;
	}

	/**
	 * Loads the current page; run in a separate thread.
	 */
	public void run() {
		try {
			if (shouldPreload()) {
                this.loadBanner(this.currentPage.bannerKey);
                // Shrinks the view by the banner height to leave room for it.
                this.currentPage.viewHeight -= ImageCache.getInstance().getImageHeight(this.bannerName);
            }

            this.currentPage.onLoad();
			// Set only after onLoad has returned, so the page is marked loaded once its loading
			// is complete.
			this.currentPage.loaded = true;

			GameCanvas.instance.showPendingPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Hook for subclasses; does nothing by default. */
	public void onTick() {
	}

	/*
	 * Tells whether the specified page is kept in the history when
	 * leaving it. Pages that are not kept get onLeave called.
	 */
	public boolean canLeave(Page page) {
		return true;
	}

	/**
	 * Moves to the next page of the current one and returns it.
	 */
	public final Page nextPage() {
		// Temporary images are cleared before switching pages.
		ImageCache.getInstance().clearTemp();

		if (this.currentPage != null) {
			if (this.canLeave(this.currentPage)) {
                this.history.addElement(this.currentPage);
            } else {            	
            	this.currentPage.onLeave();
            }
		}

		// Throws a NullPointerException if there is no current page.
		this.currentPage = this.currentPage.nextPage;
		return this.currentPage;
	}

	/**
	 * Starts asynchronous loading of information.
	 */
	public final void startAsync() {
		new Thread(this).start();
	}

	/**
	 * Have we had a previous screen?
	 */
	public final boolean hasHistory() {
		if (this.history.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Navigates to previously opened view or
	 * does nothing if view history is empty.
	 */
	public boolean goBack() {
		if (this.history.size() > 0) {
			ImageCache.getInstance().clearTemp();
			this.currentPage = (Page) this.history.lastElement();
			this.currentPage.dirty = true;

			// Removes the last entry, the page just restored, even if the same page was pushed twice.
			this.history.removeElementAt(this.history.size() - 1);
			return true;
		}
		return false;
	}

	public static boolean isBannerFirst() { 
		return false; 
	}
	
	/** Perform painting of the page. */
	public void paintPage(Graphics g, Page page) {
		page.paintPage(g);
	}
}
