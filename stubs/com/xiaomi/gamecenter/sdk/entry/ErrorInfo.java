// Stand-in for the game-center SDK's connect error (see IGameCenterSDK).
package com.xiaomi.gamecenter.sdk.entry;

public class ErrorInfo {
    private final int errorCode;
    private final String msg;

    public ErrorInfo(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
