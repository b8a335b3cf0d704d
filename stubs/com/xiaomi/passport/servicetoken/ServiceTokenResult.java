// Stand-in for the vendor passport SDK (not served): the answer of a service-token request, the
// token and the account's user id (mid), or an error code and message.
package com.xiaomi.passport.servicetoken;

public class ServiceTokenResult {
    public enum ErrorCode {
        ERROR_NONE,
        ERROR_NO_ACCOUNT,
        ERROR_AUTH_FAILED
    }

    public final String sid;
    public final ErrorCode errorCode;
    public final String serviceToken;
    public final String userId;
    public final String errorMessage;

    public ServiceTokenResult(String sid, ErrorCode errorCode, String serviceToken, String userId,
                              String errorMessage) {
        this.sid = sid;
        this.errorCode = errorCode;
        this.serviceToken = serviceToken;
        this.userId = userId;
        this.errorMessage = errorMessage;
    }
}
