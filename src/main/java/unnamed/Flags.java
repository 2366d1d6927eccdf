package unnamed;

/**
 * What the settings say of the user: three flags and two addresses.
 */
public final class Flags {
	/**
	 * Plain data holder with no behaviour of its own.
	 */
	public boolean premium = false;

	public boolean registered = false;

	public boolean authorized = false;

	public String communityUrl = null;

	public String premiumUrl = null;
}
