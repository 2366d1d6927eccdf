/*
 * Subclasses supply execute, and start runs it through run on a new thread.
 */
package unnamed;

/**
 * Runs execute on its own thread; listener gets onSuccess or onFailure when it ends.
 */
public abstract class Task implements Runnable
{

    public Callback listener;

    public Task()
    {
        listener = null;
    }

    public abstract void execute() throws Exception;

    public void setListener(Callback callback)
    {
        listener = callback;
    }

    public final void start()
    {
        (new Thread(this)).start();
    }

    public void run()
    {
        try
        {
            execute();
            // An exception thrown by onSuccess is also caught and leads to onFailure. An Error
            // skips both callbacks.
            if(listener != null)
                listener.onSuccess();
        }
        catch(Exception exception)
        {

            exception.printStackTrace();
            if(listener != null)
                listener.onFailure();
        }
    }
}
