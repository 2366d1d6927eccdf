/*
 * The proxy points at a port where nothing listens, so the settings download fails. The splash
 * then gives way to the error alert and ConfigLoader.failed is set.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

public class OfflineStartTest extends AppHarness {

	@Test
	public void withNoSiteTheSplashEndsOnTheErrorAlert() throws Exception {
		int closedPort;
		// Binding port 0 and closing the socket at once yields a port known to be free.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		startApp(closedPort);
		AlertScreen alert = waitFor(AlertScreen.class, 20000);
		String texts = texts(alert.rootBox);
		assertTrue(texts, texts.startsWith("Errore\nSi e' verificato un errore nel download"));
		assertTrue(ConfigLoader.failed);
	}
}
