package app.update.util;

import android.os.AsyncTask;

/**
 * Runs update tasks on the shared AsyncTask pool, so they do not queue behind the serial executor.
 */
public class AsyncExecutor {

    private AsyncExecutor() {
    }

    public static void execute(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
