/*
 * Callback interface that delivers a single boolean outcome to its caller.
 */
package com.xiaomi.adc;

public interface BooleanCallback {
    void onResult(boolean result);
}
