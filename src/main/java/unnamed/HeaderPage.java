/*
 * Options-screen page whose first item is the home logo.
 */
package unnamed;

public class HeaderPage extends OptionsScreen3 {

	public HeaderPage() {
		super();
		this.addItem(ItemFactory.createHomeLogo());
	}
	
}
