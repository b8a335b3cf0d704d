package app.update.util;

import android.content.Context;

import app.update.DownloadModule;

/**
 * The application context of the update module, as DownloadModule.init received it.
 */
public class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return DownloadModule.getInstance().getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
