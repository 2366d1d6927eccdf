/*
 * A page whose content is one root layout box, created on first use, that items are added to and
 * that a focus manager walks. updateLayout creates the root, creates or clears the focus manager,
 * and makes it the shared instance. It then lays the root out to the view size, records the
 * content height and copies the scroll viewport into the focus manager. Painting lays the root out
 * again only when it is not laid out. animateScroll resyncs the viewport after each scroll step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BaseScreen extends Page
{

    public LayoutBox rootBox;
    public FocusManager focusManager;
    public static String pageTag = "textPage";
    public boolean built;

    public BaseScreen()
    {
        rootBox = null;
        focusManager = null;
        built = false;
    }

    public void updateLayout()
    {
        // Creates the root if no item was added yet, so layout never works on a missing box.
        ensureRoot();
        rootBox.tag = pageTag;
        built = true;
        if(focusManager == null)
        {
            focusManager = new FocusManager(this);
            focusManager.items = rootBox;
        } else
        {
            focusManager.clearFocus();
        }
        // Layout, painting and focus code read FocusManager.instance, so this screen's manager is
        // published here and again in onAppear.
        FocusManager.instance = focusManager;
        rootBox.requestLayout(viewWidth, viewHeight);
        contentHeight = rootBox.getVisibleHeight();
        syncViewport();
        focusManager.scrollDown();
    }

    public void onLoad()
    {
        if(rootBox != null && !built)
            updateLayout();
    }

    public final void ensureRoot()
    {
        // The root passes its layout and repaint requests on to this screen as dirty marks, so the
        // page is redrawn.
        if(rootBox == null)
            rootBox = new LayoutBox() {

                public final BaseScreen outer;

                {
                    outer = BaseScreen.this;
                }

                public final void invalidateLayout()
                {
                    super.invalidateLayout();
                    outer.markDirty();
                }

                public final void requestRepaint()
                {
                    super.requestRepaint();
                    outer.markDirty();
                }
            };
    }

    public void addItem(FormItem item)
    {
        ensureRoot();
        rootBox.addChild(item);
    }

    private void syncViewport()
    {
        focusManager.viewX = 0;
        focusManager.viewY = scrollOffset;
        focusManager.viewWidth = viewWidth;
        // The title bar takes part of the view, so focus visibility is checked against the height
        // below it.
        focusManager.viewHeight = viewHeight - titleHeight;
    }

    public final void paintContent(Graphics g)
    {
        if(!rootBox.laidOut)
        {
            rootBox.activate(viewWidth, viewHeight);
            contentHeight = rootBox.getVisibleHeight();

            syncViewport();
        }
        rootBox.paint(g);
    }

    private static boolean canHandleKeyFallback()
    {
        return false;
    }

    public boolean onKey(int key)
    {
        boolean moved;
        // The result is whether focus moved. The fallback for an unmoved but still visible focus
        // also gives false.
        if(!(moved = focusManager.moveFocus(key)) && focusManager != null && focusManager.focused != null && focusManager.isVisible(focusManager.focused))
            return canHandleKeyFallback();
        else
            return moved;
    }

    public void onAppear()
    {
        FocusManager.instance = focusManager;
    }

    public final void animateScroll()
    {
        super.animateScroll();
        syncViewport();
    }
}
