// Stand-in for the long-link channel SDK (DrariRo, not served): its log, written to logcat while
// the logcat tracer is on; the file tracer level is kept (no log file is written here).
package com.mi.drariro.sdk.debug;

import android.util.Log;

import com.mi.drariro.sdk.base.debug.CustomLogcat;

public final class DrariRoLog {
    private static final DrariRoLog INSTANCE = new DrariRoLog();
    private volatile int fileTracerLevel;
    private volatile boolean logcatTracerEnabled = true;

    private DrariRoLog() {
    }

    public static DrariRoLog getInstance() {
        return INSTANCE;
    }

    public void setFileTracerLevel(int level) {
        fileTracerLevel = level;
    }

    public int getFileTracerLevel() {
        return fileTracerLevel;
    }

    public void setLogcatTracerEnabled(boolean enabled) {
        logcatTracerEnabled = enabled;
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (INSTANCE.logcatTracerEnabled && CustomLogcat.getCustomTracer().isEnabled()) {
            Log.e(tag, msg, t);
        }
    }
}
