/*
 * Runs work on one shared HandlerThread named "backgroundtask" behind a lazily created singleton.
 * getInstance and init both build the thread, its Handler and the instance under a class lock, so
 * either may be called first. post, postDelayed and remove do nothing once release has cleared the
 * handler. release drops queued work, asks the thread to quit and nulls all three statics, so a
 * later getInstance starts a fresh thread.
 */
package app.update.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundExecutor {

	private static volatile BackgroundExecutor instance;
	private static HandlerThread workerThread;
	private static Handler handler;

	private BackgroundExecutor() {
	}

	public static BackgroundExecutor getInstance() {
		if (instance == null) {
			synchronized (BackgroundExecutor.class) {
				if (instance == null) {
					if (workerThread == null) {
						workerThread = new HandlerThread("backgroundtask");
					}
					workerThread.start();
					handler = new Handler(workerThread.getLooper());
					instance = new BackgroundExecutor();
				}
			}
		}
		return instance;
	}

	public static void init(Context context) {
		if (instance == null) {
			synchronized (BackgroundExecutor.class) {
				if (instance == null) {
					if (workerThread == null) {
						workerThread = new HandlerThread("backgroundtask");
					}
					workerThread.start();
					handler = new Handler(workerThread.getLooper());
					instance = new BackgroundExecutor();
				}
			}
		}
	}

	public void post(Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		}
	}

	public void postDelayed(Runnable runnable, int mills) {
		if (handler != null) {
			handler.postDelayed(runnable, mills);
		}
	}

	/**
	 * Attaches the callback before queueing, because BackgroundTask.run reads it only after
	 * producing its result; a null task is ignored.
	 */
	public void execute(BackgroundTask runnable, BackgroundTask.Callback callBacks) {
		if (runnable == null) {
			return;
		}
		runnable.setCallBacks(callBacks);
		handler.post(runnable);
	}

	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (workerThread != null) {
			workerThread.quitSafely();
		}
		instance = null;
		workerThread = null;
		handler = null;
	}

	public void remove(Runnable runnable) {
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}


}
