// Stand-in for the vendor account SDK (not served): an error of a secure passport API request.
package com.xiaomi.accountsdk.request;

public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
