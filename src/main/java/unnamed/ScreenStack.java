/*
 * Holds a shared list of ProgressTasks. push adds a task and starts it, and update advances each
 * running task and removes any that have stopped.
 */
package unnamed;

import java.util.Vector;

public final class ScreenStack {
	public Vector tasks = null;
	public static ScreenStack instance = null;
	
	public ScreenStack() {
		tasks = new Vector();
	}
	
	public static ScreenStack getInstance() {
		if (instance == null) {
			instance = new ScreenStack();
		}
		
		return instance;
	}

	public final void push(ProgressTask task) {
		tasks.addElement(task);
		task.start();
	}
	
	/**
	 * Advances running tasks and drops the finished ones.
	 */
	public final void update() {
		ProgressTask task = null;
		
		try {
			// Iterating from the end means removing element i does not shift the tasks still to be
			// visited.
			for (int i=tasks.size()-1; i>=0; i--) {
				task = (ProgressTask) tasks.elementAt(i);
				if (task.running) {
					task.advance();
				}
				
				if (!task.running) {
					tasks.removeElementAt(i);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
