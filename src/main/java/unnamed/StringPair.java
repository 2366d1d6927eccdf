package unnamed;

/**
 * Holds two strings, text and value.
 */
public final class StringPair {

	public String text = null; // label
	public String value = null; 	
	
    public StringPair(final String text, final String value) {
    	this.text = text; this.value = value;
    }

}
