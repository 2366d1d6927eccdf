/*
 * Replacing the image triggers a full relayout when its size changes and only a repaint when the
 * size matches. Layout then takes the content size straight from the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Item sized exactly to its image, drawn at top-left.
 */
public class ImageItem extends FormItem
{

    public Image image;

    public ImageItem(Image initialImage)
    {
        image = null;
        image = initialImage;
    }

    public final void setImage(Image newImage)
    {
        // The current image must be set before this call. For example, a 32x32 image replaced by
        // another 32x32 image only repaints.
        if(newImage.getWidth() != image.getWidth() || newImage.getHeight() != image.getHeight())
            invalidateLayout();
        else
            requestRepaint();
        image = newImage;
    }

    public final void onLayout(int maxW, int maxH)
    {
        setContentHeight(image.getHeight());
        setContentWidth(image.getWidth());
    }

    public final void paintContent(Graphics g)
    {
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
