/*
 * Setting the served version below the app's own shows an optional update page. Its later button
 * leads on to the upload menu without opening any URL.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateOptionalRouteTest extends AppHarness {

	@Test
	public void anOptionalUpdateCanBeSkippedWithProsegui() throws Exception {
		// Lowering the settings version is what makes the update optional.
		startWithSite("<version>1.0</version>", "<version>0.9</version>");
		UpdatePage update = waitFor(UpdatePage.class, 20000);
		assertTrue(texts(update.rootBox).contains("Prosegui"));
		select(update.laterButton);
		waitFor(UploadMenu.class, 5000);
		assertTrue(opened.isEmpty());
	}
}
