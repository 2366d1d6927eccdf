/*
 * Opening the video form from the menu adds page history. Key -7 then returns to the very same
 * menu object. With no page left, a second -7 ends the app.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackKeyTest extends AppHarness {

	@Test
	public void backReturnsToThePageBeforeAndEndsTheAppWithNoPageLeft() throws Exception {
		startWithSite();
		UploadMenu menu = waitFor(UploadMenu.class, 30000);
		assertFalse(GameCanvas.layout.hasHistory());
		select(menu.videoButton);
		waitFor(UploadForm.class, 5000);
		assertTrue(GameCanvas.layout.hasHistory());
		// Key code -7 acts as back here.
		press(-7);
		assertTrue(waitFor(UploadMenu.class, 5000) == menu);
		assertFalse(ended());
		press(-7);
		Thread.sleep(500);
		assertTrue(ended());
	}
}
