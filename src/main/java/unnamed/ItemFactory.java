/*
 * Static helpers that build text items tagged for a style (link, small text, title, message), the
 * home logo image item, and title bars, so callers need not set tags and flags themselves.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ItemFactory {

	/**
	 * Builds a TextItem with the given tag and flags; the shortcuts below always pass false for
	 * focusable and clipping.
	 */
	public static TextItem createItem(String text, String tag, boolean interactive, boolean focusable, boolean clipping) {
		TextItem item = new TextItem(text);
		item.tag = tag;
		item.interactive = interactive;
		item.focusable = focusable;
		item.clipping = clipping;
		return item;
	}

	public static TextItem createLink(String text) {
		// Links are the only interactive shortcut; the other text shortcuts pass false for every
		// flag.
		return createItem(text, "link", true, false, false);
	}

	public static TextItem createSmallText(String text) {
		return createItem(text, "smallText", false, false, false);
	}

	public static TextItem createTitle(String text) {
		return createItem(text, "title", false, false, false);
	}

	public static TextItem createMessage(String text) {
		return createItem(text, "message", false, false, false);
	}

	/**
	 * The logo image comes from the shared image cache under the name "homelogo".
	 */
	public static ImageItem createHomeLogo() {
		return new ImageItem(ImageCache.getInstance().getImage("homelogo"));
	}

	/**
	 * Returned as the base FormItem type.
	 */
	public static FormItem createTitleBar(Image icon, String title) {
		return new TitleBar(icon, title);
	}
}
