/*
 * Runs a single start against the sample site. Once start-up has reached the upload menu, each
 * test checks one outcome: the splash image stored and shown, the resource versions and update
 * date saved, pruning of unlisted images, and the content-handler reply.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Calendar;

import javax.microedition.content.ContentHandlerServer;
import javax.microedition.content.Invocation;
import javax.microedition.content.RequestListener;

import org.junit.BeforeClass;
import org.junit.Test;

/** The sample site: the splash, its image downloaded, the resource updater, the upload menu. */
public class StartUpTest extends AppHarness {

	private static SplashScreen splash;
	private static UploadMenu menu;

	@BeforeClass
	public static void start() throws Exception {
		startWithSite();
		splash = waitFor(SplashScreen.class, 10000);
		// Waiting for the splash first records it before the menu replaces it.
		menu = waitFor(UploadMenu.class, 30000);
	}

	@Test
	public void theSplashShowsTheNewerImageAndLandsOnTheUploadMenu() throws Exception {
		byte[] image = Files.readAllBytes(data.toPath().resolve("images/splash.png"));
		// The stored record must be byte-for-byte the file the site serves.
		assertArrayEquals(image, RecordStorage.readRecord("image_splash"));
		// The registry holds the image's version as text.
		assertEquals("2", ImageRegistry.get("image_splash"));
		ImageItem shown = (ImageItem) splash.mainPage.getChild(splash.mainPage.children.size() - 1);
		assertEquals(200, shown.image.getWidth());
		// Reloading through the updater gives the same 200-pixel-wide image.
		assertEquals(200, ImageUpdater.getInstance().loadImage("image_splash").image.getWidth());
		// The image is already at its current version, so the updater starts no download.
		assertFalse("a current image is not fetched again", ImageUpdater.getInstance().isBusy());

		assertTrue(texts(menu.rootBox).startsWith("Puoi caricare foto audio e video"));
		assertEquals("Upload video", ((ButtonItem) menu.videoButton).label);
		// The main page holds exactly four buttons among its children.
		assertEquals(4, countButtons(menu.mainPage));
	}

	@Test
	public void theResourceUpdaterFetchesNewResourcesAndStampsTheDate() throws Exception {
		assertEquals("Notizie della settimana", new String(RecordStorage.readRecord("news")));
		// Records are joined by "^_^" and fields by ":-:"; the midlet version stays 0 while news
		// is stored at version 3.
		assertEquals("midlet_version:-:0^_^news:-:3:-:1", new String(RecordStorage.readRecord("Versioni")));
		Calendar now = Calendar.getInstance();
		// Day and month carry no leading zero, and the month from Calendar is 0-based, hence the
		// +1.
		String today = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
		assertEquals(today, RecordStorage.readLastUpdate());
		// The same date must be both stored and held in memory.
		assertEquals(today, PageController.lastUpdate);
	}

	@Test
	public void anImageNoLongerListedIsPrunedFromTheStore() throws Exception {
		// Plants an image under a name that is absent from the served list.
		ImageRegistry.put("image_old", "1");
		RecordStorage.saveRecord("image_old", new byte[] {1, 2, 3});
		ImageRegistry.prune();
		assertNull(ImageRegistry.get("image_old"));
		// A removed record reads back as an empty array, not null.
		assertEquals(0, RecordStorage.readRecord("image_old").length);
		// Afterwards the images record lists only the splash at version 2.
		assertEquals("image_splash:-:2", new String(RecordStorage.readRecord("images")));
	}

	@Test
	public void aContentHandlerRequestIsFinishedWithStatusFive() {
		// The server is a local anonymous class that captures what the app passes to finish.
		final Invocation request = new Invocation();
		final Object[] finished = new Object[2];
		((RequestListener) GameCanvas.instance.midlet).invocationRequestNotify(new ContentHandlerServer() {
			public Invocation getRequest(boolean wait) {
				return request;
			}

			public boolean finish(Invocation invocation, int status) {
				finished[0] = invocation;
				finished[1] = status;
				return true;
			}
		});
		assertSame(request, finished[0]);
		// The app must finish the request it was handed, with status 5.
		assertEquals(5, finished[1]);
	}

	private static int countButtons(LayoutBox box) {
		int buttons = 0;
		for (int i = 0; i < box.children.size(); i++) {
			buttons += box.getChild(i) instanceof ButtonItem ? 1 : 0;
		}
		return buttons;
	}
}
