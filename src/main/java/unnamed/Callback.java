package unnamed;

/**
 * Callback for the end of a task: onSuccess when it completes, onFailure when it throws.
 */
public interface Callback
{
	void onSuccess();

	void onFailure();
}
