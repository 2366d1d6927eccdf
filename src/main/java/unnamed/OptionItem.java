/*
 * Text item tagged option and marked interactive, used for the entries of the options menu.
 */
package unnamed;

public final class OptionItem extends TextItem {
	public OptionItem(String title) {
		super(title);
		this.tag = "option";
		interactive = true;
	}
}
