package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Class which handles image updating.
 * loadImage(url) returns an item with the cached or bundled image; if a newer
 * version of the image is known, the item gets a placeholder image and the
 * download is queued. A background thread downloads all queued images, stores
 * them and updates the waiting items.
 */
public final class ImageUpdater implements Runnable {

	public static ImageUpdater instance = null;

	/**
	 * Maps each Credentials to the Vector of ImageItems waiting for that download.
	 */
	private Hashtable pending = null;

	private Thread worker = null;

	public ImageUpdater() {
		pending = new Hashtable();
	}

	/**
	 * Busy only while downloads are queued and the worker thread is running.
	 */
	public final boolean isBusy() {
		if (this.pending.size() > 0 && this.worker != null) {
			return true;
		} else {
			return false;
		}
	}

	public static ImageUpdater getInstance() {
		if (instance == null) {
			instance = new ImageUpdater();
		}
		return instance;
	}

	public final void run() {
		// Each entry is removed even when its download fails, so the loop always ends.
		while (pending.size() > 0) {
			Credentials img = (Credentials) pending.keys().nextElement();
			Image image = null;
			try {
				byte[] imgb = Downloader.download(img.url);

				RecordStorage.saveRecord(img.id, imgb);

				image = Image.createImage(imgb, 0, imgb.length);
				// The new label is recorded once the bytes are saved and decode, so a later
				// isOutdated call compares against the downloaded version and a failed one is retried.
				ImageRegistry.put(img.id, img.version);
				// Under the lock that addTarget takes, so a target added meanwhile is not dropped.
				synchronized (this) {
					Vector targets = (Vector) pending.get(img);
					for (int i = 0; i < targets.size(); i++) {
						ImageItem target = (ImageItem) targets.elementAt(i);
						target.setImage(image);
					}
					pending.remove(img);
				}
				GameCanvas.instance.currentPage.markDirty();
			} catch (Exception ex) {
				ex.printStackTrace();
				pending.remove(img);
			}
		} // while
		try {
			ImageRegistry.save();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Cleared at the end so that a later addTarget starts a new worker; one queued after the
		// loop ended starts it here.
		synchronized (this) {
			worker = null;
			if (pending.size() > 0) {
				startWorker();
			}
		}
	}

	private void startWorker() {
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}

	public final ImageItem loadImage(String imageId) {
		ImageItem image = null;
		Credentials img = ConfigLoader.findImage(imageId);

		// Images with no known update, or already current, are served from the cache, then
		// record store, and finally the "up_foto" placeholder.
		if (img == null || !isOutdated(img)) {
			// use the cached image, or load it from the record store
			Image c = ImageCache.getInstance().getImage(imageId); // this return null if image file is not found
			if (c == null) {
				c = ImageCache.getInstance().loadFromStore(imageId);
			}
			if (c != null) {
				image = new ImageItem(c);
			} else {			
				Image preload = ImageCache.getInstance().getImage("up_foto");
				image = new ImageItem(preload);
			}
		} else {
			Image preload = ImageCache.getInstance().getImage("up_foto");
			image = new ImageItem(preload);
			this.addTarget(img, image);
		}		
		return image;
	}

	private static boolean isOutdated(Credentials img) {
		String stored = ImageRegistry.get(img.id);
		// Outdated unless the stored label is exactly this one; an image with no stored label
		// always counts as outdated.
		if (img.version.equals(stored)) {
			return false;
		} else {
			return true;
		}
	}

	private synchronized void addTarget(Credentials img, final ImageItem target) {
		if (pending.containsKey(img)) {
			Vector v = (Vector) pending.get(img);
			v.addElement(target);
		} else {
			Vector v = new Vector();
			v.addElement(target);
			pending.put(img, v);
		}
		this.startWorker();
	}
}
