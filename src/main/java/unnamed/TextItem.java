package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextItem extends FormItem {
	/**
	 * Text label displayed by this FormItem.
	 */
	public String text = null;

	/** Text wrapped into multiple lines by onLayout(). */
	public String[] lines = null;

	public boolean wrap = true;

	/**
	 * Creates an item showing the given text.
	 */
	public TextItem(String text) {
		this.text = text;
	}

	/** Sets the text used for this label. */
	public final void setText(String text) {
		this.text = text;
		// Only items already laid out are relaid; if the height changes the layout is invalidated,
		// otherwise it is only repainted.
		if (this.laidOut) {
			int prevHeight = this.getVisibleHeight();
			this.onLayout(this.getVisibleWidth(), this.getVisibleHeight());
			if (this.getVisibleHeight() != prevHeight) {
				this.invalidateLayout();
			} else {
				this.requestRepaint();
			}
		}
	}
	
	public final void onLayout(int parentWidth, int parentHeight) {
		this.setWidth(parentWidth);
		int visibleWidth = this.getVisibleWidth();
		
		ViewConfig s = this.style;
		if (this.text != null) {
			this.lines = TextUtils.splitLines(this.text, s.font, visibleWidth - this.getPaddedHeight());
			// A single short line in a non-focusable item is shifted by its measured width.
			if (!this.focusable && this.lines.length == 1 && TextUtils.measureText(s.font, lines[0]) < (visibleWidth - this.getPaddedHeight())) {
				this.setContentWidth(TextUtils.measureText(s.font, lines[0]));
			}			
		} else {
			this.lines = new String[0];
		}

		if (this.wrap) {
			// The gap is added between lines only; for example, 3 lines of height 10 with line spacing 2
			// give 3*12-2 = 34.
			this.setHeight(this.lines.length * (this.getStyleHeight() + s.lineSpacing) - (this.lines.length > 0 ? s.lineSpacing : 0));
		} else {
			this.setHeight(this.getStyleHeight());
		}
	}
	
	public final void paintContent(Graphics g) {
		int h = this.getStyleHeight();
		if (this.lines != null) {
			int y = 0;
			ViewConfig s = this.style;
			int spacing = (s != null) ? s.lineSpacing : 0;
			int flags = (s != null) ? s.flags : Graphics.LEFT;
			int xpos, xAnchor = (flags & Graphics.RIGHT) > 0 ? Graphics.RIGHT : (flags & Graphics.HCENTER) > 0 ? Graphics.HCENTER : Graphics.LEFT;
			xpos = (flags & Graphics.RIGHT) > 0 ? this.getAvailableWidth() : (flags & Graphics.HCENTER) > 0 ? this.getAvailableWidth() / 2 : 0;
			// With wrap off, only the first line is drawn.
			for (int i = 0; i < this.lines.length && (this.wrap || i == 0); i++) {
				// lines starting with "IMAGE" name an image to draw
				if(lines[i].indexOf("IMAGE")==0){
					String k = lines[i].substring(5, lines[i].length());
					ImageCache.getInstance().draw(g, k, this.getVisibleWidth()/2, y, (Graphics.HCENTER | Graphics.TOP));
					// Image lines advance by the image height, not by the text height.
					y += ImageCache.getInstance().getImageHeight(k) + spacing;
				}
				else if (!TextUtils.isMarker(this.lines[i])) {
					TextUtils.drawText(g, this.lines[i], s.font, s.color, xpos, y, (Graphics.TOP | xAnchor));
					y += h + spacing;
				}
			}
		}
	}

}
