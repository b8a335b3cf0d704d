package app.update.util;

import android.util.Base64;

/**
 * Base64 of the update protocol: the encrypted request body and the encrypted answer.
 */
public class Base64Util {

    private Base64Util() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
