/*
 * Works out the app's channel id once per process and keeps the first channel seen in a
 * SharedPreferences file opened with MODE_MULTI_PROCESS. getChannel reads the id through
 * ChannelUtil and caches it in a static field. It hands a non-empty value to saveAsync, which
 * writes on MiAdc's executor; an empty read falls back to "meng_100_1_android" instead.
 * getStoredValue and getPreferences read the same "pref_first_channel" file, where the "channel"
 * key holds the first recorded channel while getChannel gives the current one. Every method first
 * offers its call to PatchProxy and returns the proxy's result when isSupported is set.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public final class ChannelStore {
    /**
     * Null or empty means not yet resolved. Access is not synchronized, so two threads making the
     * first call at once may each read the channel and each queue a save.
     */
    private static String cachedChannel;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getChannel(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The fallback is assigned only to the cache and never passed to saveAsync, so this path
        // does not record the default as a first channel.
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = ChannelUtil.readChannelId(context);
            if (!TextUtils.isEmpty(cachedChannel)) {
                saveAsync(context, "channel", cachedChannel);
            } else {
                cachedChannel = "meng_100_1_android";
            }
        }
        return cachedChannel;
    }

    public static SharedPreferences getPreferences(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 42, new Class[]{Context.class}, SharedPreferences.class);
        if (patchProxyResult.isSupported) {
            return (SharedPreferences) patchProxyResult.result;
        } else {
            return getFirstChannelPreferences(context);
        }
    }

    /**
     * MODE_MULTI_PROCESS makes the platform reload the file when it is requested again, so writes
     * made in other processes become visible here.
     */
    private static SharedPreferences getFirstChannelPreferences(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41, new Class[]{Context.class}, SharedPreferences.class);
        if (patchProxyResult.isSupported) {
            return (SharedPreferences) patchProxyResult.result;
        }
        return context.getSharedPreferences("pref_first_channel",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    private static void saveAsync(final Context context,
                                  final String key, final String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 39, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or empty key drops the write without any error.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        MiAdc.getExecutor().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Keys other than "channel" are overwritten every time. "channel" is written only
                // while nothing is stored, so the first accepted value wins. Example: stored "",
                // value "meng_100_5" is skipped by the prefix check; value "abc" is stored; a
                // later "xyz" is ignored because "abc" is already there.
                if (!"channel".equals(key)) {
                    SharedPreferences.Editor editor = ChannelStore.getPreferences(context).edit();
                    editor.putString(key, value);
                    // commit writes to disk synchronously, which this runnable does on the
                    // executor thread rather than the caller's.
                    editor.commit();
                } else if (TextUtils.isEmpty(getStoredValue(context, key)) && !TextUtils.isEmpty(value)) {
                    // 只记录首次渠道, 且跳过 meng_100_ 前缀的非默认渠道
                    if ("meng_100_1_android".equals(value) || !value.startsWith("meng_100_")) {
                        SharedPreferences.Editor editor = ChannelStore.getPreferences(context).edit();
                        editor.putString(key, value);
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Returns "" for a null context, an empty key or a missing entry, so callers can concatenate
     * the result directly.
     */
    public static String getStoredValue(Context context, String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 40, new Class[]{Context.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (context == null || TextUtils.isEmpty(key)) {
            return "";
        } else {
            return getFirstChannelPreferences(context).getString(key, "");
        }
    }
}
