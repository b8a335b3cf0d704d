/*
 * Holds the self-update module's process-wide configuration in a single instance. init switches
 * the Config's context to the application context, copies the debug flag into DebugFlags,
 * publishes the Config, and sets up the notification channel. Before init the getters return null,
 * 0 or an empty string. The notification factory and the analytics module exist from class load
 * and don't depend on init.
 */
package app.update;

import android.content.Context;

import app.update.prefs.PrefsStore;
import download.notify.DownloadNotificationFactory;
import download.notify.DownloadNotifier;
import upgrade.client.core.common.DebugFlags;

/**
 * The self-update module's configuration, set once by the application through
 * init(context, new Builder()...build()). Until then isReady() is false and getContext() null.
 */
public class DownloadModule {
    private static final DownloadModule INSTANCE = new DownloadModule();

    /**
     * volatile, so a Config published by init on one thread is seen by getters on other threads. A
     * later init replaces it.
     */
    private volatile Config config;
    private final DownloadNotificationFactory notificationFactory = new DownloadNotificationFactory();
    private final AnalyseModule analyseModule = new AnalyseModule();

    private DownloadModule() {
    }

    public static DownloadModule getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, Config config) {
        // A context set through Builder.setContext takes precedence over the one passed here.
        if (config.context == null) {
            config.context = context;
        }
        // Keeping the application context means an Activity passed in is not held for the
        // process's lifetime. If neither source supplied a context, this line throws
        // NullPointerException.
        config.context = config.context.getApplicationContext();
        // Process-wide setting: the debug flag from the most recent init applies to all code that
        // reads DebugFlags.
        DebugFlags.DEBUG = config.debug;
        INSTANCE.config = config;
        DownloadNotifier.getInstance().initChannel();
    }

    public boolean isReady() {
        return config != null;
    }

    public Context getContext() {
        return config == null ? null : config.context;
    }

    public DownloadNotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    /**
     * Returns 0 both before init and when setIcon was never called.
     */
    public int getIconResId() {
        return config == null ? 0 : config.icon;
    }

    /**
     * Returns an empty string before init. After init it returns whatever setAppName stored, which
     * may be null.
     */
    public String getAppName() {
        return config == null ? "" : config.appName;
    }

    /**
     * Returns the live Config, not a copy, and null before init.
     */
    public Config getUpdateConfig() {
        return config;
    }

    public AnalyseModule getAnalyseModule() {
        return analyseModule;
    }

    /**
     * The module's analytics part: its proxy reports the signed-in user's id to the analytics
     * service.
     */
    public static class AnalyseModule {
        private final AnalyseProxy analyseProxy = new AnalyseProxy();

        public AnalyseProxy getAnalyseProxy() {
            return analyseProxy;
        }
    }

    public static class Config {
        private boolean debug;
        private String appName = "";
        private int icon;
        private String channel;
        private boolean crashReport;
        private Context context;
        /**
         * Created with each Config, so each Builder's Config gets its own Installer.
         */
        private final Installer installer = new Installer();

        public Installer getInstaller() {
            return installer;
        }
    }

    /**
     * Told when the downloaded package is gone or rejected, so that the stored download is
     * forgotten and the next update starts a new one.
     */
    public static class Installer {
        public void notifyDeleted(Context context) {
            // The stored path and version code are removed together and written by a single
            // commit, so neither remains without the other.
            PrefsStore.getInstance().remove("new_knights_apk_local_file_path");
            PrefsStore.getInstance().remove("new_knights_apk_local_file_VERSIONCODE");
            // This commit also writes any other changes pending in the shared PrefsStore editor.
            PrefsStore.getInstance().commit();
        }
    }

    public static class Builder {
        /**
         * One Config per Builder. build returns this same object, so setters called after build,
         * or even after init, still change the Config in use.
         */
        private final Config config = new Config();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setIcon(int icon) {
            config.icon = icon;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setCrashReport(boolean crashReport) {
            config.crashReport = crashReport;
            return this;
        }

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
