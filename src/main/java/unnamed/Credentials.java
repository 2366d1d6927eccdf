package unnamed;

/**
 * Holds a key, value and label.
 */
public final class Credentials
{

    public String key;
    public String value;
    public String label;

    public Credentials()
    {
        key = null;
        value = null;
        label = null;
    }
}
