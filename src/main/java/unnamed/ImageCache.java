/*
 * Loads MIDP images and holds them under string keys in two static tables: imageCache for
 * long-lived images filled by preload, and tempCache for images loaded on demand or by cacheImage,
 * which clearTemp empties. Lookups check the permanent table first, then the temporary one, and
 * finally load the image and keep it in the temporary table. Loading can read the record store
 * before it falls back to a PNG bundled in the JAR.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageCache {
	
	public static final Hashtable imageCache = new Hashtable();
	public static final Hashtable tempCache = new Hashtable();
	public static ImageCache instance = null;
	/**
	 * Names to load into the permanent table on the next preload; stored names try the record
	 * store first.
	 */
	public static String[] pendingNames = new String[] {};
	public static String[] pendingStoredNames = new String[] {};
	
	public final void preload() {
		for (int i=0; i<pendingNames.length; i++) {
			imageCache.put(pendingNames[i], loadImage(pendingNames[i], false));
		}
		
		for (int i=0; i<pendingStoredNames.length; i++) {
			imageCache.put(pendingStoredNames[i], loadImage(pendingStoredNames[i], true));
		}
		
		// After this, both pending lists are null, and preload must not be called again.
		pendingNames = null;
		pendingStoredNames = null;
	}
	
	public static void clearTemp() {
		tempCache.clear();
	}
	
	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		
		return instance;
	}
	
	
	public final void cacheImage(String name, boolean storage) {
		tempCache.put(name, loadImage(name, storage));
	}
	
	/**
	 * Replaces an image only under a key that is already cached, in the same table; unknown keys
	 * are ignored.
	 */
	public static void setImage(String key, byte[] bs) {
		if (imageCache.containsKey(key)) {
			imageCache.put(key, Image.createImage(bs, 0, bs.length));
		}
		else
		if (tempCache.containsKey(key)) {
			tempCache.put(key, Image.createImage(bs, 0, bs.length));
		}
	}
	
	/**
	 * Returns 0 when the image cannot be found or loaded, because the null dereference is caught.
	 */
	public final int getImageHeight(String key) {
		int h = 0;
		
		try {
			Image x = getImage(key);
			h = x.getHeight();
		}
		catch (Exception e) {
		}
		
		return h;
	}
	
	/**
	 * Returns the drawn height, or 0 without drawing when the image is missing.
	 */
	public final int draw(Graphics g, String imageKey, int x, int y, int anchor) {
		int h = 0;
		
		Image image = getImage(imageKey);
		if (image != null) {
			g.drawImage(image, x, y, anchor);
			h = image.getHeight();
		}
		
		return h;
	}
	
	/**
	 * Loads an image from the record store when allowed, falling back to the bundled PNG.
	 */
	private Image loadImage(String imageKey, boolean fromStore) {
		Image image = null;
		
		try {
			// The record store is tried only when asked, or when a layout exists and the
			// banner comes first; otherwise only the bundled PNG is used.
			if (fromStore || (
				GameCanvas.layout != null
				&&
				PageController.isBannerFirst())) {
				image = loadFromStore(imageKey);
			}
			
			if (image == null) {
				// Bundled images are looked up at the JAR root as the key plus .png, so footer
				// becomes /footer.png.
				image = Image.createImage("/"+imageKey+".png");
			}
		}
		catch (Exception e) {
		}
		
		return image;
	}
	
	
	/**
	 * Returns null if the record cannot be read or decoded, which lets loadImage fall back.
	 */
	public static Image loadFromStore(String name) {
		try {
			byte[] bs = RecordStorage.readRecord(name);
			return Image.createImage(bs, 0, bs.length);
		}
		catch (Exception e) {
		}
		
		return null;
	}
	
	public final Image getImage(String imageKey) {
		Image image = null;
		
		if (imageCache.containsKey(imageKey)) {
			image = (Image) imageCache.get(imageKey);
		}
		else
		if (tempCache.containsKey(imageKey)) {
			image = (Image) tempCache.get(imageKey);
		}
		else {
			image = loadImage(imageKey, false);
			// Only successful loads are kept, so a missing image is retried on every lookup.
			if (image != null) {
				tempCache.put(imageKey, image);
			}
		}
		
		return image;
	}
}
