/*
 * Singleton Handler bound to the main looper, which BackgroundTask uses to deliver results on the
 * UI thread. getInstance lazily builds it from AppContextHolder's context, while init
 * unconditionally replaces any existing instance with one holding the given context.
 */
package app.update.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.update.util.AppContextHolder;

public class MainHandler extends Handler {
	public static final int MSG_DOWNLOAD_PROGRESS = 18;
	public static final int MSG_DOWNLOAD_DONE = 19;
	public static final int MSG_INSTALL = 20;
	public static final int MSG_CANCEL = 21;

	private static volatile MainHandler instance;
	private Context context;

	private MainHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	public static MainHandler getInstance() {
		if (instance == null) {
			synchronized (MainHandler.class) {
				if (instance == null) {
					instance = new MainHandler(AppContextHolder.getContext());
				}
			}
		}
		return instance;
	}

	public static void init(Context context) {
		instance = new MainHandler(context);
	}
}
