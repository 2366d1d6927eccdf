package it.seltevex.mtvuploader.app;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.content.ContentHandlerServer;
import javax.microedition.content.RequestListener;
import javax.microedition.lcdui.Canvas;

import unnamed.FormItem;
import unnamed.GameCanvas;
import unnamed.ImageCache;
import unnamed.ImageRegistry;
import unnamed.OptionsScreen2;
import unnamed.Page;
import unnamed.PageController;
import unnamed.RecordStorage;
import unnamed.SplashCanvas;
import unnamed.Styles;
import unnamed.VersionUpdater;

public class MtvUploaderApp extends MobileApp implements RequestListener 
{

/**
 * Called from startSplash when firstRun is true.
 */
public final void resetState() 
{
	ImageRegistry.setVersion();
}

public void invocationRequestNotify(ContentHandlerServer server)
{
	// Every content handler invocation is finished at once with status 5; the request is not read.
	server.finish(server.getRequest(true), 5);
}

public final void initConfig()
{
	// cartella remota dell'applicazione
	VersionUpdater.m_sBaseURL = "http://www.uploader.example/mobile/app/";
	
	// view utilizzata per la rappresentazione dei campi
	// di form
	FormItem.styleProvider = new Styles();
	
	// A registry that fails to load is ignored, so startup goes on without it.
	try
	{
		// carica il registro di versione
	    ImageRegistry.load();
	}
	catch (Exception error)
	{
	}
	
	// firstRun is true when the version store is missing, which makes startApp show the license
	// and startSplash call resetState.
	firstRun = RecordStorage.isVersionStoreMissing();
	
	SplashCanvas.backgroundColor = 0xFFFFFF;
	SplashCanvas.foregroundColor = 0x006838;
}

public final void loadResources()
{
	String lastUpdate = RecordStorage.readLastUpdate();
	
	PageController.lastUpdate = lastUpdate;
	
	// nessuna immagine da precaricare
	ImageCache.pendingNames = new String[0];
	ImageCache.getInstance().preload();

	GameCanvas.layout = new OptionsScreen2();
	Page.backgroundColor = -1;
	GameCanvas.backgroundColor = 0xFFFFFF;
	GameCanvas.focusColor = 0xFFCC33;
}

/**
 * Returning null makes MobileApp skip the splash and start the loader straight away.
 */
public final Canvas createSplashCanvas()
{
	return null;
}


}
