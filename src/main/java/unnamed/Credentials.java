package unnamed;

/**
 * Holds an image id, its download address and its version.
 */
public final class Credentials
{

    public String id;
    public String url;
    public String version;

    public Credentials()
    {
        id = null;
        url = null;
        version = null;
    }
}
