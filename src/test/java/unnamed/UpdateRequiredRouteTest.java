/*
 * When the served version is higher and required is set, the update page has no later button. Its
 * update button opens the release URL and the app ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateRequiredRouteTest extends AppHarness {

	@Test
	public void aRequiredUpdateOffersOnlyAggiornaWhichOpensTheReleaseAndEnds() throws Exception {
		// Both replacements are needed: a newer version, and required=1.
		startWithSite("<version>1.0</version>", "<version>1.1</version>", "<required>0</required>", "<required>1</required>");
		UpdatePage update = waitFor(UpdatePage.class, 20000);
		// A required update leaves the later button null rather than hidden.
		assertNull(update.laterButton);
		select(update.updateButton);
		Thread.sleep(500);
		assertEquals("[http://www.uploader.example/download/uploader.jad]", opened.toString());
		assertTrue(ended());
	}
}
