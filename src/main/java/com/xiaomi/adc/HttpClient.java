/*
 * Performs one blocking HTTP exchange per call over HttpURLConnection. execute hands the request
 * to readResponse, which has createConnection open the connection, choose GET or POST from whether
 * a body is present, set timeouts and headers through applyHeaders, and for POST write the whole
 * body; readResponse then connects, records the status code and reads the body only for 200. Each
 * method first offers its arguments to PatchProxy.proxy with changeQuickRedirect and a numeric
 * index, and returns the proxied value instead when it reports isSupported. Instances keep no
 * per-request state between calls.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when no connection was made, when connect fails, when reading a 200 body fails,
     * or when any other exception escapes; otherwise returns a response carrying the status code.
     */
    private HttpResponse readResponse(HttpRequest request) {
        HttpURLConnection connection;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, (byte) 0}, this, changeQuickRedirect, false,
                226, new Class[]{HttpRequest.class, boolean.class}, HttpResponse.class);
        if (result.isSupported) {
            return (HttpResponse) result.result;
        }
        HttpResponse httpResponse = new HttpResponse();
        try {
            connection = createConnection(request);
            if (connection == null) {
                return null;
            }
            try {
                connection.connect();
            } catch (final ProtocolException e) {
                e.printStackTrace();
                return null;
            } catch (final IOException e) {
                e.printStackTrace();
                return null;
            }
            // getResponseCode sends the request if needed and blocks until the status line
            // arrives.
            int statusCode = connection.getResponseCode();
            httpResponse.code = statusCode;

            AdcLog.debug("MiAdc", "HttpUtils response code:" + statusCode);
            InputStream is = null;
            switch (statusCode) {
                case HttpURLConnection.HTTP_OK:
                    try {
                        StringBuilder sb = new StringBuilder();
                        is = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(is));
                        String line = null;
                        // Every line, including the last, gets a trailing "\n", so line breaks are
                        // normalised: a body "a\r\nb" becomes "a\nb\n".
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        reader.close();
                        // Both the reader and getBytes() use the platform default charset.
                        httpResponse.body = sb.toString().getBytes();
                        return httpResponse;
                    } catch (final IOException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        // a failing close makes the whole request fail
                        if (is != null) {
                            is.close();
                        }
                    }
                // For 403 and 400 the content and header values are read, but the response
                // returned below carries only the status code.
                case HttpURLConnection.HTTP_FORBIDDEN:
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    try {
                        StringBuilder sb = new StringBuilder();
                        if (connection.getContent() != null) {
                            StringBuilder bf = new StringBuilder();
                            is = connection.getInputStream();
                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(is));
                            String content = null;
                            while ((content = reader.readLine()) != null) {
                                bf.append(content).append("\n");
                            }
                            reader.close();
                        }
                        Map<String, List<String>> map = connection
                                .getHeaderFields();
                        if (map != null && map.size() > 0) {
                            for (Map.Entry<String, List<String>> entry : map
                                    .entrySet()) {
                                sb.append(entry.getValue().toString());
                            }
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                    break;
                // Any other status returns a response with only the code set.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return httpResponse;
    }

    /**
     * Exceptions are printed, not rethrown, so the result is whatever connection was opened before
     * a failure, or null if none was; for POST the body is already written before readResponse
     * calls connect.
     */
    private HttpURLConnection createConnection(HttpRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, (byte) 0}, this, changeQuickRedirect, false,
                227, new Class[]{HttpRequest.class, boolean.class}, HttpURLConnection.class);
        if (result.isSupported) {
            return (HttpURLConnection) result.result;
        }
        HttpURLConnection connection = null;
        try {
            // A null or empty body selects GET; any non-empty body selects POST.
            if (request.body == null || request.body.length <= 0) {
                connection = (HttpURLConnection) new URL(request.url)
                        .openConnection();
                connection.setRequestMethod("GET");
                applyHeaders(request, connection);
            } else {
                connection = (HttpURLConnection) new URL(request.url)
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type",
                        request.contentType);
                connection.setRequestProperty("Content-Encoding",
                        "");
                // Fixed-length streaming sends the body without buffering it whole and requires
                // exactly body.length bytes to be written.
                connection.setFixedLengthStreamingMode(request.body.length);
                connection.setDoOutput(true);
                // Headers and timeouts are set here, before getOutputStream, because request
                // properties cannot be changed once the connection is established.
                applyHeaders(request, connection);
                BufferedOutputStream outputStream = new BufferedOutputStream(
                        connection.getOutputStream());
                try {
                    outputStream.write(request.body);
                    outputStream.flush();
                } finally {
                    // Closing in finally releases the stream even when write or flush throws; that
                    // exception then reaches the outer catch.
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Public entry point; it blocks until the exchange finishes or fails.
     */
    public HttpResponse execute(final HttpRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, (byte) 0}, this, changeQuickRedirect, false,
                225, new Class[]{HttpRequest.class, boolean.class}, HttpResponse.class);
        if (result.isSupported) {
            return (HttpResponse) result.result;
        }
        return readResponse(request);
    }

    private void applyHeaders(HttpRequest request, HttpURLConnection httpURLConnection) {
        if (PatchProxy.proxy(new Object[]{request, httpURLConnection}, this, changeQuickRedirect, false, 228,
                new Class[]{HttpRequest.class, HttpURLConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        // The connect timeout is fixed at 15000 ms; the read timeout comes from request.timeout,
        // also in milliseconds.
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setReadTimeout(request.timeout);
        // Connection: close asks the server to end the connection after this response instead of
        // keeping it for reuse.
        httpURLConnection.setRequestProperty("Connection", "close");
    }
}
