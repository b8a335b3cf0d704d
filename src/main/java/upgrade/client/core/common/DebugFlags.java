package upgrade.client.core.common;

/**
 * Debug switch of the update module, set from DownloadModule.Builder.setDebug at init.
 */
public class DebugFlags {
    public static volatile boolean DEBUG = false;

    private DebugFlags() {
    }
}
