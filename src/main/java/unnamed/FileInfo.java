package unnamed;

/**
 * Pairs a contest's id and name.
 */
public final class FileInfo
{

    public String id;
    public String name;

    public FileInfo()
    {
        id = null;
        name = null;
    }
}
