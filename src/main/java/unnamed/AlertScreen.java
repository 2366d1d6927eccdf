/*
 * Builds a message page: an optional title item, the text, and a link item only when both link
 * text and address are given. The action opens that stored address.
 */
package unnamed;

public final class AlertScreen extends HeaderPage
{

    public String actionUrl;

    private AlertScreen(String heading, String text, String linkText, String url)
    {
        actionUrl = null;
        title = null;
        if(heading != null)
            addItem(ItemFactory.createTitle(heading));
        addItem(new TextItem(text));
        if(linkText != null && url != null)
        {
            actionUrl = url;
            addItem(ItemFactory.createLink(linkText));
        }
    }

    public AlertScreen(String heading, String text)
    {
        this(heading, text, null, null);
    }

    public final void onAction()
    {
        // Without a stored address the action does nothing.
        if(actionUrl != null)
            openUrl(actionUrl);
    }
}
