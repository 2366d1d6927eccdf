/*
 * Fills a layout box with one folder item per file of the type chosen in the file browser, or with
 * a spacer and a message when the list is empty.
 */
package unnamed;

import java.util.Vector;

public final class FileListPage extends LayoutBox {

	public FileListPage(String dir) {
		super();
		this.loadFiles();
	}
	
	
	private void loadFiles() {
		Vector list = null;
		// Type 0 lists photos, 2 videos, and any other value music.
		int selected = FileBrowser.selectedType;
		if (selected == 0) {
			list = FileBrowser.listPhotos();
		} else if (selected == 2) {
			list = FileBrowser.listVideos();
		} else {
			list = FileBrowser.listMusic();
		}
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				StringPair p = (StringPair) list.elementAt(i);
				this.addChild(new FolderItem(p));
			}
		} else {
			this.addChild(new Spacer(10, 24));
			this.addChild(ItemFactory.createMessage("Nessun file presente"));
		}
	}


}
