/*
 * With a licence text set, the licence canvas comes before anything else. Pressing '#' accepts it,
 * lets start-up reach the upload menu, and clears the stored text.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LicenseAcceptTest extends AppHarness {

	@Test
	public void theLicenceShowsFirstAndHashAcceptsIt() throws Exception {
		// Set before start, because the app checks it at launch.
		LicenseCanvas.licenseText = "Termini d'uso di prova";
		startWithSite();
		waitForLicence().keyPressed('#');
		waitFor(UploadMenu.class, 30000);
		// Acceptance is recorded by clearing the text.
		assertNull(LicenseCanvas.licenseText);
	}

	/** Waits for the licence, and checks that nothing of the app started behind it. */
	static LicenseCanvas waitForLicence() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Object shown = MIDletBridge.getCurrentMIDlet() == null ? null
				: Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			if (shown instanceof LicenseCanvas) {
				// The extra second gives the app time to start anything behind the licence, so the
				// null check below means something.
				Thread.sleep(1000);
				assertNull("no splash behind the licence", GameCanvas.instance);
				return (LicenseCanvas) shown;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no licence shown");
	}
}
