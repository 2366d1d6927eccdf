package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;

import site.SiteServer;

/**
 * Starts the MIDlet as the phone does (MicroEmulator Headless, in this JVM so that the test sees
 * its statics), with a fresh user.home, against the site stand-in serving a copy of stubs/site.
 * One start per JVM: Surefire forks a JVM per test class.
 */
public abstract class AppHarness {

	/**
	 * This prefixes the emulator's message for a platformRequest; the listener keeps the URL that
	 * follows it.
	 */
	private static final String URL_REQUEST = "MIDlet requests that the device handle the following URL: ";

	protected static SiteServer site;
	protected static File home;
	protected static File data;
	protected static File uploads;

	/** The URLs that the app asked the phone to open (platformRequest). */
	protected static final List<String> opened = new CopyOnWriteArrayList<>();

	/** Serves stubs/site with each settings text {from, to} replaced, then starts the app. */
	protected static void startWithSite(String... replacements) throws Exception {
		prepareSite(replacements);
		startApp(site.port());
	}

	/** Serves a copy of stubs/site with each settings text {from, to} replaced. */
	protected static void prepareSite(String... replacements) throws Exception {
		Path temp = Files.createTempDirectory("site");
		data = temp.resolve("data").toFile();
		uploads = temp.resolve("uploads").toFile();
		copy(Paths.get("stubs/site"), data.toPath());
		Path settings = data.toPath().resolve("onnet/free/app/uploader/index");
		String xml = new String(Files.readAllBytes(settings), StandardCharsets.UTF_8);
		// The arguments go in pairs, text then replacement; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < replacements.length; i += 2) {
			// replace changes every occurrence, not only the first.
			xml = xml.replace(replacements[i], replacements[i + 1]);
		}
		Files.write(settings, xml.getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port; port() tells which one.
		site = new SiteServer(data, uploads, 0);
	}

	/** Starts the app with its proxy on a port where nothing answers. */
	protected static void startApp(int proxyPort) throws Exception {
		home = Files.createTempDirectory("phone").toFile();
		// This is set before the phone starts; phoneFile writes under this folder, in
		// .microemulator/filesystem.
		System.setProperty("user.home", home.getPath());
		// Every HTTP request of this JVM goes through this proxy: startWithSite passes the site's
		// port, OfflineStartTest a closed one.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		// A listener is added on each call, so a second start in one JVM would record each URL
		// twice.
		Message.addListener((level, title, text, error) -> {
			if (text.startsWith(URL_REQUEST)) {
				opened.add(text.substring(URL_REQUEST.length()));
			}
		});
		// --usesystemclassloader keeps the app in the test's class loader, so the statics read
		// here are the app's own.
		Thread phone = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader",
			"--impl", "org.microemu.cldc.file.FileSystem", "--resizableDevice", "240", "320",
			"it.seltevex.mtvuploader.app.MtvUploaderApp"}));
		// The thread is a daemon, so a phone that is still running does not keep the JVM from
		// exiting.
		phone.setDaemon(true);
		phone.start();
	}

	/** A file in the phone's memory, such as "c:/camera/a.jpg". */
	protected static File phoneFile(String path, byte[] content) throws IOException {
		File file = new File(home, ".microemulator/filesystem/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return file;
	}

	/** Whether the app has ended: the phone shows its launcher again. */
	protected static boolean ended() {
		return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
	}

	protected static Page page() {
		// This is null until the app's canvas exists, as while the licence is shown.
		return GameCanvas.instance == null ? null : GameCanvas.instance.currentPage;
	}

	/** Waits until the current page is of the given class and loaded. */
	protected static <T extends Page> T waitFor(Class<T> type, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Page page = page();
			// The page must be loaded as well as of the right class, so tests do not act on a page
			// still being built.
			if (type.isInstance(page) && page.loaded) {
				Thread.sleep(300);
				return type.cast(page);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " within " + millis + " ms, current page: " + page());
	}

	protected static void press(int key) throws InterruptedException {
		GameCanvas.instance.keyPressed(key);
		// The pause gives the app time to react before the next check.
		Thread.sleep(250);
	}

	/** Moves the focus down (key 8), then up (key 2), until it is on the item, then presses fire (key 5). */
	protected static void select(FormItem item) throws InterruptedException {
		focus(item);
		press(Canvas.KEY_NUM5);
	}

	protected static void focus(FormItem item) throws InterruptedException {
		// Down is tried first, then up, so items above the focus are reached too.
		for (int key : new int[] {Canvas.KEY_NUM8, Canvas.KEY_NUM2}) {
			// a press that does not move the focus may scroll the page: three in a row end the way
			for (int still = 0; still < 3 && FocusManager.instance.focused != item;) {
				FormItem before = FocusManager.instance.focused;
				press(key);
				still = FocusManager.instance.focused == before ? still + 1 : 0;
			}
		}
		if (FocusManager.instance.focused != item) {
			throw new AssertionError("focus never reached " + item);
		}
	}

	/** Opens the form's text field at that index in its TextBox, types the text and presses OK. */
	protected static void type(ScreenManager form, int index, String text) throws InterruptedException {
		EditableField field = (EditableField) form.getItem(index);
		// Selecting the field puts its TextBox on the display.
		select(field.item);
		Display display = Display.getDisplay(GameCanvas.instance.midlet);
		if (display.getCurrent() != field.textBox) {
			throw new AssertionError("no TextBox for field " + index);
		}
		field.textBox.setString(text);
		// The field's command handler is called directly with an OK command, in place of a soft
		// key.
		field.commandAction(new Command("OK", Command.OK, 1), field.textBox);
		Thread.sleep(250);
	}

	/** Presses the button and checks that the form refuses with that message, which fire closes. */
	protected static void assertRefused(FormItem button, String expected) throws Exception {
		Page form = page();
		select(button);
		assertEquals(expected, message());
		// Fire closes the message, and the page must still be the same form.
		press(Canvas.KEY_NUM5);
		assertNull(message());
		assertSame(form, page());
	}

	/** Waits until the upload page shows its result, the personal-page link or the failure text. */
	protected static String waitForResult(UploadScreen upload) throws InterruptedException {
		// There are at most 50 tries of 100 ms each, 5 s in all.
		for (int i = 0; i < 50; i++) {
			String shown = texts(upload.rootBox);
			if (shown.contains("Vai alla tua pagina personale") || shown.contains("Errore durante l'upload")) {
				return shown;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no upload result shown");
	}

	/** The text of the message box on the canvas, or null when none is shown. */
	protected static String message() throws Exception {
		// messageLines is private, so it is read by reflection.
		Field lines = GameCanvas.class.getDeclaredField("messageLines");
		lines.setAccessible(true);
		String[] shown = (String[]) lines.get(GameCanvas.instance);
		return shown == null ? null : String.join(" ", shown);
	}

	/** All the texts of the page's TextItems, joined by newlines. */
	protected static String texts(FormItem item) {
		StringBuilder out = new StringBuilder();
		if (item instanceof TextItem) {
			out.append(((TextItem) item).text).append('\n');
		}
		if (item instanceof LayoutBox) {
			for (int i = 0; i < ((LayoutBox) item).children.size(); i++) {
				out.append(texts(((LayoutBox) item).getChild(i)));
			}
		}
		return out.toString();
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// The walk starts with from itself, whose relative path is empty and resolves to
				// to.
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					// Without options, Files.copy fails if the target exists; the temp folder
					// starts empty.
					Files.copy(file, target);
				}
			}
		}
	}
}
