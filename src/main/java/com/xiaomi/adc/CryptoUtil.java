package com.xiaomi.adc;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The SDK's DES scheme, the one LogWriter writes the pay log with: the key is the first 8 bytes
 * of the given key text. Used for the request parameter "p", the server replies, the disk cache and
 * the uploaded log fields.
 */
public final class CryptoUtil {
    public static byte[] encrypt(String data, byte[] key) throws Exception {
        return encrypt(data.getBytes("UTF-8"), key);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    public static byte[] encryptBytes(byte[] data, byte[] key) throws GeneralSecurityException {
        return encrypt(data, key);
    }

    /**
     * Throws IllegalArgumentException when the data was not encrypted with this key.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher;
    }
}
