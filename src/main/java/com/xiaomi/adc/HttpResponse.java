package com.xiaomi.adc;

/**
 * HttpClient's answer: the status code, and the body when the code is 200.
 */
public final class HttpResponse {
    public int code;
    public byte[] body;
}
