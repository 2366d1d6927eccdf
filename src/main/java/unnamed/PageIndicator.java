package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Row of up to 7 dots in a 100x15 area, showing activeDot of them.
 */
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
        // Centers the dots: with 7 dots at spacing 10, (100-60)/2 starts at 20.
        int i = (100 - (dotCount - 1) * 10) / 2;
        int j = 13209;
        for(int k = 0; k < activeDot; k++)
        {
            g.setColor(j);
            j += 2065;
            g.fillRect(i, 5, 5, 5);
            i += 10;
        }

    }

    public final void onAnimationTick()
    {
        activeDot = (activeDot + 1) % dotCount;
    }

}
