package com.xiaomi.adc;

/**
 * One request for HttpClient. A form request is sent as application/x-www-form-urlencoded unless a
 * content type is given.
 */
public final class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }

    public String url;
    public HttpMethod method;
    public byte[] body;
    public String contentType;
    /** Read timeout in milliseconds. */
    public int timeout = 15000;

    public static HttpRequest create(String url, HttpMethod method, byte[] body, String contentType, boolean form) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.method = method;
        request.body = body;
        request.contentType = contentType != null ? contentType
                : (form ? "application/x-www-form-urlencoded" : "text/plain");
        return request;
    }
}
