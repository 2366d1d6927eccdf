/*
 * Full-screen splash that draws a cached splash image and a progress bar, repainting from its own
 * thread about every 60 ms. The first paint starts the app's loader; the bar refills until
 * MobileApp.loaded is set, then MobileApp.finished is set and the thread ends.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas implements Runnable {

	private final MobileApp myApp;

	// length of the progress bar frame
	private int barLength = 80;
	
	// current length of the filled part of the progress bar
	private int fillLength = 0;

	public static int backgroundColor = 0xffffff;

	public static int foregroundColor = 0x000000;

	public static int screenWidth = 0;

	public static int screenHeight = 0;

	public boolean firstPaint = true;

	public SplashCanvas(MobileApp app) {
		super();
		setFullScreenMode(true);
		myApp = app;
		// cache the splash image
		ImageCache.getInstance().cacheImage("splash", false);
		// Static sizes are read by paint and drawSplash to centre the image and place the bar.
		screenWidth = getWidth();
		screenHeight = getHeight();
		new Thread(this).start();
	}

	/*
	 * @see javax.microedition.lcdui.Displayable#sizeChanged(int, int)
	 */
	public final void sizeChanged(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}
	
	public final void run(){
		for(;;){
			try{
				final long t = System.currentTimeMillis();
				repaint();
				serviceRepaints();
				
				final long dt = System.currentTimeMillis() - t;
				final long mindt = 60;
				// Waits out the rest of a 60 ms frame; a slower paint only yields.
				if(dt < mindt){
					synchronized(this){
						wait(mindt-dt);
					}
				}
				else{
					Thread.yield();
				}
			}
			catch(Exception e){
			}
			// A full bar ends the loop only once loading is done; otherwise the bar restarts from
			// empty and keeps cycling.
			if(fillLength==barLength){
				if(MobileApp.loaded==true){
					MobileApp.finished=true;
					break;
				}
				else{
					fillLength=0;
				}
			}
		}
	}

	public final void paint(Graphics g) {
		// Redraws the whole splash only when both dimensions differ from the stored ones, storing
		// the new size first; otherwise only the first paint draws it.
		if (screenWidth != this.getWidth() && screenHeight != this.getHeight()) {
			sizeChanged(this.getWidth(), this.getHeight());
			drawSplash(g);
		}
		else if(this.firstPaint) {
            this.drawSplash(g);
        }

		g.setColor(foregroundColor);

		// Grows 2 pixels per paint up to barLength, so one pass takes 40 paints.
		if(fillLength < barLength) {
            fillLength = fillLength + 2;
        }

		// Inset 2 pixels inside the 8-pixel-tall frame drawn by drawSplash.
		g.fillRect(screenWidth/2-barLength/2+2, screenHeight-20+2, fillLength-3, 5);
		
		// The loader starts once, after the splash has been painted.
		if(firstPaint){
		  this.myApp.startLoader();
		  this.firstPaint = false;
		} 
	}
	
	private void drawSplash(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(foregroundColor);
		ImageCache.getInstance().draw(g, "splash", screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER );        
		g.drawRect(screenWidth/2-barLength/2, screenHeight-20, barLength, 8);
	}
}
