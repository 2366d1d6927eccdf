package unnamed;

/**
 * Options screen; while the menu is open, keys 1 and 6 move in it and 8 selects.
 */
public class OptionsScreen extends ScreenManager
{
    public OptionsScreen()
    {
        title = "Opzioni";
        ensureRoot();
        addItem(new Spacer(240, 0));
    }

    public static void showMessage(String s, int i)
    {
        GameCanvas.instance.showMessage(s, i);
    }

    public final void onOptions()
    {
        toggleMenu();
    }

    public final boolean onKey(int i)
    {
        // A key press while credits show only dismisses them.
        if(((OptionsScreen2)GameCanvas.layout).showingCredits)
        {
            ((OptionsScreen2)GameCanvas.layout).showingCredits = false;
            return true;
        }
        if(!isOptionsOpen())
            return super.onKey(i);
        if(i == 1 || i == 6)
        {
            getMenuLayout().onKey(i);
            return true;
        } else
        if(i == 8)
        {
            getMenuLayout().select();
            return true;
        } else
        {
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
        markDirty();
    }

    public static OptionsScreen2 getMenuLayout()
    {
        return (OptionsScreen2)GameCanvas.layout;
    }
}
