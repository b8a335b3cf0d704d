package app.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads system properties through the platform's hidden android.os.SystemProperties; an empty
 * string when the property is unset or can't be read.
 */
public final class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCpuAbi() {
        String abi = get("ro.product.cpu.abi");
        if (TextUtils.isEmpty(abi) && Build.SUPPORTED_ABIS.length > 0) {
            abi = Build.SUPPORTED_ABIS[0];
        }
        return abi;
    }
}
