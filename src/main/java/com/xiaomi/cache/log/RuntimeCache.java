package com.xiaomi.cache.log;

import com.xiaomi.adc.LogWriter;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The running pay-log writers, one per app id and log type. MiAdcContainerActivity starts one for
 * each pay session under rootDir, AdcLog feeds it every line, and MiAdcPayActivity finishes it.
 * While disabled, no writer is started and finished logs are deleted instead of uploaded.
 */
public final class RuntimeCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final RuntimeCache INSTANCE = new RuntimeCache();

    public volatile boolean enabled;
    public String rootDir;
    public final Map<String, LogWriter> entries = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    private RuntimeCache() {
    }

    public static RuntimeCache getInstance() {
        return INSTANCE;
    }

    public String getKey(String appId, String type) {
        return appId + "_" + type;
    }

    public LogWriter get(String appId, String type) {
        return entries.get(getKey(appId, type));
    }

    /**
     * Queues the line on the running writer; dropped when none runs.
     */
    public void updateEntry(String appId, String type, String line) {
        LogWriter writer = get(appId, type);
        if (writer != null) {
            writer.enqueue(line);
        }
    }
}
