package app.device;

import android.content.Context;

import com.xiaomi.adc.DeviceIds;

/**
 * The device id behind app.identity.DeviceInfoHelper, read through the tree's device-id holder
 * (com.xiaomi.adc.DeviceIds): the hashed id now, the raw telephony id for the legacy form.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIds.getHashedDeviceId(context);
    }

    public static String getDeviceIdLegacy(Context context) {
        return DeviceIds.getDeviceId(context);
    }
}
