package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Checkbox that toggles on both select and deselect.
 */
public final class DualImageItem extends CheckBox
{

    public DualImageItem(Image image, Image image1)
    {
        super(image, image1);
        interactive = true;
        listener = new ItemListener()
        {
            public final void itemSelected(FormItem formitem)
            {
                ((CheckBox)formitem).toggle();
            }

            public final void itemDeselected(FormItem formitem)
            {
                ((CheckBox)formitem).toggle();
            }
        };
    }
}
