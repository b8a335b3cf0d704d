package com.obrevo.utils;

/**
 * Callback of app.support.ApiClient, called on the main thread: the response body, or the
 * request URL and the HTTP code (-1 when the request failed without an answer).
 */
public interface WLCGCallbackResult {
    void onSuccess(String result);

    void onError(String msg, int code);
}
