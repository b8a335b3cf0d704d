/*
 * Forwards each LogWriter call to the matching android.util.Log level. Errors and exceptions go to
 * error, throwables to warn, and debug, info and verbose to their own levels. isEnabled is always
 * true, and close has nothing to release.
 */
package upgrade.client.core.common.logging;

import android.util.Log;

import app.storage.LogWriter;

/**
 * The Logger's appender in debug builds: writes to the platform log.
 */
public class DefaultAppender implements LogWriter {

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void close() {
    }

    @Override
    public void logThrowable(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    @Override
    public void logException(String tag, Throwable t) {
        // The message is empty, so the throwable's stack trace carries the whole entry.
        Log.e(tag, "", t);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
