package unnamed;

import javax.microedition.lcdui.Canvas;

public final class FocusManager {

	public static FocusManager instance = null;
	
	/**
	 * Both the focused item and any of its parents count as focused for contains.
	 */
	public FormItem focused = null; //current focused item
	
	public LayoutBox items = null; //all selectables
	
	public BaseScreen scroller;
	public int viewX;
	public int viewY;

	public int viewWidth;
	public int viewHeight;
	
	public boolean started = false;
	
	public FocusManager(BaseScreen scroller) {
		super();
		this.scroller = scroller;
	}

	/**
	 * Removes focus from any focused items.
	 */
	public void clearFocus() {
		this.releaseFocused();
	}
	
	/**
	 * Tells whether the specified item is visible in the current view.
	 * 
	 * @param item
	 *            the item to be checked.
	 * @return true if the item is within the viewport, false if it is otherwise
	 *         invisible.
	 */
	public final boolean isVisible(FormItem item) {
    	// A null item is treated as visible.
    	if (item != null && (item.absoluteX >= this.viewX + this.viewWidth 
        || item.absoluteX + item.getVisibleWidth() < this.viewX 
        || item.absoluteY >= this.viewY + this.viewHeight 
        || item.absoluteY + item.getVisibleHeight() < this.viewY)
        ) {
	    		return false;
	    }
	    return true;
	}	

	/**
	 * Moves focus downwards.
	 */
	public final void scrollDown() {
		this.moveFocus(Canvas.DOWN);
	}

	/**
	 * Tells whether the item is the focused item or one of its parents.
	 */
	public final boolean contains(FormItem item) {
		FormItem i = this.focused;
		while(i != null){
			if(i == item){
				return true;
			}	    
			i = i.parent;
		}
		return false;
	}

	/**
	 * Finds the next item in the given direction and focuses it if it is visible.
	 * Returns null when there is no visible next item.
	 */
	private FormItem findNext(int direction) {
		FormItem next = null;
		boolean found = false;
		// Searching begins at the focused item's parent; if the focused item has no parent,
		// nothing is found.
		if (this.focused != null) {
			if (this.focused.parent != null) {
				next = this.focused.parent.findFocusOrParent(direction);
			}
		}
		else {
			next = this.items.findFocusOrParent(direction);
		}
		if (next != null) {
			// Focus moves only to items that are visible. An item that is off screen is left for
			// scrolling to bring into view.
			found = this.isVisible(next);
			if(!found){
				next = null;
			} else {
				this.setFocus(next);
				this.focused = next;
			}
		}
		return next;
	}

	/**
	 * Attempts to move focus in the given direction.
	 */
	public final boolean moveFocus( int direction) {
		FormItem next = findNext(direction);
		// The first call only sets focus; later calls also scroll when needed.
		if (this.started) {
			scrollToFocus(direction, next);
		}
		else{
			this.started = true;
		}

		if (next != null) {
			return true;
		}
		return false;
	}

	/**
	 * Scrolls the page when the next item is missing or outside the view.
	 */
	private void scrollToFocus( int direction, FormItem next){
		// Scrolls when there is no next item or it lies past the edge of the view in the direction
		// of travel.
		if (direction == Canvas.DOWN && (next == null || next.absoluteY + next.getVisibleHeight() > this.viewY + this.viewHeight)) {
			this.scroller.pageDown();
		} else if (direction == Canvas.UP && (next == null || next.absoluteY < this.viewY)) {
			this.scroller.pageUp();
		} 		
	}

	private void releaseFocused() {
		if (this.focused != null) {
			this.focused.setSelected(false);
			this.focused = null;
		}
	}

	/**
	 * Releases the old focus first so that only one item is ever selected.
	 */
	private void setFocus(FormItem item) {
		this.releaseFocused();
		item.setSelected(true);
		this.focused = item;
	}
}
