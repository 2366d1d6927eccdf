package unnamed;

/**
 * Holds a key, its value and an enabled flag.
 */
public final class FormField {
    public String key;
    public String value;
    public boolean enabled;

    public FormField() {
        key = null;
        value = null;
        enabled = false;
    }
}
