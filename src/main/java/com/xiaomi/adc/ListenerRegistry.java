/*
 * Gives pay-result listeners numeric ids so a listener can later be found by id alone. register
 * stores the listener under the next value of a process-wide counter. getListener, hasListener and
 * remove then look it up by that id in one shared synchronized map. Every method first offers its
 * call to PatchProxy.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ListenerRegistry implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * incrementAndGet gives each registration a distinct id even across threads; the first id
     * handed out is 1.
     */
    private final static AtomicLong idCounter = new AtomicLong();
    /**
     * The synchronized wrapper serializes single calls only, so hasListener followed by
     * getListener is not atomic. Entries stay until remove is called; remove returns and drops the
     * entry in one call.
     */
    private static Map<Long, MiAdcPayResultListener> listeners = Collections.synchronizedMap(new HashMap<Long, MiAdcPayResultListener>());

    public static long register(MiAdcPayResultListener listener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 34, new Class[]{MiAdcPayResultListener.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        // A null listener is not stored, and 0 does not clash with real ids because the counter
        // starts at 1.
        if (listener == null) {
            return 0;
        }
        long newId = idCounter.incrementAndGet();
        listeners.put(newId, listener);
        return newId;
    }

    public static MiAdcPayResultListener remove(long listenerId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(listenerId)}, null, changeQuickRedirect, true, 36, new Class[]{Long.TYPE}, MiAdcPayResultListener.class);
        if (patchProxyResult.isSupported) {
            return (MiAdcPayResultListener) patchProxyResult.result;
        }
        // Returns null for an id that was never registered or was already removed.
        return listeners.remove(listenerId);
    }

    public static boolean hasListener(long listenerId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(listenerId)}, null, changeQuickRedirect, true, 37, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return listeners.containsKey(listenerId);
    }

    public static MiAdcPayResultListener getListener(long listenerId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(listenerId)}, null, changeQuickRedirect, true, 35, new Class[]{Long.TYPE}, MiAdcPayResultListener.class);
        if (patchProxyResult.isSupported) {
            return (MiAdcPayResultListener) patchProxyResult.result;
        }
        return listeners.get(listenerId);
    }
}
