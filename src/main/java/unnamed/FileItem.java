/*
 * A selectable text item tagged "file" that shows a file entry's name and keeps the entry.
 */
package unnamed;

public final class FileItem extends TextItem
{

    public FileInfo file;

    public FileItem(FileInfo fileinfo)
    {
        super(fileinfo.name);
        file = null;
        file = fileinfo;
        tag = "file";
        interactive = true;
    }
}
