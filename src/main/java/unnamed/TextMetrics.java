/*
 * Font interface that the text helpers use to measure string widths, give the line height and draw
 * text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface TextMetrics
{
	public abstract int stringWidth(String s) ;
	public abstract void drawString(Graphics g, String text, int layoutWidth, int y, int flags);
	public abstract int lineHeight() ;
}
