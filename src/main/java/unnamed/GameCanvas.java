/*
 * Full-screen canvas that runs the app's single UI loop: a thread ticks every 60 ms, handling the
 * last key pressed, ticking the layout and current page, repainting what is dirty, and advancing
 * the message timer and the transition overlay. It paints the page content between a header and a
 * footer, optionally through a back buffer that lets pages slide in, and draws a banner overlay
 * and a modal message box on top. The static layout must be set before create is called, and other
 * classes reach the canvas through instance. reload starts loading the next page, showPendingPage
 * swaps it in, and goBack returns to the previous page or exits the midlet.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
	
    /**
     * overlayColor fills the area behind the transition image, and textColor is the color of the
     * footer's text.
     */
    public static int overlayColor = 0xA00000;
    public static int textColor = 0x000000;
    public static int backgroundColor = 0xFFFFFF;
    public static int focusColor = 0x000000;

    public static Font font;
    public static TextMetrics footerFont;
    public static TextMetrics messageFont;
    
    /**
     * Wrapped lines of the modal message; a non-null value means a message is showing, which
     * changes key handling and the footer labels. messageTimer holds its remaining milliseconds.
     */
    private String[] messageLines = null;
    private int messageTimer = 0;
    public int messagePadding = 12;
    public int messageMarginX = 12;
    
    /**
     * pendingPage holds the page returned by layout.nextPage() until showPendingPage makes it
     * current.
     */
    public Page currentPage = null;
    public Page pendingPage = null;
    
    /**
     * Set by prepareNextPage so that layout.startAsync() runs later in the run loop, after that
     * tick's key handling and painting.
     */
    private boolean loadPending = false;
    /**
     * needsRepaint requests a full-screen repaint; bottomDirty requests a footer-only repaint when
     * nothing else is dirty.
     */
    public boolean needsRepaint = true;
    public boolean bottomDirty = false;
    
    /**
     * transitionStep counts overlay frames from 0. It advances freely up to transitionOffset (24),
     * then only while transitionHold is set, and once it passes TRANSITION_FRAMES (30) the image
     * is dropped.
     */
    private int transitionStep = 30;
    private static final int TRANSITION_FRAMES = 30;
    private Image transitionImage = null;
    private boolean transitionHold = false;
    
    public static PageController layout = null;

    public MobileApp midlet;

    private Thread thread = null;
    /**
     * keyPressed leaves the latest key in pendingKey for the tick thread; a later press overwrites
     * one that has not been handled yet.
     */
    private int keyDelay = 0;
    private int pendingKey = -1; 

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static GameCanvas instance = null;
    /**
     * With doubleBuffer set, content is drawn into backBuffer, and nextBuffer keeps a snapshot of
     * the previous page for the slide animation.
     */
    public static boolean doubleBuffer = true;
    
    private Image backBuffer = null;
    private Image nextBuffer = null;
    
    /**
     * slideFrames counts 0 to 5 during a slide, and 5 means no slide is running; slideRight is
     * true for the slide used when going back.
     */
    private int slideFrames = 5;
    public boolean slideRight = false;
    public boolean firstShow = true;
    
    /**
     * When set, this text replaces both footer labels and is centered at the bottom.
     */
    public String titleText = null;
    
    private GameCanvas(MobileApp midlet) {
    	
        setFullScreenMode(true);

        // Uses the sizes measured by SplashCanvas when they are positive, otherwise this canvas's
        // own size after switching to full-screen mode.
        screenWidth = SplashCanvas.screenWidth > 0 ? SplashCanvas.screenWidth : getWidth();
        screenHeight = SplashCanvas.screenHeight > 0 ? SplashCanvas.screenHeight : getHeight();

        // Set first, so the code called below runs with the page font already in place.
        Page.setFont(font);

        this.midlet = midlet;

        midlet.loadResources();

        // Area between header and footer
        int contentHeight = screenHeight - layout.headerHeight - layout.footerHeight;
        // Example: a 320-pixel-high screen with a 40-pixel header and a 20-pixel footer gives
        // contentHeight 260 and a scroll step of 130.
        Page.scrollStep = contentHeight / 2;
        Page.setScreenSize(screenWidth, contentHeight);

        if (doubleBuffer) {
            backBuffer = Image.createImage(screenWidth, screenHeight);
            nextBuffer = Image.createImage(screenWidth, screenHeight);
        }

        // layout.onCreate must supply layout.currentPage. That page is made current and shown
        // before the tick thread starts, because run calls currentPage.onTick on every tick.
        layout.onCreate();
        currentPage = layout.currentPage;
        currentPage.onAppear();

        thread = new Thread(this);
        thread.start();
    }

    /**
     * Stores the canvas in instance, which other screens use to reach it and its midlet.
     */
    public static GameCanvas create(MobileApp midlet) {
        return (instance = new GameCanvas(midlet));
    }

    public final void keyPressed(int key) { 
        // A delay of 2 lets the next handleKey pass its delay check at once.
        keyDelay = 2;
        
        // Keys are ignored until the current page reports that it is loaded.
        if (currentPage != null) {
	        if (currentPage.loaded) {
	        	
	            // Number keys 2, 8, 4, 6 and 5 act as UP, DOWN, LEFT, RIGHT and FIRE, whatever the
	            // device's game-action mapping is.
	            if (key == Canvas.KEY_NUM2) {
	            	pendingKey = Canvas.UP;
	            }
	            else if (key == Canvas.KEY_NUM8) {
	            	pendingKey = Canvas.DOWN;
	            }
	            else if (key == Canvas.KEY_NUM4) {
	            	pendingKey = Canvas.LEFT;
	            }
	            else if (key == Canvas.KEY_NUM6) {
	            	pendingKey = Canvas.RIGHT;
	            }
	            else if (key == Canvas.KEY_NUM5) {
	            	pendingKey = Canvas.FIRE;
	            }
	            else {
            	 pendingKey = getGameAction(key);
            	 // Game actions take priority, but '#' and '*' keep their raw codes so
            	 // the confirm and cancel checks can still match them.
            	 if (pendingKey == 0 || key == Canvas.KEY_POUND || key == Canvas.KEY_STAR) {
                     pendingKey = key;
            	 }
	            }
	        }
        }
    }

    /**
     * Raw codes -21 and -6, together with '#', count as confirm: they dismiss a message or open
     * the page options.
     */
    private static boolean isConfirmKey(int key) {
        return (key == -21 || key == -6 || key == Canvas.KEY_POUND);
    }

    /**
     * Raw codes -22, -7 and 57346, together with '*', count as cancel and go back.
     */
    private static boolean isCancelKey(final int key) {
        return (key == -22 || key == -7 || key == Canvas.KEY_STAR || key == 57346);
    }

    private void handleKey() {

        // Runs on the tick thread. pendingKey is cleared at the end of every tick whether or not
        // the key was used, so each press is acted on at most once.
        if (pendingKey != 0 && (keyDelay++ >= 2))
        {
            keyDelay = 0;
            // While a message is showing, only FIRE or a confirm key closes it; every other key is
            // dropped.
            if (messageLines != null) { 
                
                if (pendingKey == Canvas.FIRE || isConfirmKey(pendingKey)) { 
                    messageLines = null;
                    needsRepaint = true;
                }
            }

            else if (currentPage != null) {
            
                // The page gets the key first unless a transition image is showing; a key the page
                // consumes marks it dirty for repainting.
                if (transitionImage == null && currentPage.onKey(pendingKey)) {
                	currentPage.dirty = true;
                }
                else if (PageController.isFullScreen()) {
                    needsRepaint = true;
                }
                else if (transitionImage == null) {

                	// The default bindings apply only when no transition image is showing: FIRE
                	// triggers the page's action, cancel goes back, and confirm opens options, but
                	// only on pages that have a title.
                	if (pendingKey == Canvas.FIRE) {
                		currentPage.onAction();
                	}
                    else if (isCancelKey(pendingKey)) {
                    	Page.goBack();
                    }
                    else if (currentPage.title != null && isConfirmKey(pendingKey)) {
                    	currentPage.onOptions();
                    }
                }
            }
        }
        pendingKey = 0;
    }
    
    /**
     * Draws the content shifted down by headerHeight, then the overlay, header, footer and message
     * box, in that order so each later part covers the earlier ones.
     */
    public final void paint(Graphics g) {
    	
        // Reset repaint flag
        this.needsRepaint = false;
        
        g.setFont(font);
        
        g.translate(0, layout.headerHeight);
        
        if (!doubleBuffer) {
            // A Page.backgroundColor of -1 means no fill.
            if (Page.backgroundColor != -1) {
                g.setColor(Page.backgroundColor);
                g.fillRect(0, 0, currentPage.viewWidth, currentPage.viewHeight);
            }

            currentPage.paintPage(g);
        } 

        else {
            // The back buffer is redrawn only when the page is dirty; otherwise the last buffered
            // frame is reused.
            if (currentPage.dirty) {
                Graphics g2 = backBuffer.getGraphics();

                int imageHeight = 0;
                if (Page.backgroundColor != -1) {
                    g2.setColor(Page.backgroundColor);
                    g2.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                }

                // With preloading on, the banner is drawn at the top and the page is painted below
                // it, shifted down by the banner's height.
                if (PageController.shouldPreload()) {
                    imageHeight = ImageCache.getInstance().draw(g2, layout.bannerName, GameCanvas.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);

                    // Banner border lines
                    g2.setColor(0x7373A6);
                    g2.drawLine(0, 0, GameCanvas.screenWidth, 0);
                    g2.drawLine(0, imageHeight - 1, GameCanvas.screenWidth, imageHeight - 1);
                }

                g2.translate(0, imageHeight);
                layout.paintPage(g2, currentPage);
                g2.translate(0, -imageHeight);
            }

            int translateX = 0;
            // Example with a 240-pixel-wide screen: the first frame makes slideFrames 1, giving
            // translateX 48 when sliding right or 192 otherwise. So the new page in backBuffer
            // enters from the left when going back and from the right when going forward, pushing
            // the old page out.
            if (slideFrames < 5) {
                ++slideFrames;
                needsRepaint = true;
                if (slideRight)	translateX = (GameCanvas.screenWidth * slideFrames / 5);
                else translateX = (GameCanvas.screenWidth * (5 - slideFrames) / 5);
            }
            else slideRight = false;

            g.translate(translateX, 0);
            // The two buffers are anchored on opposite sides of the translated origin.
            g.drawImage(backBuffer, 0, 0, Graphics.TOP | (slideRight ? Graphics.RIGHT : Graphics.LEFT));
            // nextBuffer, which holds the old page, is drawn only while a slide is running.
            if (slideFrames < 5 && nextBuffer != null) {
                g.drawImage(nextBuffer, 0, 0, Graphics.TOP | (slideRight ? Graphics.LEFT : Graphics.RIGHT));
            }
            
            g.translate(-translateX, 0);
        }

        // The overlay is drawn before the origin is translated back, so it stays inside the
        // content area between header and footer.
        if (transitionImage != null) {
            paintTransitionImage(g, GameCanvas.screenWidth, GameCanvas.screenHeight - layout.headerHeight - layout.footerHeight);
        }
        
        // Translate back
        g.translate(0, -layout.headerHeight);	

        // Draw label (header)
        g.setClip(0, 0, GameCanvas.screenWidth, layout.headerHeight);
        // The clip is limited to the header so paintHeader cannot draw over the content, and is
        // then restored to the full screen.
        layout.paintHeader(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Draw footer
        paintBottomBar(g);

        if (messageLines != null) {
            paintMessage(g);
        }
    }

    private void paintBottomBar(Graphics graphics) {
        bottomDirty = false;

        // Moves the origin to the footer's top edge; the later translate by footerHeight -
        // screenHeight is its exact negation.
        graphics.translate(0, GameCanvas.screenHeight - layout.footerHeight);
        graphics.setClip(0, 0, GameCanvas.screenWidth, layout.footerHeight);

        // Draw footer
        layout.paintFooterBackground(graphics);
        paintFooter(graphics);

        graphics.translate(0, layout.footerHeight - GameCanvas.screenHeight);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    private void paintMessage(Graphics graphics) {
        // Example: 3 lines at a font height of 14 with padding 12 give a box 66 pixels high; on a
        // 320-pixel screen top is 127, and the box spans 320 - 254 = 66 pixels, centered
        // vertically.
        int height = messageLines.length * Page.fontHeight + 2 * messagePadding;
        int top = (GameCanvas.screenHeight - height) / 2;

        graphics.setColor(0xFFFFFF);
        graphics.fillRoundRect(messageMarginX, top, GameCanvas.screenWidth - 2 * messageMarginX, GameCanvas.screenHeight - 2 * top, 6, 6);
        graphics.setColor(0x000000);
        graphics.drawRoundRect(messageMarginX, top, GameCanvas.screenWidth - 2 * messageMarginX, GameCanvas.screenHeight - 2 * top, 6, 6);

        for (int i = 0; i < messageLines.length; i++) {
            messageFont.drawString(graphics, messageLines[i], GameCanvas.screenWidth / 2, messagePadding + top + Page.fontHeight * i, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    private void paintTransitionImage(Graphics graphics, int width, int height) {
        int offset = 0;

        // Before step 24 the overlay covers the whole content area. After that it slides down: for
        // a height of 240 at step 27, the offset is 240 * 3 / 6 = 120.
        if (transitionStep >= transitionOffset) {
            offset = height * (transitionStep - transitionOffset) / (TRANSITION_FRAMES - transitionOffset);
        }

        graphics.setColor(overlayColor);
        graphics.fillRect(0, offset, width, height);
        // The image is anchored by its bottom edge to the overlay's bottom edge, so the two move
        // down together.
        graphics.drawImage(transitionImage, width / 2, height + offset, Graphics.BOTTOM | Graphics.HCENTER);
    }

    private void paintFooter(Graphics g) {
    	g.setFont(font);
        g.setColor(textColor);

        // titleText takes over the whole footer, and the other labels are skipped.
        if (titleText != null) {
            g.drawString(titleText, GameCanvas.screenWidth / 2, layout.footerHeight - 1, Graphics.BOTTOM | Graphics.HCENTER);
            return;
        }

        if (messageLines == null) {
        	String label = null;
        	// The right-hand label reads go back when the layout has history and exit otherwise;
        	// it is hidden while a message is showing.
        	if (layout.hasHistory())	label = "Indietro";
        	else label = "Esci";
            footerFont.drawString(g, label, GameCanvas.screenWidth - 6, layout.footerHeight - 3, Graphics.RIGHT | Graphics.BOTTOM);
        }

        String str;
        // The left-hand label is "OK" while a message is showing, and otherwise the page title
        // once the page is loaded.
        if (messageLines != null)	str = "OK";
        else if (currentPage.loaded)	str = currentPage.title;
        else str = null;
        
        // Falls back to the date of the last update when there is no left label.
        if (str == null) str = PageController.lastUpdate;
        if (str != null) {
            footerFont.drawString(g, str, 6, layout.footerHeight - 3, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    
    /**
     * Length of one tick in milliseconds, and also the amount messageTimer drops on each tick.
     */
    private static final int TICK_MS = 60;
    
    public final void run() {
        while (true) {
            try {

        	   long startTime = System.currentTimeMillis();
               handleKey();
               layout.onTick();
               currentPage.onTick();
               
        	   // needsRepaint repaints the whole screen, and a dirty page alone repaints
        	   // everything below the header; serviceRepaints waits for that paint to finish. If
        	   // neither applies, only the footer is repainted when bottomDirty is set.
        	   if (currentPage.dirty || needsRepaint) {
                  if (needsRepaint)	repaint(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                  else repaint(0, layout.headerHeight, GameCanvas.screenWidth, GameCanvas.screenHeight - layout.headerHeight);
                  serviceRepaints();
               }	
        	   else if (bottomDirty) {
                  repaint(0, GameCanvas.screenHeight - layout.footerHeight, GameCanvas.screenWidth, layout.footerHeight);
               }

            if (transitionImage != null) {

                // Steps 24 to 30 slide the overlay, so each of those ticks forces a full repaint.
                if (isInTransition()) {
                	needsRepaint = true;
                }

                if (transitionStep < transitionOffset || transitionHold) {
                    ++transitionStep;
                    if (transitionStep > TRANSITION_FRAMES) transitionImage = null;
                }
            }

            if (loadPending) {
                layout.startAsync();
                loadPending = false;
            }
            
            // Example: a 4000 ms message closes after about 67 ticks. A duration of 0 or less
            // leaves the message up until a key dismisses it.
            if (messageTimer > 0) {
                messageTimer -= TICK_MS;
                if (messageTimer <= 0) {
                    messageLines = null;
                    needsRepaint = true;
                }
            }
            
            long renderTime;			
            // Example: a tick that took 20 ms waits 40 ms, while one that took 60 ms or more only
            // yields.
            if ((renderTime = System.currentTimeMillis() - startTime) < TICK_MS) {
                synchronized (this) { wait(TICK_MS - renderTime); }
            }
            else {
                Thread.yield();
            }
            }
            catch (Exception ex) 
            {
                // An exception in a tick is printed, and the loop carries on with the next tick.
                ex.printStackTrace();
            }
        }
    }

    public final void reload() {
        prepareNextPage();
    }

    /**
     * Puts any current overlay into its slide-out and asks the layout for the next page. When ads
     * are enabled it loads that page's banner as the new overlay, and a banner that is found
     * resets the step to 0, replacing the overlay in progress.
     */
    private void prepareNextPage() {    	
    	   startTransition(true);
    	   
           pendingPage = layout.nextPage();
           if (PageController.isAdEnabled()) {
               loadTransitionImage(PageController.bannerKeyFor(pendingPage.bannerKey));
           }
           
           // Move to next page
           loadPending = true;
    }

    /**
     * Frame at which the overlay starts sliding away: 24 of 30 frames, which leaves 6 animated
     * frames.
     */
    private static final int transitionOffset = 24;
    
    private void loadTransitionImage(final String imageName) {
    	
        // A null image leaves the transition state unchanged.
        transitionImage = ImageCache.getInstance().getImage(imageName);
        
        if (transitionImage != null) {
            transitionStep = 0;
            transitionHold = false;
            needsRepaint = true;
        }
    }
	
    private boolean isInTransition() {
    	if (transitionStep <= TRANSITION_FRAMES && transitionStep >= transitionOffset)	return true;
        else return false;
    }
    
    /**
     * Acts only on an overlay that is not already leaving. With completeHold the slide-out starts
     * at once from step 24; otherwise the current step is kept, and the hold then lets it count on
     * past 24 into the slide.
     */
    private void startTransition(boolean completeHold) {
        if (transitionImage != null && !transitionHold) {
            if (completeHold) {
                transitionStep = transitionOffset;
            }
            else {
                transitionStep = Math.min(transitionStep, transitionOffset);
            }
            transitionHold = true;
        }
    }
    
    /**
     * Makes pendingPage current and marks it dirty so the back buffer is redrawn; when firstShow
     * is set, the page slides in from the right.
     */
    public final void showPendingPage() {
    	 if (PageController.isAdEnabled()) {
             startTransition(false);
         }
         currentPage = pendingPage;
         currentPage.onAppear();
         currentPage.dirty = true;
         if (firstShow) {
            captureTransition(false);
         }
         firstShow = true;
    }
    
    
    /**
     * Starts the overlay's slide-out and tells the page it is leaving. If the layout has a
     * previous page, that page is shown sliding in from the left; otherwise the midlet exits.
     */
    public final void goBack() {
    	   startTransition(true);
           currentPage.onLeave();
           if (layout.goBack()) {
               currentPage = layout.currentPage;
               currentPage.onAppear();
               captureTransition(true);
           } else {
               midlet.exit();
           }
    }
    
    /**
     * Copies the back buffer, which still holds the old page, into nextBuffer and restarts the
     * slide. The direction stays left-to-right unless slideRight is requested, and paint clears
     * slideRight once the slide ends.
     */
    private void captureTransition(boolean slideRight) {
        if (doubleBuffer) {
            slideFrames = 0;
            nextBuffer.getGraphics().drawImage(backBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);
            if (slideRight) {
                this.slideRight = true;
            }
        }
    }
    
    public final void showMessage(String text, int durationMs) {
        // Lines are wrapped to the screen width minus both margins.
        messageLines = TextUtils.wrapText(text, messageFont, GameCanvas.screenWidth - 2 * messageMarginX);
        needsRepaint = true;
        messageTimer = durationMs;
    }
    
    static {
    	// The fonts are created when the class initializes, before any instance exists, because
    	// the constructor passes font to Page.setFont.
    	font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        footerFont = FontWrapper.create(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        messageFont = FontWrapper.create(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
}
