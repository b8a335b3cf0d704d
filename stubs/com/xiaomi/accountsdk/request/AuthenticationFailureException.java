// Stand-in for the vendor account SDK (not served): an error of a secure passport API request.
package com.xiaomi.accountsdk.request;

public class AuthenticationFailureException extends Exception {
    public AuthenticationFailureException(String message) {
        super(message);
    }
}
