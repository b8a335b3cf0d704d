/*
 * Computes HMAC-SHA1 signatures of raw bytes, using a key string encoded as UTF-8. hmacSha1
 * returns the 20-byte MAC as 40 lowercase hex characters through toHex and lets any crypto or
 * encoding exception reach the caller. hmacSha1Encoded returns the MAC through Base64Util.encode
 * and turns any exception, including one from a null key, into a null result. Each method first
 * offers the call to PatchProxy and returns a patch's result when isSupported is set.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String hmacSha1(final byte[] value, final String keyString) throws Exception {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{value, keyString}, null, changeQuickRedirect, true, 85, new Class[]{byte[].class, String.class}, String.class);
        if (!result.isSupported) {
            final byte[] bytes = keyString.getBytes("UTF-8");
            final SecretKeySpec key = new SecretKeySpec(bytes, "HmacSHA1");
            final Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            final byte[] encodedValue = mac.doFinal(value);
            return toHex(encodedValue).toString();
        } else {
            return (String) result.result;
        }
    }

    public static String hmacSha1Encoded(final byte[] value, final String keyString) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{value, keyString}, null, changeQuickRedirect,
                true, 86, new Class[]{byte[].class, String.class}, String.class);
        if (!result.isSupported) {
            try {
                final byte[] bytes = keyString.getBytes("UTF-8");
                final SecretKeySpec key = new SecretKeySpec(bytes, "HmacSHA1");
                final Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(key);
                final byte[] encodedValue = mac.doFinal(value);
                return Base64Util.encode(encodedValue);
            } catch (Exception e) {
            }

            return null;
        } else {
            return (String) result.result;
        }
    }

    private static StringBuilder toHex(final byte[] bytes) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 87, new Class[]{byte[].class}, StringBuilder.class);
        if (!result.isSupported) {
            if (bytes == null) {
                return null;
            } else {
                final StringBuilder sb = new StringBuilder();
                final int length = bytes.length;

                for (int i = 0; i < length; ++i) {
                    final byte b = bytes[i];
                    // %02x on a Byte formats its unsigned value, so -1 becomes "ff" and 10 becomes
                    // "0a"; each byte adds exactly two characters.
                    sb.append(String.format("%02x", b));
                }

                return sb;
            }
        } else {
            return (StringBuilder) result.result;
        }
    }
}
