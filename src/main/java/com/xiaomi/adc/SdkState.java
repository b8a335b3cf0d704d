/*
 * Keeps process-wide SDK state in one shared instance: an init flag, three cached results, and a
 * static cache of whether a system cloud-service package exists. isReady needs all three results
 * set, and clear nulls them and deletes the file that getCacheFile names.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;

/**
 * 用于标识 SDK 初始化状态及缓存一些信息。
 */
public class SdkState {
    /**
     * When a method's PatchProxy result reports isSupported, that result is returned in place of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final SdkState INSTANCE = new SdkState();

    /**
     * Null means not yet checked; after the first check the answer is reused for the rest of the
     * process.
     */
    public static Boolean cloudServiceInstalled = null;

    public boolean initialized = false;

    public OauthLoginResult userInfo;
    public ServiceTokenResult deviceConfig;
    public TokenInfo fileInfo;

    private SdkState() {
    }

    public static SdkState getInstance() {
        return INSTANCE;
    }

    public static boolean isCloudServiceInstalled(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, (byte) 1}, null, changeQuickRedirect, true, 15, new Class[]{Context.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (cloudServiceInstalled != null) {
            return cloudServiceInstalled;
        }

        // True only if the package exists and carries FLAG_SYSTEM; a missing package throws
        // NameNotFoundException and gives false.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.miui.cloudservice", 0);
            cloudServiceInstalled = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException nnfe) {
            cloudServiceInstalled = false;
        }

        return cloudServiceInstalled;
    }

    public final boolean isReady() {
        return userInfo != null && deviceConfig != null && fileInfo != null;
    }

    public final void clear(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nulling all three makes isReady false until they are set again.
        userInfo = null;
        deviceConfig = null;
        fileInfo = null;
        // The boolean from delete is ignored, so a missing file is not an error.
        getCacheFile(context).delete();
    }

    public final File getCacheFile(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14, new Class[]{Context.class}, File.class);
        if (patchProxyResult.isSupported) {
            return (File) patchProxyResult.result;
        }
        return new File(context.getExternalCacheDir(), ".miadc");
    }
}
