/*
 * A page whose title bar is built and measured at 240 by 320 when the page is made, with its
 * height kept as the title height.
 */
package unnamed;

public class PageScreen extends OptionsScreen3
{

    public PageScreen(String heading)
    {
        titleItem = ItemFactory.createTitleBar(null, heading);
        titleItem.requestLayout(240, 320);
        titleHeight = titleItem.getVisibleHeight();
    }
}
