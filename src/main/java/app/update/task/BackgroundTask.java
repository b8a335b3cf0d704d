/*
 * Base for work queued on BackgroundExecutor. run computes produceResult on the worker thread. If
 * a callback was set, it then posts the delivery either to the main thread through MainHandler or
 * back onto the worker queue, as runOnMainThread chooses. Without a callback the result is
 * dropped.
 */
package app.update.task;

public abstract class BackgroundTask<T> implements Runnable {

	private Callback callBacks;

	public static Callback getCallBacks(BackgroundTask task) {
		return task.callBacks;
	}

	public void setCallBacks(Callback callBacks) {
		this.callBacks = callBacks;
	}

	@Override
	public void run() {
		final T result = produceResult();
		if (callBacks == null) {
			return;
		}
		if (runOnMainThread()) {
			MainHandler.getInstance().post(new Runnable() {
				@Override
				public void run() {
					getCallBacks(BackgroundTask.this).call(result);
				}
			});
		} else {
			BackgroundExecutor.getInstance().post(new Runnable() {
				@Override
				public void run() {
					getCallBacks(BackgroundTask.this).call(result);
				}
			});
		}
	}

	public abstract boolean runOnMainThread();

	public abstract T produceResult();

	public interface Callback<T> {
		void call(T t);
	}

}
