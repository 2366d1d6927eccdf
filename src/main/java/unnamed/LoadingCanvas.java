/*
 * Full-screen canvas that paints a centred "Loading..." text on white and, from its own thread,
 * calls the app's startSplash after a wait of about 600 ms.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas implements Runnable
{
	final private MobileApp m_mobileApp;
	public static int screenWidth;
	public static int screenHeight;

	public LoadingCanvas(MobileApp mobileApp)
	{
		m_mobileApp = mobileApp;

		setFullScreenMode(true);
		
		// The thread starts in the constructor, so the delay begins when the canvas is created,
		// not when it is shown.
		new Thread ( this ).start ( );
	}

	public final void run()
	{
		synchronized (this)
		{
			try
			{
				this.wait ( 600 );
			} catch (Exception e)
			{
			}
		}
		m_mobileApp.startSplash();
	}

	public final void paint(Graphics g)
	{
		// These statics stay 0 until the first paint; VersionUpdater reads them to size image
		// requests.
		screenWidth = getWidth();
		screenHeight = getHeight();

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0);
		
		g.drawString("Loading...", screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.TOP );
	}
}
