/*
 * Static logging entry points that mirror the levels of android.util.Log. Each method passes the
 * matching Log priority constant, tag, message and optional throwable to one shared Printer and
 * returns whatever Printer.println returns. The plain variants pass a null throwable.
 */
package e.q.a.diagnosis.log;

import android.util.Log;

/**
 * Provide android.util.Log like API
 */
public class LogFacade {

    private LogFacade() {
    }

    private static Printer getDelegate() {
        return DelegateHolder.getDelegate();
    }

    public static int debug(String tagName, String content) {
        return getDelegate().println(Log.DEBUG, tagName, content, null);

    }

    public static int debugWithThrowable(String tagName, String content, Throwable throwable) {
        return getDelegate().println(Log.DEBUG, tagName, content, throwable);
    }

    public static int info(String tagName, String content) {
        return getDelegate().println(Log.INFO, tagName, content, null);
    }

    public static int infoWithThrowable(String tagName, String content, Throwable throwable) {
        return getDelegate().println(Log.INFO, tagName, content, throwable);
    }

    public static int error(String tagName, String content) {
        return getDelegate().println(Log.ERROR, tagName, content, null);
    }

    public static int errorWithThrowable(String tagName, String content, Throwable throwable) {
        return getDelegate().println(Log.ERROR, tagName, content, throwable);
    }

    public static int verbose(String tagName, String content) {
        return getDelegate().println(Log.VERBOSE, tagName, content, null);
    }

    public static int verboseWithThrowable(String tagName, String content, Throwable throwable) {
        return getDelegate().println(Log.VERBOSE, tagName, content, throwable);
    }

    public static int warn(String tagName, String content) {
        return getDelegate().println(Log.WARN, tagName, content, null);
    }

    public static int warnWithThrowable(String tagName, String content, Throwable throwable) {
        return getDelegate().println(Log.WARN, tagName, content, throwable);
    }

    /**
     * Passes an empty message rather than null, so the Printer receives a non-null message
     * alongside the throwable.
     */
    public static int warnThrowableOnly(String tagName, Throwable throwable) {
        return getDelegate().println(Log.WARN, tagName, "", throwable);
    }

    /**
     * Holder class: Printer.getInstance runs when DelegateHolder is first used, which is the first
     * logging call, not when LogFacade loads.
     */
    public static class DelegateHolder {

        /**
         * There is no setter here, so every LogFacade call goes to this one instance.
         */
        private static Printer delegate = Printer.getInstance();

        private DelegateHolder() {
        }

        public static Printer getDelegate() {
            return delegate;
        }
    }
}
