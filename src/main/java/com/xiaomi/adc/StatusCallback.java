/*
 * Callback reporting either completion or a failure with an error string.
 */
package com.xiaomi.adc;

public interface StatusCallback {
    void onComplete();

    void onFailure(String error);
}
