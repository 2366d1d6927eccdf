package it.seltevex.mobinews.app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.Capabilities;
import unnamed.ErrorScreen;
import unnamed.GameCanvas;
import unnamed.LicenseCanvas;
import unnamed.LoadingCanvas;
import unnamed.SplashCanvas;
import unnamed.VersionUpdater;

// MIDlet di base degli applicativi
// si occupa del caricamento in memoria delle risorse
// e della visualizzazione della splash page
public abstract class MobileApp extends MIDlet implements Runnable {

private GameCanvas container;

public static String midletVersion = "0";
public static String statusMessage = "";
public static boolean firstRun = false;
public static boolean loaded = false;
public static boolean finished = false;


/**
 * Subclasses run initConfig from this constructor, before their own field initializers have run.
 */
public MobileApp() {
	initConfig();
}

public final void exit() {
	destroyApp(false);
}

// metodi da reimplementare

// setta le variabili di configurazione
public abstract void initConfig();

// caricamento risorse
public abstract void loadResources();

// resetta lo stato dell'applicazione
public abstract void resetState();

/**
 * Runs on the loader thread started by startLoader; waits for the splash to set finished before it
 * shows the container.
 */
public void run() {
	try {
		Capabilities.check();

		container = GameCanvas.create(this);
		loaded = true;
		new Thread(new VersionUpdater()).start();

		try {
			// attende la fine della splash page
			while (!finished) {
				synchronized (this) {
					// Polls every 100 ms instead of waiting for a notify, so finished can be set
					// from any thread without a synchronized notify.
					wait(100);
				}
			}
		}
		catch (Exception ignored) {}
		finally {
			// Runs even if the wait is interrupted, so the container is shown whenever create
			// succeeded.
			showMainScreen();
		}
	}
	catch (Exception error) {
		Display.getDisplay(this).setCurrent(new ErrorScreen("run", error, this));
		return;
	}
}

public final void showMainScreen() {
	Display.getDisplay(this).setCurrent(container);
}

/**
 * The splash starts first, then the license text is released; the text is only needed while the
 * LicenseCanvas is shown.
 */
public final void closeLicense() {
	startSplash();

	// rilascia il riferimento al testo della licenza
	LicenseCanvas.licenseText = null;
}

public final void startLoader() {
	// inizia il thread di caricamento risorse
	Thread loadingThread = new Thread(this);
	loadingThread.start();
}

public final void startSplash() {
	try {
		// A first run resets the state once and clears the flag, so a second call to
		// startSplash will not reset again.
		if (firstRun) {
			resetState();
			firstRun = false;
		}

		Canvas splashScreen = createSplashCanvas();
		if (splashScreen != null) {
			Display.getDisplay(this).setCurrent(splashScreen);
			return;
		}

		// se non e' stata settata una splash
		// avviamo il loader delle risorse
		finished = true;
		startLoader();
	}
	catch (Exception error) {
		Display.getDisplay(this).setCurrent(new ErrorScreen("startSplash", error, this));
		return;		
	}
}

/**
 * A null current displayable means a first start; on a resume the existing screen is kept and no
 * loader starts again.
 */
public void startApp() {
	try {
		Displayable current = Display.getDisplay(this).getCurrent();
		if (current == null) {
			if (firstRun && LicenseCanvas.licenseText != null) {
				// visualizza il testo della licenza
				LicenseCanvas canvas = new LicenseCanvas(this);
				Display.getDisplay(this).setCurrent(canvas);
				return;
			}

			LoadingCanvas canvas = new LoadingCanvas(this);
			Display.getDisplay(this).setCurrent(canvas);
			return;
		}
		else if (current == container) {
			// se c'e' il root nel display torniamo a visualizzare
			// l'applicazione
			Display.getDisplay(this).setCurrent(current);
		}
	}
	catch (Exception error) {
		Display.getDisplay(this).setCurrent(new ErrorScreen("startApp", error, this));
		return;
	}
}

public void pauseApp() {}

public void destroyApp(boolean unconditional) {
	notifyDestroyed();
}

// crea la splash page
public Canvas createSplashCanvas() { return new SplashCanvas(this); }

}
