/*
 * Holds a process-wide debug switch that selects staging or production endpoints and turns AdcLog
 * on or off. init reads bit flags once: bit 1 enables logging and bit 2 turns debug on. For
 * example, flags 3 enable both, and 0 or a negative value changes nothing.
 */
package com.xiaomi.adc;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class Config {
    private static boolean debug = false;

    public static void init(Context context) {
        // Once debug is true, init no longer rereads the flags.
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 46, new Class[]{Context.class}, Void.TYPE).isSupported && !debug) {
            int readConfigFlags = AdcLog.readConfigFlags(context);
            if (readConfigFlags > 0) {
                AdcLog.setEnabled((readConfigFlags & 1) != 0);
                debug = (readConfigFlags & 2) != 0;
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAccountHost() {
        return debug ? EndpointConfig.stagingAccountBaseUrl : EndpointConfig.accountBaseUrl;
    }

    public static String getPassportHost() {
        return debug ? EndpointConfig.stagingMisBaseUrl : EndpointConfig.misBaseUrl;
    }

    public static String getStaticHost() {
        return debug ? EndpointConfig.stagingLogUrl : EndpointConfig.logUrl;
    }

    /**
     * Unlike init, this ties logging to the debug flag directly.
     */
    public static void setDebug(boolean z) {
        if (!PatchProxy.proxy(new Object[]{z ? (byte) 1 : 0}, null, changeQuickRedirect, true, 45, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            debug = z;
            AdcLog.setEnabled(z);
        }
    }

    public static boolean isDebug() {
        return debug;
    }
}
