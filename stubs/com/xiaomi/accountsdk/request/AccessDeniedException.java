// Stand-in for the vendor account SDK (not served): an error of a secure passport API request.
package com.xiaomi.accountsdk.request;

public class AccessDeniedException extends Exception {
    public AccessDeniedException(String message) {
        super(message);
    }
}
