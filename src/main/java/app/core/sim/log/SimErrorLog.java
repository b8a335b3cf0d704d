package app.core.sim.log;

import android.util.Log;

/**
 * Error log of the SIM readers.
 */
public class SimErrorLog {
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
