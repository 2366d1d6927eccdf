/*
 * Page that lists the files of a directory; on FIRE it passes the focused entry, cast to
 * FolderItem, to the UploadForm and returns to the previous page.
 */
package unnamed;

public final class FileChooser extends PageScreen {
    
	public UploadForm callback = null;

    public FileChooser(UploadForm uploadForm, String dir) {
        super("Scegli file");
        callback = uploadForm;

        addItem(new FileListPage(dir));
        addItem(new Spacer(10, 50));
    }

    public final void onAction() {
        // With nothing focused, FIRE does nothing and the page stays open.
        if (FocusManager.instance.focused != null) {
            callback.onFileSelected(((FolderItem) FocusManager.instance.focused).file);
            Page.goBack();
        }
    }
}
