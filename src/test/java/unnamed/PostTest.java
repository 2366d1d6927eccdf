/*
 * A text post is checked for the disclaimer, then a contest, then a title, in that order. Once
 * filled in, it is sent, and SiteServer records its query fields in post-1.txt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PostTest extends AppHarness {

	@Test
	public void aTextPostIsCheckedThenSentWithItsFields() throws Exception {
		startWithSite();
		UploadMenu menu = waitFor(UploadMenu.class, 30000);
		// The text-post entry is the last child of the menu's main page.
		select(menu.mainPage.getChild(menu.mainPage.children.size() - 1));
		PostScreen post = waitFor(PostScreen.class, 5000);

		// Each refusal names the first missing item, so fixing them in this order exposes the next
		// one.
		assertRefused(post.submitButton, "E' necessario accettare il disclaimer");
		select(post.disclaimerCheckBox);
		assertRefused(post.submitButton, "Devi selezionare un contest al quale partecipare");
		select(post.contestLink);
		// Child 1 is the first contest listed, sent below as contest=11.
		select(waitFor(ContestChooser.class, 5000).mainPage.getChild(1));
		waitFor(PostScreen.class, 5000);
		assertRefused(post.submitButton, "E' necessario inserire un titolo");

		type(post, 0, "Ciao");
		type(post, 1, "Prima riga");
		select(post.submitButton);
		UploadScreen upload = waitFor(UploadScreen.class, 5000);
		assertTrue(waitForResult(upload).contains("IL TUO UPLOAD HA AVUTO SUCCESSO!"));
		// Fields are recorded in query order: tags is empty because it was never typed, and post=1
		// marks a text post.
		assertEquals("title=Ciao\ndescription=Prima riga\ntags=\ncontest=11\npost=1\n",
			new String(Files.readAllBytes(new File(uploads, "post-1.txt").toPath()), "UTF-8"));
	}
}
