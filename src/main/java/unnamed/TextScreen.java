package unnamed;

/**
 * Screen showing one text block that setText replaces in place.
 */
public class TextScreen extends BaseScreen
{

    public TextItem textBlock;

    public TextScreen(String s, String s1)
    {
        textBlock = null;
        setTitle(s);
        setText(s1);
    }

    public final void setText(String s)
    {
        if(textBlock == null)
            addItem(textBlock = new TextItem(s));
        else
            textBlock.setText(s);
    }
}
