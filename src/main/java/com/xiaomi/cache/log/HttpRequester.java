/*
 * Sends one HTTP request to a fixed URL and packs the outcome into an HttpResult. send picks the
 * path by appendParams: when it is true, get appends the queryParams map to the URL and issues a
 * GET, ignoring the content; when it is false, post writes the content as a JSON body. Both paths
 * add the same Basic Authorization header, use a 10 s connect timeout and an 8 s read timeout, and
 * read the whole response into memory. get reports every failure as FAILED, while post returns
 * null after an exception.
 */
package com.xiaomi.cache.log;

import android.text.TextUtils;

import com.xiaomi.adc.Base64Util;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

public final class HttpRequester {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses GET (true) or POST (false) in send, and also controls whether appendQueryParams
     * rewrites the URL.
     */
    public boolean appendParams = true;
    private int failureCount = 0;
    private URL parsedUrl;
    /**
     * Pairs joined into the query string by appendQueryParams; ConcurrentHashMap gives them no
     * fixed order.
     */
    private ConcurrentMap<String, String> queryParams = new ConcurrentHashMap<>();
    private int successCount = 0;
    /**
     * Target address; appendQueryParams replaces it with the URL plus the appended query.
     */
    private String url;

    public HttpRequester(String url) {
        // A null or empty URL is rejected at construction, so a requester built here always holds
        // a non-empty address.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            return;
        }
        throw new RuntimeException("Connection URL is Empty!!!!!!");
    }

    private void appendQueryParams() {
        // Leaves the URL unchanged when the PatchProxy call is supported, when the map is empty,
        // or when appendParams is false.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 557, new Class[0], Void.TYPE).isSupported && this.queryParams != null && this.queryParams.size() != 0 && this.appendParams) {
            Set<String> keySet = this.queryParams.keySet();
            try {
                String query = new URL(this.url).getQuery();
                StringBuilder sb = new StringBuilder(this.url);
                if (TextUtils.isEmpty(query)) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                // Keys and values are written as they are, without URL encoding, and each pair is
                // followed by '&'.
                for (String key : keySet) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(this.queryParams.get(key));
                    sb.append("&");
                }
                // drop the trailing '&'
                sb.deleteCharAt(sb.length() - 1);
                this.url = sb.toString();
            } catch (MalformedURLException e) {
                // A URL that cannot be parsed leaves this.url as it was, and the later request
                // then fails on that same URL.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the Authorization value as the Basic scheme followed by Base64Util.encode of a fixed
     * user name and password joined by a colon.
     */
    private static String buildAuthHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 560, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "Basic " + new String(Base64Util.encode(String.format("%s:%s", "sdk", "PASSWORD_PLACEHOLDER").getBytes()));
    }

    /**
     * Returns SUCCESS with the body only on HTTP 200. Any other response code, and any exception,
     * yields FAILED with a null body.
     */
    private HttpResult get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 554, new Class[0], HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        HttpResult httpResult = new HttpResult();
        // The query parameters must be added before the URL is parsed below, or they would not be
        // sent.
        appendQueryParams();
        HttpURLConnection connection = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream inputStream = null;
        try {
            this.parsedUrl = new URL(this.url);
            System.currentTimeMillis();
            connection = (HttpURLConnection) this.parsedUrl.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("GET");
            connection.addRequestProperty("Authorization", buildAuthHeader());
            int responseCode = connection.getResponseCode();
            System.currentTimeMillis();
            // A non-200 response returns after disconnecting, before any response stream is
            // opened.
            if (responseCode != 200) {
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                for (String key : headerFields.keySet()) {
                    headerFields.get(key);
                }
                httpResult.statusCode = ResponseStatus.FAILED;
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Throwable t) {
                    // ignore cleanup failures
                }
                return httpResult;
            }
            inputStream = connection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies the stream in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            httpResult.statusCode = ResponseStatus.SUCCESS;
            // toString() decodes with the platform default charset, whereas post decodes the body
            // as UTF-8.
            httpResult.body = byteArrayOutputStream.toString();
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                bufferedInputStream.close();
                byteArrayOutputStream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable t) {
                // ignore cleanup failures
            }
            return httpResult;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            // other failures are reported only through the FAILED status
        }
        // Reached only after an exception: closes whatever was opened and then reports FAILED.
        try {
            if (connection != null) {
                connection.disconnect();
            }
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable t) {
            // ignore cleanup failures
        }
        httpResult.statusCode = ResponseStatus.FAILED;
        return httpResult;
    }

    /**
     * Writes the content as the request body. Returns SUCCESS with the UTF-8 body on HTTP 200,
     * FAILED with a diagnostic JSON body on any other code, and null if an exception is caught.
     */
    private HttpResult post(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 555, new Class[]{String.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        HttpResult httpResult = new HttpResult();
        appendQueryParams();
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        PrintWriter printWriter = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // 10 s to connect and 8 s for each read, as in get.
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("POST");
            // setDoOutput must be set before getOutputStream is called below, otherwise the body
            // cannot be written.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("Authorization", buildAuthHeader());
            printWriter = new PrintWriter(connection.getOutputStream());
            printWriter.write(content);
            // flush pushes the body out of the writer before getResponseCode waits for the reply.
            printWriter.flush();
            int responseCode = connection.getResponseCode();
            // Elapsed milliseconds from before the connection opens until the response code
            // arrives; it is used only in the failure JSON.
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (connection.getResponseCode() != 200) {
                // The failure body records url, response_code, the posted content, method and
                // duration, so the caller can see the request that failed.
                JSONObject json = new JSONObject();
                json.put("url", this.url);
                json.put("response_code", responseCode);
                json.put("post", content);
                json.put("method", "post");
                json.put("duration", duration);
                httpResult.body = json.toString();
                httpResult.statusCode = ResponseStatus.FAILED;
                printWriter.close();
                return httpResult;
            }
            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
            String body = outputStream.toString("utf-8");
            httpResult.statusCode = ResponseStatus.SUCCESS;
            httpResult.body = body;
            try {
                outputStream.close();
                inputStream.close();
                printWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return httpResult;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (printWriter != null) {
                printWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Callers of send must check for null, because the exception path builds no HttpResult.
        return null;
    }

    /**
     * Dispatches on appendParams; on the GET path the content is not sent at all.
     */
    public final HttpResult send(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 553, new Class[]{String.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        } else if (this.appendParams) {
            return get();
        } else {
            return post(content);
        }
    }

    /**
     * Leaves url null, skipping the emptiness check of the other constructor.
     */
    public HttpRequester() {
    }
}
