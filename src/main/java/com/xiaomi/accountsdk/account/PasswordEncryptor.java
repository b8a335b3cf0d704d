/*
 * Declares a password encryption step that returns the ciphertext and its salt together as one
 * value, plus a checked exception that implementations throw when encryption fails.
 */
package com.xiaomi.accountsdk.account;

public interface PasswordEncryptor {

    public EncryptedPassword encrypt(String password) throws PasswordEncryptorException;

    public static class EncryptedPassword {
        /**
         * Both fields are final and set only by the constructor, so the pair cannot change once
         * created.
         */
        public final String encryptedPassword;
        public final String salt;

        public EncryptedPassword(String encryptedPassword, String salt) {
            this.encryptedPassword = encryptedPassword;
            this.salt = salt;
        }
    }

    public static class PasswordEncryptorException extends Exception {

        public PasswordEncryptorException(String s, Throwable throwable) {
            super(s, throwable);
        }

        public PasswordEncryptorException(String s) {
            super(s);
        }

        public PasswordEncryptorException(Throwable throwable) {
            super(throwable);
        }

    }
}
