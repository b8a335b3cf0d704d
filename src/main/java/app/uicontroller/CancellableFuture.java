package app.uicontroller;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A task whose callback hears when it ends, whether it returned, threw or was cancelled.
 */
public class CancellableFuture<T> extends FutureTask<T> {
    private final DoneCallback<T> callback;

    public CancellableFuture(Callable<T> callable, DoneCallback<T> callback) {
        super(callable);
        this.callback = callback;
    }

    @Override
    protected void done() {
        if (callback != null) {
            callback.onDone(this);
        }
    }

    public interface DoneCallback<T> {
        void onDone(@NonNull CancellableFuture<T> future);
    }
}
