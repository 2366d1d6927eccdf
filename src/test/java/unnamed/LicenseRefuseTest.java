/*
 * Pressing '*' on the licence ends the app before its canvas instance is ever made.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LicenseRefuseTest extends AppHarness {

	@Test
	public void starRefusesTheLicenceAndEndsTheApp() throws Exception {
		LicenseCanvas.licenseText = "Termini d'uso di prova";
		startWithSite();
		// Reuses the wait that also checks that no splash started.
		LicenseAcceptTest.waitForLicence().keyPressed('*');
		Thread.sleep(500);
		assertTrue(ended());
		assertNull(GameCanvas.instance);
	}
}
