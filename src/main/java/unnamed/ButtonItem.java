/*
 * Draws a fixed 124 by 28 interactive button: a cached background image chosen by selection state,
 * an optional icon at the top-left corner, and a centred bold label whose font also follows
 * selection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonItem extends FormItem {
	public Image icon = null;
	
	public String label = null;	
	
	public ButtonItem(Image icon, String label) {
		this.icon = icon;
		this.label = label;
		this.interactive=true;
		this.setFixedSize(124, 28);		
	}
	
	public final void paintContent(Graphics g) {
		Image box = null;
		if (this.selected) {
			box  = ImageCache.getInstance().getImage("baseButton");
		} else {
			box = ImageCache.getInstance().getImage("baseButtonOff");
		}
		g.drawImage(box, 0, 0, Graphics.TOP | Graphics.LEFT);
		int pl = 0;
		if (this.icon != null) {
			int ih = 3;
			g.drawImage(this.icon, ih, ih, (Graphics.TOP | Graphics.LEFT));
			pl=this.icon.getWidth()/2;
		}
		// 14 is half the fixed height of 28, so the label line sits centred vertically.
		int ty = 14 - (this.getStyleHeight() / 2);		
		
		// Centres the label in the space right of half the icon; e.g. width 124 and a 20-pixel
		// icon give pl 10 and tx 10 + 114/2 = 67.
		int tx = pl + (this.getVisibleWidth() - pl)/2;

		BitmapFont f = (this.selected) ? Styles.boldBlackFont : Styles.boldGreyFont;
		TextUtils.drawText(g, this.label, f, 0x006699, tx, ty, (Graphics.HCENTER | Graphics.TOP));
	}
}
