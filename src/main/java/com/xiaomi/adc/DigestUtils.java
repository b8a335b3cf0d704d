package com.xiaomi.adc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex MD5 of the bytes, e.g. for the report session id and the log file names.
 */
public final class DigestUtils {
    public static String digest(byte[] data) {
        try {
            return HexUtils.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
