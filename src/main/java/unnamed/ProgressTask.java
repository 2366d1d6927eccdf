/*
 * Counts a task's steps from 0 to total, reporting a percentage on each advance call. After the
 * last step it stops, clears the listener's transition and restarts if repeat is set.
 */
package unnamed;

public abstract class ProgressTask 
{

public FormItem owner;

public boolean running;
public boolean repeat;
public int progress;
public int total;

public OptionsScreen2 listener;

public ProgressTask(FormItem owner, int total) 
{ 
	this.owner = null;
	this.running = false;
	this.repeat = false;
	this.progress = 0;
	this.total = 0;
	this.listener = null;
	
	this.owner = owner;
	this.total = total;
}

public final void start() 
{ 
	progress = 0; 
	running = true;
}

public final void stop() { running = false; }	

public final int getPercent() { return (100 * progress) / total; }	

public abstract void onProgress(int percent);
	
/**
 * With total 4, successive calls report 0, 25, 50, 75 and 100, and the sixth call finishes.
 */
public final void advance() 
{ 
	if (progress > total)
	{
		running = false;
		
		if (listener != null)
			listener.clearTransition();
			
		if (repeat)
		{
			start();
			onProgress(getPercent());
		}
	}
	else
	{
		onProgress(getPercent());

		progress++;
	}
}	

}
