/*
 * A container item that lays out its children in a row (align 1), a column (align 0) or stacked
 * over the same area (align 2). It then places the children, paints them and moves focus through
 * them. Layout offers each child what is left on the main axis, and sizes the box to the sum of
 * the children and their largest cross size. computeAbsolute sets child offsets and recurses.
 * Focus search steps an index through the children by arrow key and looks inside children that
 * cannot take focus. It hands the search to the parent when nothing in this box can take focus.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class LayoutBox extends FormItem
{

    public Vector children;
    public int align;
    /**
     * When false, a row places its children from the right edge and swaps the meaning of LEFT and
     * RIGHT.
     */
    public boolean forward;
    /**
     * Index of the child that last gave focus; findFocusOrParent puts focusIndex back to it after
     * each search.
     */
    public int savedFocus;
    /**
     * Cursor moved by moveFocus. It may go below 0 or past the last child, and nextFocusable
     * treats that as no child.
     */
    public int focusIndex;
    /**
     * While set, the next moveFocus starts at index 0 instead of stepping.
     */
    public boolean firstFocus;

    public LayoutBox()
    {
        children = null;
        align = 0;
        forward = true;
        savedFocus = -1;
        focusIndex = -1;
        firstFocus = true;
        children = new Vector();
    }

    public LayoutBox(int alignMode)
    {
        this();
        align = alignMode;
    }

    public final void updateStyle()
    {
        super.updateStyle();
        for(int i = 0; i < children.size(); i++)
            getChild(i).updateStyle();

    }

    public final void addChild(FormItem item)
    {
        // The parent link lets this child's findFocusOrParent climb back up to the box.
        item.parent = this;
        children.addElement(item);
        invalidateLayout();
    }

    public final void addChildAt(FormItem item, int x, int y)
    {
        addChild(item);
        // Sets the child's position. computeAbsolute reassigns offsets only for rows and columns,
        // so a stacked box keeps these.
        item.layoutAt(x, y);
    }

    public final void removeChild(FormItem item)
    {
        children.removeElement(item);
        invalidateLayout();
    }

    public final FormItem getChild(int index)
    {
        return (FormItem)children.elementAt(index);
    }

    /**
     * The main-axis total grows per child and each later child is offered only the space left,
     * e.g. width 240 after children 100 and 60 leaves 80 for the third.
     */
    public final void onLayout(int maxW, int maxH)
    {
        int mainSize = 0;
        int crossSize = 0;
        // The box first takes the whole space it is offered; rows and columns then replace the
        // content size with the measured totals.
        setSize(maxW, maxH);
        for(int i = 0; i < children.size(); i++)
        {
            FormItem child = getChild(i);
            if(align == 1)
            {
                child.requestLayout(getAvailableWidth() - mainSize, getAvailableHeight());
                mainSize += child.getVisibleWidth();
                crossSize = Math.max(crossSize, child.getVisibleHeight());
            } else
            if(align == 0)
            {
                child.requestLayout(getAvailableWidth(), getAvailableHeight() - mainSize);
                mainSize += child.getVisibleHeight();
                crossSize = Math.max(crossSize, child.getVisibleWidth());
            } else
            if(align == 2)
                child.requestLayout(getAvailableWidth(), getAvailableHeight());
        }

        // The totals are applied only when layoutState is 0. A stacked box (align 2) keeps the
        // size from setSize.
        if(layoutState == 0)
            if(align == 1)
            {
                setContentHeight(crossSize);
                setContentWidth(mainSize);
            } else
            if(align == 0)
            {
                setContentHeight(mainSize);
                setContentWidth(crossSize);
            }
    }

    public final void computeAbsolute()
    {
        // Children of a stacked box keep their own offsets; only rows and columns are placed here.
        if(align != 2)
        {
            int pos = 0;
            ViewConfig config = style;
            for(int i = 0; i < children.size(); i++)
            {
                FormItem child = getChild(i);
                // style flags choose start, end or centered placement on the cross axis
                if(align == 1)
                {
                    // A reversed row counts from the right edge. For example, width 240 with
                    // earlier children totalling 50 puts a 30-wide child at 240 - 50 - 30 = 160.
                    child.offsetX = forward ? pos : getAvailableWidth() - pos - child.getVisibleWidth();
                    pos += child.getVisibleWidth();
                    // With no style, or with TOP set, the child sits at 0. Centred, a 10-high
                    // child in a height of 40 gets (40 - 10) / 2 = 15.
                    child.offsetY = config != null && (config.flags & Graphics.TOP) <= 0 ? (config.flags & Graphics.BOTTOM) > 0 ? getAvailableHeight() - child.getVisibleHeight() : (getAvailableHeight() - child.getVisibleHeight()) / 2 : 0;
                } else
                if(align == 0)
                {
                    child.offsetY = pos;
                    pos += child.getVisibleHeight();
                    child.offsetX = config != null && (config.flags & Graphics.LEFT) <= 0 ? (config.flags & Graphics.RIGHT) > 0 ? getAvailableWidth() - child.getVisibleWidth() : (getAvailableWidth() - child.getVisibleWidth()) / 2 : 0;
                }
            }

        }
        // The box's own position is computed before each child's, and each child then recurses
        // into its own children.
        super.computeAbsolute();
        for(int i = 0; i < children.size(); i++)
            getChild(i).computeAbsolute();

    }

    public final void paintContent(Graphics g)
    {
        boolean painted = false;
        for(int i = 0; i < children.size(); i++)
        {
            FormItem child = getChild(i);
            // Invisible children before the visible run are skipped. Once the run has been
            // painted, the first invisible child after it ends the loop.
            if(FocusManager.instance.isVisible(child))
            {
                painted = true;
                child.paint(g);
                continue;
            }
            if(painted)
                return;
        }

    }

    /**
     * UP and LEFT step back and DOWN and RIGHT step forward along the matching axis; a reversed row
     * swaps them. The first call only resets to index 0 without stepping.
     */
    public final boolean moveFocus(int key)
    {
        if(firstFocus)
        {
            focusIndex = 0;
            firstFocus = false;
        } else
        if(align != 1 && key == Canvas.UP || align != 0 && key == Canvas.LEFT)
        {
            if(align == 1 && !forward)
                focusIndex++;
            else
                focusIndex--;
        } else
        {
            // Any other key, or an arrow across the axis, is refused and leaves the index
            // unchanged. For example, LEFT in a column returns false. A stacked box accepts all
            // four arrows.
            if((align == 1 || key != Canvas.DOWN) && (align == 0 || key != Canvas.RIGHT))
                return false;
            if(align == 1 && !forward)
                focusIndex--;
            else
                focusIndex++;
        }
        return true;
    }

    public final FormItem nextFocusable(int key)
    {
        // Gives null both when the key is refused and when the index runs off either end.
        return moveFocus(key) && focusIndex >= 0 && focusIndex < children.size() ? getChild(focusIndex) : null;
    }

    public final FormItem findFocusable(int key)
    {
        // When this box holds no focus yet, the search starts again from child 0.
        if(!isFocusActive())
            firstFocus = true;
        FormItem child = nextFocusable(key);
        FormItem found;
        for(found = null; found == null && child != null;)
        {
            // Hidden or off-screen children are stepped over. A child that cannot take focus is
            // searched inside. The loop stops at the first hit and records its index.
            if(child.visible && FocusManager.instance.isVisible(child))
            {
                found = child.interactive ? child : null;
                if(found == null)
                    found = child.findFocusable(key);
                if(found != null)
                {
                    savedFocus = focusIndex;
                    continue;
                }
                child = nextFocusable(key);
                continue;
            }
            child = nextFocusable(key);
        }

        return found;
    }

    public final FormItem findFocusOrParent(int key)
    {
        FormItem found = findFocusable(key);
        // Restores the last index that gave focus, so a failed search does not leave the cursor
        // off the end.
        focusIndex = savedFocus;
        if(found == null && parent != null)
            found = parent.findFocusOrParent(key);
        return found;
    }

    public final boolean isFocusActive()
    {
        // True when the shared focus manager reports this box as holding the current focus.
        return FocusManager.instance.contains(this);
    }
}
