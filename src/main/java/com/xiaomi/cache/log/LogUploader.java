/*
 * Serialises a batch of log entries to JSON with Gson and POSTs it to the host that
 * Config.getStaticHost returns, through one lazily created shared instance.
 */
package com.xiaomi.cache.log;

import com.google.gson.Gson;
import com.xiaomi.adc.Config;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class LogUploader {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in
     * getInstance without locking.
     */
    private static volatile LogUploader instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Gson converter;

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 561, new Class[0], LogUploader.class);
        if (result.isSupported) {
            return (LogUploader) result.result;
        }
        // Double-checked locking: the second null test stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    public final HttpResult upload(UploadJsonListLogEntity uploadJsonListLogEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadJsonListLogEntity}, this, changeQuickRedirect, false, 562, new Class[]{UploadJsonListLogEntity.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        // Gson is created on the first upload and reused afterwards.
        if (this.converter == null) {
            this.converter = new Gson();
        }
        // An empty host makes the HttpRequester constructor throw a RuntimeException.
        HttpRequester httpRequester = new HttpRequester(Config.getStaticHost());
        // false sends the JSON as a POST body, so the returned result is null if the request
        // throws.
        httpRequester.appendParams = false;
        return httpRequester.send(this.converter.toJson(uploadJsonListLogEntity));
    }
}
