/*
 * Draws the same fixed 100 by 15 row of coloured squares as the counter item, starting at x 20 for
 * 7 slots. Each animation tick advances the count by one, wrapping from dotCount - 1 back to none.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PageIndicator extends FormItem
{

    public int dotCount;
    public int activeDot;

    public PageIndicator()
    {
        dotCount = 7;
        activeDot = 0;
        setFixedSize(100, 15);
    }

    public final void paintContent(Graphics g)
    {
        int x = (100 - (dotCount - 1) * 10) / 2;
        int color = 13209;
        for(int dot = 0; dot < activeDot; dot++)
        {
            g.setColor(color);
            color += 2065;
            g.fillRect(x, 5, 5, 5);
            x += 10;
        }

    }

    public final void onAnimationTick()
    {
        activeDot = (activeDot + 1) % dotCount;
    }

}
