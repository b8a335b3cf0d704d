/*
 * Receives an update's start, its success with a path, or its failure message.
 */
package com.xiaomi.adc;

public interface UpdateCallback {

    void onStart();

    void onSuccess(String path);

    void onFailure(String arg);
}
