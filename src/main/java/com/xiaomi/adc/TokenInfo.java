package com.xiaomi.adc;

import android.text.TextUtils;

/**
 * The service token of the logged-in account, as the order server takes it.
 */
public final class TokenInfo {
    public final String token;

    private TokenInfo(String token) {
        this.token = token;
    }

    /**
     * Null for an empty token, so the account cache is not ready without one.
     */
    public static TokenInfo parse(String token) {
        return TextUtils.isEmpty(token) ? null : new TokenInfo(token);
    }
}
