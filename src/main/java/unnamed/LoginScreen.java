package unnamed;

/**
 * Shown to a user who is not authorized: the service is for authorized users only.
 */
public final class LoginScreen extends HeaderPage
{
    public LoginScreen()
    {
        title = null;
        addItem(ItemFactory.createTitle("Accesso non consentito"));
        // LoginRouteTest looks for "riservato agli utenti autorizzati" in this text.
        addItem(new TextItem("Il servizio e' riservato agli utenti autorizzati."));
    }
}
