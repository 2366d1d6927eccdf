/*
 * A check box with an off image and an on image. It can take focus, and its listener flips its
 * state both when it is selected and when it is deselected.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class DualImageItem extends CheckBox
{

    public DualImageItem(Image offImage, Image onImage)
    {
        super(offImage, onImage);
        interactive = true;
        listener = new ItemListener()
        {
            public final void itemSelected(FormItem item)
            {
                ((CheckBox)item).toggle();
            }

            public final void itemDeselected(FormItem item)
            {
                ((CheckBox)item).toggle();
            }
        };
    }
}
