// Stand-in for the vendor account SDK (not served): an error answer of the account service.
package com.xiaomi.accountsdk.account.exception;

public class UserRestrictedException extends Exception {
    public UserRestrictedException(String message) {
        super(message);
    }
}
