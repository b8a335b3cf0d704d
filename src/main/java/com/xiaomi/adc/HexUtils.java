package com.xiaomi.adc;

import java.nio.charset.StandardCharsets;

/**
 * Lowercase hex of a text's UTF-8 bytes, two digits a byte.
 */
public final class HexUtils {
    public static String encode(String text) {
        return toHex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
