package unnamed;

import javax.microedition.lcdui.Image;

public final class TextParser {
	/** Parses the specified string into text and image items. Returns the single item if only one was
	 * created, otherwise a LayoutBox holding all of them.
	 */
	public static FormItem parse(String s, int style) {
		int cp = 0;
		int p = 0;
		
		LayoutBox parent = new LayoutBox(style);

		while ((cp = s.indexOf("IMAGE", p)) >= 0) {
			if (cp > p) {
				parent.addChild(new TextItem(s.substring(p, cp)));
			}
			p = s.indexOf(" ", cp);
			if (p == -1) {
				p = s.length();
			}
			// We have image position in source starting from cp position
			Image img = ImageCache.getInstance().getImage(s.substring(cp + 5, p));
			// An image name not found in the cache is dropped silently.
			if (img != null) {
				parent.addChild(new ImageItem(img));
			}
		}
		
		if (p < s.length()) {
			parent.addChild(new TextItem(s.substring(p)));
		}
		
		// Returns the single child directly instead of wrapping it in a box.
		if (parent.children.size() == 1) {
			return parent.getChild(0);
		}
		
		return parent;
	}
}
