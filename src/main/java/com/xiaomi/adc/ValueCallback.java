/*
 * Callback that hands a single string message back to its caller.
 */
package com.xiaomi.adc;

public interface ValueCallback {
    void onMessage(String msg);
}
