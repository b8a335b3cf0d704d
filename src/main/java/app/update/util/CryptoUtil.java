/*
 * Encrypts UTF-8 text to raw cipher bytes and decrypts bytes back, with both directions going
 * through one helper that builds a new Cipher on each call.
 */
package app.update.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the update protocol, keyed by the 16 bytes of the given key text.
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CryptoUtil() {
    }

    public static byte[] encrypt(String text, String key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must be 16, 24 or 32 long or init throws; a 16-character ASCII key
        // gives AES-128.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding always adds bytes: a 5-byte input becomes 16 bytes and an input of exactly
        // 16 becomes 32; bad padding on decrypt throws.
        return cipher.doFinal(data);
    }
}
