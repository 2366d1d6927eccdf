/*
 * Keeps a static key-to-string table of stored images, which is loaded from and saved to the
 * record store under the name images. load must run before put, get, save or prune, because they
 * use the table it creates. prune removes entries, and their stores, whose keys no longer appear
 * among the configured image ids, then saves the table.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ImageRegistry {
	
	private static Hashtable images = null;
	
	public static void setVersion() {
		try {
			RecordStorage.writeTable("Versioni", new String[][] {
				{"midlet_version", "0"}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void load() throws Exception {
		String[][] records = RecordStorage.readTable("images");
		images = new Hashtable();
		for (int i=0; i<records.length; i++) {
			images.put(records[i][0], records[i][1]);
		}
	}


	public static void put(String key, String value) {
		images.put(key, value);
	}
	
	public static String get(String key) {
		return ((String) images.get(key));
	}
	
	public static void save() throws Exception {
		Enumeration e = images.keys();
		StringBuffer b = new StringBuffer();
		while (e.hasMoreElements()) {
			String k = (String)e.nextElement();
			String v = (String)images.get(k);
			// Each entry is written as key:-:value, with ^_^ between pairs, so two entries give
			// a:-:1^_^b:-:2.
			b
				.append(k)
				.append(":-:")
				.append(v);

			if (e.hasMoreElements()) {
				b.append("^_^");
			}
		}
		
		RecordStorage.writeRecord("images", b.toString().getBytes());
	}
	

	/**
	 * Drops stored images that are no longer listed in the downloaded configuration.
	 */
	public static void prune() {
		// Requires ConfigLoader.images to be loaded; an empty list removes every entry.
		Credentials[] files = ConfigLoader.images;
		Enumeration e = images.keys();
		while (e.hasMoreElements()) {
			String k = (String)e.nextElement();
			boolean has = false;
			for (int i=0; i<files.length; i++) {
				if (files[i].id.equals(k)) {
					has = true;
					break;
				}
			}
			
			if (!has) {
				images.remove(k);
				RecordStorage.deleteStore(k);
			}
		}
		
		try {
			save();
		}
		catch (Exception e2) {
			
			e2.printStackTrace();
		}
	}
}
