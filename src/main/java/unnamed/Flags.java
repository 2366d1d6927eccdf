package unnamed;

/**
 * Simple holder of three flags and two texts.
 */
public final class Flags {
	/**
	 * Plain data holder with no behaviour of its own.
	 */
	public boolean visible = false;

	public boolean loaded = false;

	public boolean closed = false;

	public String title = null;

	public String message = null;
}
