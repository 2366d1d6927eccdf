/*
 * Soft key -6 opens the options menu. Its first entry shows the cost message, which clears itself.
 * The second shows credits, which key 4 closes, and the menu can also end the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OptionsMenuTest extends AppHarness {

	@Test
	public void theMenuShowsCostsAndCreditsAndCloses() throws Exception {
		startWithSite();
		waitFor(UploadMenu.class, 30000);
		// At this point the shared layout is the options screen.
		OptionsScreen2 menu = (OptionsScreen2) GameCanvas.layout;

		press(-6);
		assertTrue(menu.menuOpen);
		// Down then up lands back on the first entry.
		press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM2);
		press(Canvas.KEY_NUM5);
		assertFalse(menu.menuOpen);
		assertEquals("Il servizio costa 0,50 euro a upload. La navigazione e gratuita.", message());
		// The message must vanish by itself within about four and a half seconds.
		Thread.sleep(4500);
		assertNull(message());

		press(-6);
		press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM5);
		assertTrue(menu.showingCredits);
		press(Canvas.KEY_NUM4);
		assertFalse(menu.showingCredits);

		// Opening the menu again with the same two presses ends the app.
		press(-6);
		press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM5);
		Thread.sleep(500);
		assertTrue(ended());
	}
}
