/*
 * Supplies the MiPatchInfoProvider with what it needs to fetch and track patches: a fixed SDK
 * version string, an endpoint picked by Config.isDebug(), a map of app and device fields for the
 * request, and a small key-value store kept in the private SharedPreferences file "adc_hotpatch".
 * The constructor fixes gameId and context, which getRequestParams and the storage methods read
 * later. Most methods first pass their arguments to PatchProxy.proxy with changeQuickRedirect and
 * a numeric index; when the returned result reports isSupported, its value is returned and the
 * normal body is skipped.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;

public final class HotPatchInfoProvider implements MiPatchInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String gameId;
    public final Context context;

    public HotPatchInfoProvider(String gameId, Context context) {
        this.gameId = gameId;
        this.context = context;
    }

    @Override
    public String getApkVersion() {
        // Returned as-is with no PatchProxy check; getRequestParams also sends it as sdkVersion.
        return "MIO_SDK_ADC_1.5.5";
    }

    @Override
    public String getServerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // When Config.isDebug() is true the first endpoint is used; otherwise the second one is.
        return Config.isDebug() ? "http://patch-staging.example/sdkservice/api/sdkconfig/hot/fix/package" : "https://patch.example/sdkservice/api/sdkconfig/hot/fix/package";
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0],
                HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Builds eight string entries; channel and the three device identifiers come from
        // ChannelStore and DeviceIds, and androidApi is the decimal SDK level, e.g. 30 becomes
        // "30".
        HashMap<String, String> data = new HashMap<>(8);
        data.put("sdkVersion", getApkVersion());
        data.put("gameId", gameId);
        data.put("packageName", context.getPackageName());
        data.put("channel", ChannelStore.getChannel(context));
        data.put("ua", DeviceIds.getBuildInfo(context));
        data.put("imei", DeviceIds.getDeviceId(context));
        data.put("oaid", DeviceIds.getUniqueId(context));
        data.put("androidApi", Build.VERSION.SDK_INT + "");

        return data;
    }

    @Override
    public String getSourcePatch() {
        // Always null, with no PatchProxy check.
        return null;
    }

    @Override
    public void save(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 209,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("adc_hotpatch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the value.
        editor.apply();
    }

    @Override
    public String get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 211,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("adc_hotpatch", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    @Override
    public void delete(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 210, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("adc_hotpatch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
};
