/*
 * Downloads an XML configuration document on a background thread and parses it with a kXML pull
 * parser into public static fields that other classes read: release info, user flags, upload
 * resources, image list, contests, splash image and cost text. start spawns the thread, and run
 * calls parse, which sets loaded on success or failed on any exception. Each section parser is
 * entered with the parser on its start tag and walks child elements until that section's end tag.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class ConfigLoader implements Runnable {
	
	public static FormField release = null;
	public static Flags user = null;
	public static String splashImage = null;
	public static Credentials[] images = null;
	public static Vector contests = null;
	public static String costi = null;
	public static KeyValue resources = null;
	/**
	 * Set only after the whole document parses; on failure, fields filled before the error keep
	 * their values.
	 */
	public static boolean loaded = false;
	public static boolean failed = false;
	
	
	/**
	 * Linear search by id; returns null when no image list is loaded or no entry matches.
	 */
	public static Credentials findImage(String key) {
		if (images != null) {
			for (int i=0; i<images.length; i++) {
				if (images[i].id.equals(key)) {
					return images[i];
				}
			}
			return null;
		}
		else {
			return null;
		}
	}
	
	private static void parse() throws Exception {
		String url = 
			"http://client.uploader.example/onnet/free/app/uploader/";
			
		byte[] bs = Downloader.download(url);
		
		KXmlParser xml = new KXmlParser();
		xml.setInput(new InputStreamReader(new ByteArrayInputStream(bs)));
		xml.next();
		// The first event must be the data start tag; require throws otherwise, which ends the
		// load as a failure.
		xml.require(XmlPullParser.START_TAG, null, "data");
		xml.next();
		// Elements are expected with no whitespace between tags: a text event here gives a null
		// name, and the equals call then throws.
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("release")) {
				parseRelease(xml);
			}
			else
			if (name.equals("user")) {
				parseUser(xml);
			}
			else
			if (name.equals("resources")) {
				parseResources(xml);
			}
			else
			if (name.equals("images")) {
				parseImages(xml);
			}
			else
			if (name.equals("contests")) {
				parseContests(xml);
			}
			else
			if (name.equals("splash")) {
				parseSplash(xml);
			}
			else
			if (name.equals("infocosti")) {
				parseCosti(xml);
			}
			else {
				xml.skipSubTree();
			}
			
			// advance until the closing tag of the current section
			while (name.compareTo(xml.getName()) != 0) {
				try {
					xml.nextText();
				}
				catch (Exception e){
				}
				xml.next();
			}

			// Moves past the section end tag to the next section start or to the data end tag.
			xml.next();
		}
		loaded = true;
	}
	
	private static void parseCosti(KXmlParser xml) throws Exception {
		// nextText leaves the parser on the end tag, as the caller's loop expects.
		costi = xml.nextText();
	}
	
	private static void parseContests(KXmlParser xml) throws Exception {
		// Replaces any earlier list; each child element becomes one FileInfo, in document order.
		contests = new Vector();
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			FileInfo co = parseContest(xml);
			contests.addElement(co);
			xml.next();
		}
	}
	
	private static FileInfo parseContest(KXmlParser xml) throws Exception {
		FileInfo co = new FileInfo();
		xml.next();
		
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("id")) {
				co.id = xml.nextText();
			}
			else
			if (name.equals("name")) {
				co.name = xml.nextText();
			}
			// Every child must be a text-only element that the chain consumed; an unrecognized
			// child leaves the parser on its start tag, so require throws and the whole load
			// fails.
			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
		return co;
	}
	
	private static void parseImages(KXmlParser xml) throws Exception {
		Vector files = new Vector();
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			Credentials file = parseImage(xml);
			files.addElement(file);
			xml.next();
		}
		
		// The count is known only after the loop, so the Vector is copied into an array of exactly
		// that size; an empty images element yields a zero-length array, not null.
		images = new Credentials[files.size()];
		for (int i=0; i<images.length; i++) {
			images[i] = (Credentials)files.elementAt(i);
		}
	}
	
	private static Credentials parseImage(KXmlParser xml) throws Exception {
		Credentials image = new Credentials();
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("id")) {
				image.id = xml.nextText();
			}
			else
			if (name.equals("url")) {
				image.url = xml.nextText();
			}
			else
			if (name.equals("version")) {
				image.version = xml.nextText();
			}
			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
		return image;
	}
	
	
	private static void parseSplash(KXmlParser xml) throws Exception {
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("image")) {
				splashImage = xml.nextText();
			}
			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
	}
	
	private static void parseResources(KXmlParser xml) throws Exception {
		resources = new KeyValue();
		
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("upload_url")) {
				resources.key = xml.nextText();
			}
			else
			if (name.equals("personal_page")) {
				resources.value = xml.nextText();
			}
			
			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
	}

	
	private static void parseRelease(KXmlParser xml) throws Exception {
		release = new FormField();
		
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("version")) {
				release.version = xml.nextText();
			}
			else
			if (name.equals("url")) {
				release.url = xml.nextText();
			}
			else
			if (name.equals("required")) {
				// Only the exact text 1 gives true; 0, an empty value or true all give false.
				release.required = xml.nextText().equals("1");
			}

			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
	}
	
	
	private static void parseUser(KXmlParser xml) throws Exception {
		user = new Flags();
		
		xml.next();
		while (xml.getEventType() != XmlPullParser.END_TAG) {
			String name = xml.getName();
			if (name.equals("bundle")) {
				// bundle maps to premium and community to registered; as with the other flags,
				// only the text 1 gives true.
				user.premium = xml.nextText().equals("1");
			}
			else
			if (name.equals("community")) {
				user.registered = xml.nextText().equals("1");
			}
			else
			if (name.equals("authorized")) {
				user.authorized = xml.nextText().equals("1");
			}
			else
			if (name.equals("url_bundle")) {
				user.premiumUrl = xml.nextText();
			}
			else
			if (name.equals("url_community")) {
				user.communityUrl = xml.nextText();
			}
			
			xml.require(XmlPullParser.END_TAG, null, name);
			xml.next();
		}
	}
	
	
	public static void start() {
		// Returns at once; results arrive later through the static fields and flags.
		new Thread(new ConfigLoader()).start();
	}
	
	
	public final void run() {
		try {
			parse();
		}
		catch (Exception e) {
			// A network failure and unexpected XML are both reported only through this flag.
			failed = true;
			e.printStackTrace();
		}
	}
	
	public static boolean isUpdateRequired() {
		// Any version other than exactly 1.0 counts, so 1.1 and 0.9 both return true; release must
		// already be parsed, or this throws NullPointerException.
		return release.version.compareTo("1.0") != 0;
	}
}
