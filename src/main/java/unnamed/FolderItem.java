package unnamed;

/**
 * List entry for a folder pair, shown by its value and tagged "file" so it can be selected.
 */
public final class FolderItem extends TextItem {
    public StringPair folder;

    public FolderItem(StringPair temp) {
        super(temp.value);
        folder = null;
        folder = temp;
        tag = "file";
        interactive = true;
    }
}
