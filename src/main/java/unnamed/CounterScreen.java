/*
 * A fixed 100 by 15 item that draws a growing row of coloured squares. A repeating one-second tick
 * task is pushed on the screen stack when the item is built, and that task is stopped when the
 * item leaves its parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CounterScreen extends FormItem
{

    public int dotCount;
    public int activeDot;
    public int tickCount;
    public ProgressTask timer;

    public CounterScreen()
    {
        dotCount = 7;
        activeDot = 0;
        tickCount = 0;
        timer = null;
        setFixedSize(100, 15);
        timer = new AnimationTick(this, 1000);
        ScreenStack.getInstance().push(timer);
    }

    public final void removeFromParent()
    {
        super.removeFromParent();
        timer.stop();
    }

    public final void paintContent(Graphics g)
    {
        // Centres dotCount slots spaced 10 apart: with 7 slots, (100 - 60) / 2 = 20, so the first
        // square starts at x 20.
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
        tickCount++;
        // Adds one square every sixth tick. After dotCount - 1 squares it wraps back to none and
        // requests a new layout.
        if(tickCount > 5)
        {
            tickCount = 0;
            activeDot = (activeDot + 1) % dotCount;
            invalidateLayout();
        }
    }

}
