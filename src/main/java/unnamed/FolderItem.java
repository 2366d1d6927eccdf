package unnamed;

/**
 * List entry for a file pair, shown by its value and tagged "file" so it can be selected.
 */
public final class FolderItem extends TextItem {
    public StringPair file;

    public FolderItem(StringPair pair) {
        super(pair.value);
        file = null;
        file = pair;
        tag = "file";
        interactive = true;
    }
}
