package unnamed;

/**
 * List entry for a file pair, shown by its value and tagged "file" so it can be selected.
 */
public final class FolderItem extends TextItem {
    public StringPair file;

    public FolderItem(StringPair temp) {
        super(temp.value);
        file = null;
        file = temp;
        tag = "file";
        interactive = true;
    }
}
