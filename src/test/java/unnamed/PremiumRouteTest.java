/*
 * Turning the bundle flag off shows the premium prompt. Its activate button asks the phone to open
 * one URL, and its continue button goes on to the upload menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PremiumRouteTest extends AppHarness {

	@Test
	public void attivaloOraOpensTheBundleUrlAndProseguiGoesOn() throws Exception {
		// Changing the bundle value in the settings is what selects this route.
		startWithSite("<bundle>1</bundle>", "<bundle>0</bundle>");
		PremiumPromptScreen prompt = waitFor(PremiumPromptScreen.class, 20000);
		select(prompt.activateButton);
		Thread.sleep(500);
		// Only one URL may have been opened.
		assertEquals("[http://www.uploader.example/premium]", opened.toString());
		select(prompt.continueButton);
		waitFor(UploadMenu.class, 5000);
	}
}
