package unnamed;

/**
 * Callback for a periodic task: onTick on each step, onStop at the end.
 */
public interface Callback
{
	void onTick();

	void onStop();
}
