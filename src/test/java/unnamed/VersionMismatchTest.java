/*
 * Serves a versions file naming midlet version 5. Start-up still reaches the menu, but nothing
 * from that file is stored: news stays empty and no update date is recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

public class VersionMismatchTest extends AppHarness {

	@Test
	public void anotherMidletVersionLeavesTheResourcesAsTheyWere() throws Exception {
		// The site is prepared apart from starting the app so that the versions file can be
		// replaced first.
		prepareSite();
		// Version 5 differs from the app's own 0, so the listed news must be ignored.
		Files.write(data.toPath().resolve("mobile/app/mobi_versions_4.php"), "midlet_version:-:5:-:1^_^news:-:3:-:1".getBytes());
		startApp(site.port());
		waitFor(UploadMenu.class, 30000);
		// Proves the app did fetch the file it then ignored.
		assertTrue(site.requests.toString(), site.requests.toString().contains("/mobile/app/mobi_versions_4.php"));
		assertEquals(0, RecordStorage.readRecord("news").length);
		assertEquals("midlet_version:-:0", new String(RecordStorage.readRecord("Versioni")));
		assertEquals("", RecordStorage.readLastUpdate());
		// An empty date means no update was recorded.
		assertEquals("", PageController.lastUpdate);
	}
}
