/*
 * Provides device-identity helpers. These are a random id made by passing a new UUID's string
 * bytes to DigestUtils.digest, a tablet flag read by reflection from a platform build class, and a
 * short SHA-1 fingerprint of a string. Each method first returns PatchProxy.proxy's result when it
 * reports isSupported.
 */
package com.xiaomi.adc;

import android.util.Base64;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceIdUtils {
    private static int cachedValue = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成随机的deviceid
     */
    public static String randomDeviceId() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 407, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }


        String uuid = UUID.randomUUID().toString();
        byte[] key = uuid.getBytes();
        return DigestUtils.digest(key);
    }

    /**
     * 是否是平板
     */
    public static boolean isTablet() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 417, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }


        Class<?> clazz;
        try {
            // If the class or field cannot be found, the exception is caught and the device is
            // treated as not a tablet.
            clazz = Class.forName("miui.os.Build");
            Field field = clazz.getField("IS_TABLET");
            boolean is_tablet = (boolean) field.get(clazz);
            return is_tablet;
        } catch (Exception e) {
            return false;
        }
    }

    public static String sha1Prefix(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 418, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }


        String res = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset. The 20-byte SHA-1 digest encodes to 28
            // URL-safe characters, and the first 16 of them are kept.
            byte[] digest = sha.digest(input.getBytes());
            String encoded = Base64.encodeToString(digest, Base64.URL_SAFE);
            res = encoded.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null input, returns the empty string.
        return res;
    }
}
