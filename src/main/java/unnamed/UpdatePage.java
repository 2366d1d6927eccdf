package unnamed;

/**
 * Screen for updating client release to the latest one.
 */
public final class UpdatePage extends HeaderPage {

	
    public FormItem updateButton=null;
    
    public FormItem laterButton=null;

    /**
     * @param strict true if the update cannot be postponed
     */
    public UpdatePage(boolean strict) {
	super();

	this.title=null;
	this.addItem(this.updateButton = new ButtonItem(null, "Aggiorna"));
	if (strict) {
	    this.addItem(ItemFactory.createSmallText("E' disponibile una nuova versione di Bacheca Mobile. Per aggiornare clicca sul bottone \"Aggiorna\"."));
	} else {
	    this.addItem(ItemFactory.createSmallText("E' disponibile una nuova versione di Bacheca Mobile. Per aggiornare clicca sul bottone \"Aggiorna\". -NL- Se non vuoi aggiornare ora, clicca sul pulsante \"Prosegui\"."));
	    this.addItem(this.laterButton = new ButtonItem(null, "Prosegui"));
	}


    }

    public final void onAction() {
	if (FocusManager.instance.focused == this.updateButton) {
	    // Opens the release URL and then exits the app.
	    openUrl(ConfigLoader.release.url);
	    GameCanvas.instance.midlet.exit();
	} else if (FocusManager.instance.focused == this.laterButton) {
	    navigateTo(new UploadMenu());
	}
    }

   /**
    * Back navigation is disabled so the update choice cannot be skipped.
    */
   public final boolean allowsBack() {
      return false;
   }
}
