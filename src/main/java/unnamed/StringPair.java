package unnamed;

/**
 * Holds two strings; the constructor stores its first argument in text and its second in value.
 */
public final class StringPair {

	public String text = null; // label
	public String value = null; 	
	
    public StringPair(final String label, final String text) {
    	this.text = label; this.value = text;
    }

}
