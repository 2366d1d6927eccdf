package unnamed;

import java.util.Vector;

public final class ContestChooser extends PageScreen {

    public TextItem callback = null;

    /**
     * Builds one entry for each loaded contest; an empty list gives an empty page.
     */
    public ContestChooser(final TextItem selectedItem) {
        super("Seleziona Contest");

        callback = selectedItem;

        Vector items = ConfigLoader.contests;

        for (int i = 0; i < items.size(); i++) {
            addItem(new FileItem((FileInfo) items.elementAt(i)));
        }
    }

    public final void onAction() {

        // Assumes a FileItem is selected; the choice goes both to the file browser's selected
        // contest and to the caller's text field.
        FileItem item = (FileItem) FocusManager.instance.focused;

        FileBrowser.setSelectedContest(item.file);
        callback.setText(item.file.name);

        Page.goBack();
    }
}
