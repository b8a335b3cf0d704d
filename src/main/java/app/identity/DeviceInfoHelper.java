/*
 * Static helpers: the two device-id getters delegate to DeviceIdProvider, while of the deprecated
 * pair, fetchLegacyValue never invokes its callback and getLegacyValue ignores its arguments.
 */
package app.identity;

import android.content.Context;

import app.device.DeviceIdProvider;

/**
 * 获取设备信息Helper
 */
public class DeviceInfoHelper {

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }


    @Deprecated
    public static String getDeviceIdLegacy(Context context) {
        return DeviceIdProvider.getDeviceIdLegacy(context);
    }

    @Deprecated
    public static void fetchLegacyValue(String str, String str2, Context context, ResultCallback createToken) {
    }

    @Deprecated
    public static String getLegacyValue(String str, String str2, Context context) {
        return "";
    }

}
