package app.update.util;

/**
 * Device ids the update check reports. Apps cannot read the IMEI on Android 10 and later, and the
 * OAID needs the vendor's id service, so both stay empty unless the app sets them.
 */
public class DeviceIds {
    public static String IMEI = "";
    public static String OAID = "";

    private DeviceIds() {
    }
}
