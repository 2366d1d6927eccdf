package unnamed;

/**
 * Message screen, optionally with a link that opens actionUrl.
 */
public final class AlertScreen extends HeaderPage
{

    public String actionUrl;

    private AlertScreen(String s, String s1, String s2, String s3)
    {
        actionUrl = null;
        title = null;
        if(s != null)
            addItem(ItemFactory.createTitle(s));
        addItem(new TextItem(s1));
        if(s2 != null && s3 != null)
        {
            actionUrl = s3;
            addItem(ItemFactory.createLink(s2));
        }
    }

    public AlertScreen(String s, String s1)
    {
        this(s, s1, null, null);
    }

    public final void onAction()
    {
        if(actionUrl != null)
            openUrl(actionUrl);
    }
}
