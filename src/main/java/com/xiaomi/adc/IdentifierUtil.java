package com.xiaomi.adc;

import android.content.Context;
import android.os.Build;

/**
 * Device identifiers that need more than TelephonyManager.
 */
public final class IdentifierUtil {
    /**
     * The advertising id (OAID) comes from a vendor id service, and Android itself offers none, so
     * there is none without one.
     */
    public static String getUniqueId(Context context) {
        return null;
    }

    /**
     * The hardware serial; null when the app may not read it.
     */
    public static String getSerialId(Context context) {
        try {
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return null;
        }
    }
}
