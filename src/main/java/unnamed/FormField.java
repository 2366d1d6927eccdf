package unnamed;

/**
 * Holds a release version, its download address and whether the update is required.
 */
public final class FormField {
    public String version;
    public String url;
    public boolean required;

    public FormField() {
        version = null;
        url = null;
        required = false;
    }
}
