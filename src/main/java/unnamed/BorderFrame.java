/*
 * Draws a single-colour rectangular border inside a width by height area, up to depth pixels
 * thick, with a separate line count per side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderFrame
{
  public int depth;
  public int color;
  public int topLines;
  public int rightLines;
  public int bottomLines;
  public int leftLines;
  
	public BorderFrame ( int depth, int color, int filled)
	{
		this.depth = depth;
		this.color = color;
		topLines = leftLines = bottomLines = rightLines = depth;
	}
	
  public final void paintBorder(Graphics g, int width, int height )
  {
    g.setColor(this.color);
    // Pass i draws the i-th line in from each edge, so with depth 2 and width 10 the right side
    // gets x = 9 and x = 8; a side whose count is below depth stops earlier.
    for (int i = 0; i < this.depth; i++)
    {
      if (i < this.topLines)
        g.drawLine(0, i, width - 1, i);
      if (i < this.rightLines)
        g.drawLine(width - i - 1, 0, width - i - 1, height - 1);
      if (i < this.bottomLines)
        g.drawLine(0, height - i - 1, width - 1, height - i - 1);
      if (i < this.leftLines)
        g.drawLine(i, 0, i, height - 1);
    }
  }
}
