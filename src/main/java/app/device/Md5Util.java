/*
 * Hashes bytes with the platform MD5 digest and writes the 16-byte result as 32 lower-case hex
 * characters.
 */
package app.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a byte array.
 */
public final class Md5Util {
    private Md5Util() {
    }

    public static String md5Hex(byte[] data) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so its absence is turned into an
            // unchecked error instead of a checked one.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff turns a byte such as -1 into 255, which prints as "ff". %02x pads
            // 0x0a to "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
