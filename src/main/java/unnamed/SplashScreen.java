/*
 * A loading page that starts the configuration download, shows the animated squares and is polled
 * through onTick. When data arrives, the animation is replaced by the splash image. Once the image
 * updater is idle, a background prune of the image registry starts and the start time is noted. An
 * unauthorized user goes to login at once. Otherwise, after the prune ends and five seconds pass,
 * the next page is chosen from the user's state. A download failure leads to an error page, and
 * back is disabled.
 */
package unnamed;

public final class SplashScreen extends HeaderPage implements Runnable
{

    public long startTime;
    public TextItem statusLabel;
    public boolean dataShown;
    public boolean nextShown;
    public boolean loaderDone;
    public CounterScreen dotAnimation;

    public SplashScreen()
    {
        startTime = 0L;
        statusLabel = null;
        dataShown = false;
        nextShown = false;
        loaderDone = false;
        dotAnimation = null;
        title = null;
        addItem(new Spacer(10, 10));
        statusLabel = ItemFactory.createTitle("Loading...");
        addItem(statusLabel);
        addItem(dotAnimation = new CounterScreen());
        ConfigLoader.start();
    }

    public final void onTick()
    {
        if(ConfigLoader.failed)
        {
            dotAnimation.removeFromParent();
            navigateTo(new AlertScreen("Errore", "Si e' verificato un errore nel download dei dati dal Server di MTV."));
        } else
        if(ConfigLoader.loaded && !dataShown)
        {
            dotAnimation.removeFromParent();
            // Keeps the splash image from being added again on later ticks.
            dataShown = true;
            statusLabel.setText("Data loaded");
            ImageItem splashItem;
            (splashItem = ImageUpdater.getInstance().loadImage("image_splash")).tag = "splash";
            addItem(splashItem);
        }
        // A startTime of 0 means the prune thread has not started yet, so it is started only once.
        if(dataShown && !ImageUpdater.getInstance().isBusy() && startTime == 0L)
        {
            statusLabel.setText("");
            startTime = System.currentTimeMillis();
            (new Thread(this)).start();
        }
        // A user who is not authorized goes to the login screen at once without the splash delay.
        if(!nextShown && ConfigLoader.loaded)
            if(!ConfigLoader.user.authorized)
            {
                nextShown = true;
                navigateTo(new LoginScreen());
            } else
            if(loaderDone && startTime > 0L && System.currentTimeMillis() - startTime > 5000L)
            {
                nextShown = true;
                navigateTo(chooseNextScreen());
            }
    }

    private static Page chooseNextScreen()
    {
        // Checks run in order: authorization, required update, registration, then premium. The
        // first unmet check picks the page; otherwise the upload menu is shown.
        if(!ConfigLoader.user.authorized)
            return new LoginScreen();
        if(ConfigLoader.isUpdateRequired())
            return new UpdatePage(ConfigLoader.release.required);
        if(!ConfigLoader.user.registered)
            return new RegistrationPromptScreen();
        if(!ConfigLoader.user.premium)
            return new PremiumPromptScreen();
        else
            return new UploadMenu();
    }

    public final void run()
    {
        try
        {
            ImageRegistry.prune();
        }
        catch(Exception ignored) { }
        // Set even when pruning throws, so the timed move to the next page can still happen.
        loaderDone = true;
    }

    public final boolean allowsBack()
    {
        return false;
    }
}
