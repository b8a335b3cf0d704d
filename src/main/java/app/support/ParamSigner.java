/*
 * Builds a request signature from a string map. The keys are sorted, each non-blank key and value
 * pair is joined as key+value, and the result is hashed with plain MD5 or HMAC-MD5 using the
 * secret. The digest is returned as uppercase hex. The signMethod string decides where the secret
 * appears in the hashed text.
 */
package app.support;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ParamSigner {
    /**
     * Example with secret S and the map {b:"2", a:"1", c:" "}: c is skipped because its value is
     * blank. "md5" hashes S+"a1b2"+S, "hmac" hashes "a1b2" keyed by S, and any other method hashes
     * "a1b2"+S.
     */
    public static String sign(Map<String,String> param, String secret, String signMethod) throws IOException {
        String[] keys = param.keySet().toArray(new String[0]);
        // Sorting fixes the pair order so that the same map always gives the same signature,
        // whatever the map's iteration order.
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        if ("md5".equals(signMethod)) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = param.get(key);
            if (hasNonWhitespace(key) && hasNonWhitespace(value)) {
                query.append(key).append(value);
            }
        }
        byte[] bytes;
        try {
            if ("hmac".equals(signMethod)) {
                bytes = hmacMd5(query.toString(), secret);
            } else {
                // Used for "md5" and for any unrecognized method. For "md5" the secret was already
                // put in front, so it ends up on both sides.
                bytes = md5Of(query.append(secret).toString());
            }
        } catch (IOException e) {
            // passed on unchanged
            throw ParamSigner.<RuntimeException>sneakyThrow(e);
        }

        return toHexUpper(bytes);
    }

    /**
     * True only if the string is non-null and has at least one non-whitespace character. Null, ""
     * and "  " all return false.
     */
    private static boolean hasNonWhitespace(String str) {
        if (str != null) {
            int len = str.length();
            if (len != 0)
                for (int i = 0; i < len; ++i)
                    if (!Character.isWhitespace(str.charAt(i)))
                        return true;
        }
        return false;
    }

    private static String toHexUpper(byte[] data) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < data.length; ++i) {
            String hex = Integer.toHexString(data[i] & 0xFF);
            // toHexString drops leading zeros, so single digits get a '0' in front. For example,
            // 0x0A becomes "0A", which keeps the output at two characters per byte.
            if (hex.length() == 1) {
                sign.append(0);
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }

    private static byte[] md5Of(String src) throws IOException {
        return md5Of(src.getBytes("utf-8"));
    }

    /**
     * Failures of the security provider come back as IOException with the original message text.
     */
    private static byte[] md5Of(byte[] src) throws IOException {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src);
            return messageDigest.digest();
        }
        catch (GeneralSecurityException sex) {
            throw new IOException(sex.toString());
        }
    }

    private static byte[] hmacMd5(String src, String key) throws IOException {
        try {
            SecretKey mac_key = new SecretKeySpec(key.getBytes("utf-8"), "HmacMD5");
            Mac mac = Mac.getInstance(mac_key.getAlgorithm());
            mac.init(mac_key);
            return mac.doFinal(src.getBytes("utf-8"));
        }
        catch (GeneralSecurityException sex) {
            throw new IOException(sex.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
