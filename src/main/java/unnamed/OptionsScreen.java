/*
 * Shows a page that holds only a spacer. Its menu state lives in the shared GameCanvas.layout
 * object, which is cast to OptionsScreen2 on each use. A key first dismisses the credits if they
 * are shown. While the menu is closed, keys go to the base screen handling.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Options screen; while the menu is open, UP and DOWN move in it and FIRE selects.
 */
public class OptionsScreen extends ScreenManager
{
    public OptionsScreen()
    {
        title = "Opzioni";
        ensureRoot();
        addItem(new Spacer(240, 0));
    }

    public static void showMessage(String text, int timer)
    {
        GameCanvas.instance.showMessage(text, timer);
    }

    public final void onOptions()
    {
        toggleMenu();
    }

    public final boolean onKey(int key)
    {
        // While credits are shown, any key only closes them and is consumed, so it does not also
        // act on the menu.
        if(((OptionsScreen2)GameCanvas.layout).showingCredits)
        {
            ((OptionsScreen2)GameCanvas.layout).showingCredits = false;
            return true;
        }
        if(!isOptionsOpen())
            return super.onKey(key);
        if(key == Canvas.UP || key == Canvas.DOWN)
        {
            getMenuLayout().onKey(key);
            return true;
        } else
        if(key == Canvas.FIRE)
        {
            getMenuLayout().select();
            return true;
        } else
        {
            // Other keys are reported as unhandled while the menu is open.
            return false;
        }
    }

    public final boolean isOptionsOpen()
    {
        return getMenuLayout().menuOpen;
    }

    public final void toggleMenu()
    {
        getMenuLayout().toggleMenu();
        // Marks the screen dirty so the toggled menu is redrawn.
        markDirty();
    }

    public static OptionsScreen2 getMenuLayout()
    {
        return (OptionsScreen2)GameCanvas.layout;
    }
}
