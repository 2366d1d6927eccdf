package unnamed;

/**
 * Pairs a file's name and path.
 */
public final class FileInfo
{

    public String name;
    public String path;

    public FileInfo()
    {
        name = null;
        path = null;
    }
}
