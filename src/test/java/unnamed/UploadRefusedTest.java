/*
 * With the upload path renamed to one the site does not hold, these tests walk the audio form's
 * checks in order. They then send the form and see the failure text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** An upload URL that the site does not know: the form's checks first, then the refused upload. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UploadRefusedTest extends AppHarness {

	private static UploadForm form;

	@BeforeClass
	public static void start() throws Exception {
		// Renames the upload path in the settings; SiteServer holds no such file, so the upload
		// gets a 404.
		startWithSite("/upload.php<", "/unknown.php<");
		// The only file on the phone, so the chooser lists it as child 0.
		phoneFile("c:/music/song.mp3", "song".getBytes());
		select(waitFor(UploadMenu.class, 30000).audioButton);
		form = waitFor(UploadForm.class, 5000);
	}

	@Test
	public void a_eachMissingFieldIsReportedInTheFormsOrder() throws Exception {
		assertRefused(form.uploadButton, "E' necessario selezionare un file");
		select(form.browseButton);
		select(((LayoutBox) waitFor(FileChooser.class, 5000).mainPage.getChild(1)).getChild(0));
		waitFor(UploadForm.class, 5000);

		assertRefused(form.uploadButton, "E' necessario accettare il disclaimer");
		focus(form.disclaimerCheckbox);
		// Key 4 moves focus left, from the checkbox to the disclaimer link.
		press(Canvas.KEY_NUM4);
		assertTrue("left of the checkbox is the link", FocusManager.instance.focused == form.disclaimerLink);
		press(Canvas.KEY_NUM5);
		DisclaimerScreen disclaimer = waitFor(DisclaimerScreen.class, 5000);
		assertTrue(texts(disclaimer.rootBox).contains("i \"Termini e condizioni di utilizzo del Sito\"."));
		// Two presses down must scroll the disclaimer text.
		press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM8);
		assertTrue("the text scrolls", disclaimer.scrollOffset > 0);
		// Back returns to the same form, whose state is kept.
		press(-7);
		waitFor(UploadForm.class, 5000);
		select(form.disclaimerCheckbox);

		assertRefused(form.uploadButton, "Devi selezionare un contest al quale partecipare");
		select(form.contestSelector);
		select(waitFor(ContestChooser.class, 5000).mainPage.getChild(1));
		waitFor(UploadForm.class, 5000);

		assertRefused(form.uploadButton, "E' necessario inserire un titolo");
	}

	@Test
	public void b_aRefusedUploadShowsTheFailureText() throws Exception {
		// Only the title is still missing after a_.
		type(form, 1, "Canzone");
		select(form.uploadButton);
		UploadScreen upload = waitFor(UploadScreen.class, 5000);
		waitForResult(upload);
		assertEquals("Errore durante l'upload", upload.statusItem.text);
		// A failed upload shows no personal-page link.
		assertNull(upload.linkItem);
	}
}
