package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.IntStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class UploadFileTest extends AppHarness {

	@Test
	public void aChosenPhotoIsUploadedWithTheFieldsTyped() throws Exception {
		startWithSite();
		byte[] photo = "photo bytes \r\n--not a boundary\u0000\u00ff".getBytes("ISO-8859-1");
		phoneFile("c:/camera/a.jpg", "other".getBytes());
		phoneFile("c:/camera/trip/b.jpg", photo);
		phoneFile("c:/music/song.mp3", "song".getBytes());
		select(waitFor(UploadMenu.class, 30000).photoButton);
		UploadForm form = waitFor(UploadForm.class, 5000);

		select(form.browseButton);
		FileChooser chooser = waitFor(FileChooser.class, 5000);
		LayoutBox files = (LayoutBox) chooser.mainPage.getChild(1);
		assertEquals(2, files.children.size());
		FolderItem found = (FolderItem) files.getChild(texts(files).startsWith("b.jpg") ? 0 : 1);
		assertEquals("c:/camera/trip/", found.file.text);
		select(found);
		waitFor(UploadForm.class, 5000);
		assertEquals("b.jpg", form.fileNameField.text);

		type(form, 1, "Tramonto");
		type(form, 2, "Sul mare, à la plage straordinariamente piacevole");
		type(form, 3, "estate mare");
		TextItem description = (TextItem) form.getItem(2).asFormItem();
		for (String line : description.lines) {
			assertTrue("wraps within the field: " + line, TextUtils.measureText(description.style.font, line)
				<= description.getVisibleWidth() - description.getPaddedHeight());
		}
		Image canvas = Image.createImage(240, 320);
		Graphics clipped = canvas.getGraphics();
		clipped.setClip(0, 0, 1, 1);
		description.paint(clipped);
		int[] pixels = new int[240 * 320];
		canvas.getRGB(pixels, 0, 240, 0, 0, 240, 320);
		assertEquals("a field paints nothing outside its parent's clip", 1, IntStream.of(pixels).distinct().count());
		select(form.contestSelector);
		ContestChooser contests = waitFor(ContestChooser.class, 5000);
		assertEquals("Estate in citta\nMusica live\n", texts(contests.mainPage));
		select(contests.mainPage.getChild(2));
		waitFor(UploadForm.class, 5000);
		assertEquals("Musica live", form.contestSelector.text);

		select(form.disclaimerCheckbox);
		select(form.uploadButton);
		UploadScreen upload = waitFor(UploadScreen.class, 5000);
		assertTrue(waitForResult(upload).contains("IL TUO UPLOAD HA AVUTO SUCCESSO!"));
		assertArrayEquals(photo, Files.readAllBytes(new File(uploads, "b.jpg").toPath()));
		assertEquals("title=Tramonto\ndescription=Sul mare, à la plage straordinariamente piacevole\ntags=estate mare\ncontest=12\npost=0\n",
			new String(Files.readAllBytes(new File(uploads, "b.jpg.txt").toPath()), "UTF-8"));

		select(upload.linkItem);
		Thread.sleep(500);
		assertEquals("[http://www.uploader.example/mypage]", opened.toString());
	}

	@Test
	public void videoFilesAreSentWithAVideoType() {
		assertEquals("video/mp4", FileBrowser.getMimeType("clip.mp4"));
		assertEquals("video/3gpp", FileBrowser.getMimeType("clip.3gp"));
	}
}
