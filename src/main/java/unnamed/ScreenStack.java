package unnamed;

import java.util.Vector;

public final class ScreenStack {
	public Vector screens = null;
	public static ScreenStack instance = null;
	
	public ScreenStack() {
		screens = new Vector();
	}
	
	public static ScreenStack getInstance() {
		if (instance == null) {
			instance = new ScreenStack();
		}
		
		return instance;
	}

	public final void push(ProgressTask screen) {
		screens.addElement(screen);
		screen.start();
	}
	
	/**
	 * Advances running tasks and drops the finished ones.
	 */
	public final void update() {
		ProgressTask task = null;
		
		try {
			for (int i=screens.size()-1; i>=0; i--) {
				task = (ProgressTask) screens.elementAt(i);
				if (task.running) {
					task.advance();
				}
				
				// Checked again after advance, so a task that finishes during this step is removed
				// in the same update.
				if (!task.running) {
					screens.removeElementAt(i);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
