package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Container that lays children out in a row (align 1), a column (align 0) or stacked at one origin
 * (align 2); focus moves through children by index.
 */
public class LayoutBox extends FormItem
{

    public Vector children;
    public int align;
    public boolean forward;
    public int savedFocus;
    public int focusIndex;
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

    public LayoutBox(int i)
    {
        this();
        align = i;
    }

    public final void updateStyle()
    {
        super.updateStyle();
        for(int i = 0; i < children.size(); i++)
            getChild(i).updateStyle();

    }

    /**
     * Adding a child makes it ours and invalidates this box's layout, so the next paint relays
     * everything.
     */
    public final void addChild(FormItem formitem)
    {
        formitem.parent = this;
        children.addElement(formitem);
        invalidateLayout();
    }

    public final void addChildAt(FormItem formitem, int i, int j)
    {
        addChild(formitem);
        formitem.layoutAt(i, j);
    }

    public final void removeChild(FormItem formitem)
    {
        children.removeElement(formitem);
        invalidateLayout();
    }

    public final FormItem getChild(int i)
    {
        return (FormItem)children.elementAt(i);
    }

    /**
     * The main-axis total k1 grows per child and each later child is offered only the space left,
     * e.g. width 240 after children 100 and 60 leaves 80 for the third.
     */
    public final void onLayout(int k, int l)
    {
        int k1 = 0;
        int l1 = 0;
        setSize(k, l);
        Object obj = null;
        for(int i1 = 0; i1 < children.size(); i1++)
        {
            FormItem formitem = getChild(i1);
            if(align == 1)
            {
                formitem.requestLayout(getAvailableWidth() - k1, getAvailableHeight());
                k1 += formitem.getVisibleWidth();
                l1 = Math.max(l1, formitem.getVisibleHeight());
            } else
            if(align == 0)
            {
                formitem.requestLayout(getAvailableWidth(), getAvailableHeight() - k1);
                k1 += formitem.getVisibleHeight();
                l1 = Math.max(l1, formitem.getVisibleWidth());
            } else
            if(align == 2)
                formitem.requestLayout(getAvailableWidth(), getAvailableHeight());
        }

        // Own size is set only while still unsized; a stacked box (align 2) never grows here.
        if(layoutState == 0)
            if(align == 1)
            {
                setContentHeight(l1);
                setContentWidth(k1);
            } else
            if(align == 0)
            {
                setContentHeight(k1);
                setContentWidth(l1);
            }
    }

    /**
     * Offsets are assigned before super.computeAbsolute so the children's absolute positions,
     * computed after, include them.
     */
    public final void computeAbsolute()
    {
        if(align != 2)
        {
            int i = 0;
            Object obj = null;
            ViewConfig viewconfig = style;
            for(int j = 0; j < children.size(); j++)
            {
                FormItem formitem = getChild(j);
                // style flags choose start, end or centered placement on the cross axis
                if(align == 1)
                {
                    // When not forward, the row fills from the right edge: the first child of
                    // width 30 in width 240 sits at 210.
                    formitem.offsetX = forward ? i : getAvailableWidth() - i - formitem.getVisibleWidth();
                    i += formitem.getVisibleWidth();
                    formitem.offsetY = viewconfig != null && (viewconfig.flags & 0x10) <= 0 ? (viewconfig.flags & 0x20) > 0 ? getAvailableHeight() - formitem.getVisibleHeight() : (getAvailableHeight() - formitem.getVisibleHeight()) / 2 : 0;
                } else
                if(align == 0)
                {
                    formitem.offsetY = i;
                    i += formitem.getVisibleHeight();
                    formitem.offsetX = viewconfig != null && (viewconfig.flags & 4) <= 0 ? (viewconfig.flags & 8) > 0 ? getAvailableWidth() - formitem.getVisibleWidth() : (getAvailableWidth() - formitem.getVisibleWidth()) / 2 : 0;
                }
            }

        }
        super.computeAbsolute();
        for(int k = 0; k < children.size(); k++)
            getChild(k).computeAbsolute();

    }

    /**
     * Children are assumed ordered along the scroll direction, so painting stops at the first
     * invisible child after a visible run.
     */
    public final void paintContent(Graphics g)
    {
        Object obj = null;
        boolean flag = false;
        for(int i = 0; i < children.size(); i++)
        {
            FormItem formitem = getChild(i);
            if(FocusManager.instance.isVisible(formitem))
            {
                flag = true;
                formitem.paint(g);
                continue;
            }
            if(flag)
                return;
        }

    }

    /**
     * Key codes 1 and 2 step back and 5 and 6 step forward along the matching axis; a reversed row
     * swaps them. The first call only resets to index 0 without stepping.
     */
    public final boolean moveFocus(int i)
    {
        if(firstFocus)
        {
            focusIndex = 0;
            firstFocus = false;
        } else
        if(align != 1 && i == 1 || align != 0 && i == 2)
        {
            if(align == 1 && !forward)
                focusIndex++;
            else
                focusIndex--;
        } else
        {
            // Keys across this box's axis are refused so the parent can handle them.
            if((align == 1 || i != 6) && (align == 0 || i != 5))
                return false;
            if(align == 1 && !forward)
                focusIndex--;
            else
                focusIndex++;
        }
        return true;
    }

    public final FormItem nextFocusable(int i)
    {
        return moveFocus(i) && focusIndex >= 0 && focusIndex < children.size() ? getChild(focusIndex) : null;
    }

    /**
     * Walks children in key direction until one is visible and interactive or holds such a
     * descendant; invisible ones are skipped.
     */
    public final FormItem findFocusable(int i)
    {
        // Focus arriving from outside restarts at the first child.
        if(!isFocusActive())
            firstFocus = true;
        FormItem formitem = nextFocusable(i);
        FormItem formitem1;
        for(formitem1 = null; formitem1 == null && formitem != null;)
        {
            if(formitem.visible && FocusManager.instance.isVisible(formitem))
            {
                formitem1 = formitem.interactive ? formitem : null;
                if(formitem1 == null)
                    formitem1 = formitem.findFocusable(i);
                if(formitem1 != null)
                {
                    savedFocus = focusIndex;
                    continue;
                }
                formitem = nextFocusable(i);
                continue;
            }
            formitem = nextFocusable(i);
        }

        return formitem1;
    }

    /**
     * Restores focusIndex to the last successful child so a failed search leaves the position
     * unchanged, then asks the parent.
     */
    public final FormItem findFocusOrParent(int i)
    {
        FormItem formitem = findFocusable(i);
        focusIndex = savedFocus;
        if(formitem == null && parent != null)
            formitem = parent.findFocusOrParent(i);
        return formitem;
    }

    public final boolean isFocusActive()
    {
        return FocusManager.instance.contains(this);
    }
}
