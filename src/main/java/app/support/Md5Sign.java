/*
 * Produces lowercase hex MD5 digests of UTF-8 strings, either plain, of two strings joined
 * together, or with a fixed key appended before hashing.
 */
package app.support;

import java.security.MessageDigest;

public class Md5Sign {
    public static String sign(String input) {
        String signKey = "YOUR_SIGN_KEY";
        return md5Hex((input + signKey));
    }

    public static String md5Concat(String s1, String s2) {
        return md5Hex(s1 + s2);
    }

    private static String algorithm = "MD5";

    private static String byteToHex(byte b) {

        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255, which gives "f" and "f".
        int n = b;

        if (n < 0)

            n = 256 + n;

        int d1 = n / 16;

        int d2 = n % 16;

        return hexDigits[d1] + hexDigits[d2];

    }

    private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",

            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    private static String bytesToHex(byte[] b) {

        StringBuffer resultBuffer = new StringBuffer();

        for (int i = 0; i < b.length; i++) {

            resultBuffer.append(byteToHex(b[i]));
        }

        return resultBuffer.toString();

    }

    /**
     * Returns 32 lowercase hex characters, or null if the digest or encoding fails, so callers
     * must handle null.
     */
    public static String md5Hex(String str)

    {

        String result = null;

        try {

            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);

            result = bytesToHex(messagedigest.digest(str.getBytes("utf-8")));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;

    }

}
