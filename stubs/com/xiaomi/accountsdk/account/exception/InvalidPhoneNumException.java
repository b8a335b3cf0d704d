// Stand-in for the vendor account SDK (not served): an error answer of the account service.
package com.xiaomi.accountsdk.account.exception;

public class InvalidPhoneNumException extends Exception {
    public InvalidPhoneNumException(String message) {
        super(message);
    }
}
