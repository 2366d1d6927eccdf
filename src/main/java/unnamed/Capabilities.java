/*
 * Probes the handset at runtime for optional APIs: a wireless messaging class and, through the
 * Mobile Media API, HTTP playback of 3GPP video content types. Every probe swallows its
 * exceptions, so a missing API never stops the caller.
 */
package unnamed;

import javax.microedition.media.Manager;

public final class Capabilities {
	
	/**
	 * verifica le capabilities del telefono
	 */
	public static void check() {
		checkMessaging();
		checkMediaHttp();
	}
	
	private static void checkMessaging() {
		try {
			// Class.forName throws when the class is absent, which sends control to the fallback
			// lookup.
			Class.forName("javax.wireless.messaging.Message");
		}
		catch (Exception e) {
			try {
				Class.forName("com.nokia.mid.messaging.Message");
			}
			catch (Exception e2) {
			}
		}
	}
	

	private static void checkMediaHttp() {
		try {
			Class.forName("javax.microedition.media.Manager");
			String[] supported = Manager.getSupportedProtocols(null);
			for (int i=0; i<supported.length; i++) {
				if (supported[i].compareTo("http") == 0) {
					String[] types = Manager.getSupportedContentTypes("http");
					for (int j=0; j<types.length; j++) {
						if (types[j].compareTo("video/3gpp") == 0) {
							
						}
						else
						if (types[j].compareTo("video/3gp") == 0) {
							
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
	}
}
