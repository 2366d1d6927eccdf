package unnamed;

/**
 * Common name-value pair.
 */
public final class KeyValue {
	/** Key name of the pair. */
	public String key = null;
	
	/** Value of the pair. */
	public String value = null;
}
