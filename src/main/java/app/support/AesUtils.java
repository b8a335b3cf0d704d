/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, deriving both the key and
 * the IV from a key string through Md5Sign.md5Hex. encrypt and decrypt do the cipher work. The
 * other methods only choose the key string: AES_secri alone, or AES_secri combined with a prefix,
 * a suffix or a salt. Ciphertext travels as Base64 text, and any failure, checked crypto
 * exceptions included, leaves through rethrow unchanged.
 */
package app.support;

import android.util.Base64;

import com.obrevo.mobile.utils.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * 加密 AES_secri
     */
    private static String AES_secri = "YOUR_AES_SECRET";

    /**
     * With a non-empty prefixUrl the key string is prefixUrl followed by AES_secri; otherwise
     * AES_secri is used alone.
     */
    public static String decryptWithPrefix(String prefixUrl, String content) {
        if (StringUtils.isNotEmpty(prefixUrl)) {
            return decrypt(content, prefixUrl + AES_secri);
        }
        return decrypt(content, AES_secri);
    }

    public static String encrypt(String content, String skey) {
        try {
            // getBytes without a charset uses the platform default charset, and decrypt rebuilds
            // the text with that same default, so a round trip relies on both sides sharing it.
            byte[] input = content.getBytes();
            String md5SKey = Md5Sign.md5Hex(skey);
            // The digest string is cut in two: the first 16 characters become the IV bytes and the
            // rest become the key bytes. A 32-character hex digest therefore gives a 16-byte IV
            // and a 16-byte AES-128 key, and a digest shorter than 16 characters makes substring
            // throw.
            String ivstr0 = md5SKey.substring(0, 16);
            String skeyAES = md5SKey.substring(16, md5SKey.length());
            SecretKeySpec sKeySpec = new SecretKeySpec(skeyAES.getBytes(), "AES");
            SecretKeySpec skey0 = sKeySpec;
            Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSkeySpec = new IvParameterSpec(ivstr0.getBytes());
            IvParameterSpec IV0 = ivSkeySpec;
            // 1 is Cipher.ENCRYPT_MODE. Because the IV comes from the key string, one key string
            // always yields the same IV, so equal plaintexts under one key give equal ciphertexts.
            cipher1.init(1, skey0, IV0);
            return Base64.encodeToString(cipher1.doFinal(input), 10);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static String decryptWithSalt(String content, String salt) {
        if (StringUtils.isNotEmpty(salt)) {
            // A non-empty salt is combined with AES_secri by Md5Sign.md5Concat, and decrypt then
            // hashes that result again to derive the key and IV.
            String saltkey = Md5Sign.md5Concat(salt, AES_secri);
            return decrypt(content, saltkey);
        }
        return decrypt(content, AES_secri);
    }

    public static String decrypt(String content, String sskey) {
        try {
            // Input is expected to be Base64 text from encrypt. A wrong key, corrupted bytes or
            // bad padding surfaces from doFinal as the original crypto exception.
            byte[] input = Base64.decode(content, 0);
            String md5SKey = Md5Sign.md5Hex(sskey);
            String ivstr0 = md5SKey.substring(0, 16);
            String skeyAES = md5SKey.substring(16, md5SKey.length());

            SecretKeySpec sKeySpec = new SecretKeySpec(skeyAES.getBytes(), "AES");
            SecretKeySpec skey0 = sKeySpec;

            Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv0 = new IvParameterSpec(ivstr0.getBytes());
            // 2 is Cipher.DECRYPT_MODE, with the key and IV derived exactly as in encrypt.
            cipher1.init(2, skey0, iv0);
            byte[] decryptedBytes = cipher1.doFinal(input);
            return new String(decryptedBytes);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static String decryptWithDefaultKey(String content) {
        return decrypt(content, AES_secri);
    }

    /**
     * Here AES_secri comes first and prefixUrl is appended after it, the reverse of the order in
     * decryptWithPrefix.
     */
    public static String encryptWithSuffix(String content, String prefixUrl) {
        if (StringUtils.isNotEmpty(prefixUrl)) {
            return encrypt(content, AES_secri + prefixUrl);
        }
        return encrypt(content, AES_secri);
    }

    // Rethrows the original throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method is declared to return RuntimeException so callers can write throw rethrow(ex)
        // and pass the compiler's return checks, while the unchecked generic cast lets checked
        // exceptions escape without a throws clause.
        throw (T) thrown;
    }
}
