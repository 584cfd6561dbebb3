/*
 * Runs only the first Runnable passed to executeTask, on the shared pool; a call with none throws.
 */
package aldevel.appbase.task;

public class RunnableTask extends ExecutorAsyncTask<Runnable, Void> {
    @Override
    protected Void doInBackground(Runnable... runnables) {

        Runnable runnable=runnables[0];

        runnable.run();
        return null;
    }
}
