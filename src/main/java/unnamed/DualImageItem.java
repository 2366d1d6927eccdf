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
        listener = new Object()
        {
            public final void onSelect(FormItem formitem)
            {
                ((CheckBox)formitem).toggle();
            }

            public final void onDeselect(FormItem formitem)
            {
                ((CheckBox)formitem).toggle();
            }
        };
    }
}
