/*
 * Opens the private shared-preferences file that holds this SDK's settings, unless
 * PatchProxy.proxy supplies a result first.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public final class GamecenterPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * GameCenter的偏好设置都在pref_openGamecenter名称的文件中
     */
    public static SharedPreferences getGamecenterPrefs(Context appContext) {
        // When the proxy reports isSupported, its SharedPreferences is returned and the file is
        // not opened here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appContext}, null, changeQuickRedirect, true, 396, new Class[]{Context.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        }
        // All Game Center preferences share this one file name.
        return appContext.getSharedPreferences("pref_openGamecenter", Context.MODE_PRIVATE);
    }
}
