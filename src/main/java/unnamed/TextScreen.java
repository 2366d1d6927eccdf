/*
 * A base screen with a title and one text item; the first setText adds the item, and later calls
 * only change its text.
 */
package unnamed;

public class TextScreen extends BaseScreen
{

    public TextItem textBlock;

    public TextScreen(String title, String text)
    {
        textBlock = null;
        setTitle(title);
        setText(text);
    }

    public final void setText(String text)
    {
        if(textBlock == null)
            addItem(textBlock = new TextItem(text));
        else
            textBlock.setText(text);
    }
}
