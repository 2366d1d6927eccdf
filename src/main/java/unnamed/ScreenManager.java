/*
 * Form screen that keeps a Vector of FormField2 entries and maps the focused item back to its
 * entry. On FIRE, that entry either puts its own Displayable on the display or has a page opened
 * through FormField2.createPage. The static instance is set on construction and cleared in
 * onLeave.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ScreenManager extends BaseScreen {
	
	public Vector items = null;
    public static ScreenManager instance = null;
    public Page currentPage = null;
    
	public ScreenManager() {
		items = new Vector();
        instance = this;
	}

	public void onAction() {
		
	     FormField2 item;
	     if ((item = getFocusedField()) != null) {	     
		       Displayable _item;
		       if ((_item = item.getDisplayable()) != null) {
		           Display.getDisplay(GameCanvas.instance.midlet).setCurrent(_item);
		       }
		       else {
		    	   currentPage = FormField2.createPage();
		           if (currentPage != null) {
		                navigateTo(currentPage);
		            }
		           else {
		                dirty = FormField2.isReadOnly();
		           }
		       }
		   }
	}
	
	/**
	 * Returns the field wrapping the focused item, or null if there is none.
	 */
	public final FormField2 getFocusedField() {
		
        FormItem formItem;
        FormField2 item;
        formItem = FocusManager.instance.focused;
        
        // Matches by identity, and the first match wins; null is returned when no entry wraps the
        // focused item.
        for (int i = 0; i < items.size(); i++) {
        	item = getItem(i);
            if (item.item == formItem) return getItem(i);    
        }
        return null;
	}
	
	public final FormField2 getItem(int index) {
		return (FormField2)items.elementAt(index);
	}
	

	public final void showCanvas() {
		// Marked dirty before the switch, so the page is redrawn when GameCanvas is shown again.
		markDirty2();
		Display.getDisplay(GameCanvas.instance.midlet).setCurrent(GameCanvas.instance);
	}

	public final void markDirty2() { 
		dirty = true;
	}
	
    public final void onLeave() { 
    	instance = null;
    }
}
