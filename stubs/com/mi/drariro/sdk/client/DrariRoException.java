// Stand-in for the long-link channel SDK (DrariRo, not served): a failed send, with its code.
package com.mi.drariro.sdk.client;

public class DrariRoException extends Exception {
    private final int code;

    public DrariRoException(int code, String message) {
        super("code=" + code + ", " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
