package com.xiaomi.adc;

import android.util.Base64;

/**
 * Plain Base64 on one line, as the servers and the disk cache use it.
 */
public final class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
