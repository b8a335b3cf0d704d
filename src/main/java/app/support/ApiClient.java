/*
 * Wraps a lazily created singleton around one shared OkHttp client that sends asynchronous GET,
 * JSON POST and form POST requests, then reports each outcome to a WLCGCallbackResult on the
 * Android main thread. Each public method leads to a private builder that makes the Request,
 * enqueues it, reads the whole body on OkHttp's worker thread, and routes the result to
 * postSuccess or postError. Those two share one main-looper Handler. measureSpeed is separate: it
 * blocks while it downloads with its own short-timeout client to estimate bandwidth, and it is
 * exposed through getBandwidth.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obrevo.utils.WLCGCallbackResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

    /**
     * The constructor replaces this default client with the configured one, so every enqueued
     * request shares those timeouts and the logging interceptor.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    // use a single Handler for callbacks
    private Handler mainHandler;
    /**
     * A key/value pair that toParams builds from a map and executeForm writes into a form body in
     * array order.
     */
    public static class Param {

        public Param(String k, String v) {

            this.key = k;

            this.value = v;

        }

        public String key;

        public String value;

        @Override

        public String toString() {

            return "Param [key=" + key + ", value=" + value + "]";

        }

    }

    /**
     * volatile makes sure a thread that passes the unlocked null check in getInstance sees a fully
     * constructed client and handler.
     */
    private static volatile ApiClient instance;

    // ---------------private methods-------------------
    private ApiClient() {
        // The connect timeout is 10 s and the read timeout is 30 s. HTTPS redirects are not
        // followed, so a redirect response reaches onResponse and, if it is not 2xx, goes to
        // postError with its status code.
        this.httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).followSslRedirects(false)
                .addInterceptor(new LoggingInterceptor())
                .build();

        // Bound to the main looper, so onSuccess and onError always run on the UI thread,
        // whichever OkHttp thread finished the call.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the calling thread and blocks it for the whole download, so it must not be called
     * from the UI thread. It returns 0 on a non-200 status, a read IOException or any other
     * exception, and otherwise returns the rate rounded to two decimals.
     */
    private double measureSpeed(String urlstr, int fileSize, int timeOut, int conutTime) {
        double speed = 0;
        InputStream is = null;
        try {
            int length = 0;
            byte[] buffer = new byte[1024];
            // A fresh client with 2 s timeouts and no connection retry, so a slow or unreachable
            // host gives 0 quickly instead of using the shared client's longer timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.SECONDS)
                    .readTimeout(2, TimeUnit.SECONDS)
                    .followSslRedirects(false)
                    .retryOnConnectionFailure(false)
                    .build();
            Request req = new Request.Builder().url(urlstr).build();
            Response response = client.newCall(req).execute();
            // The response is closed before returning 0 so its connection is released. Only
            // exactly 200 is measured, not other 2xx codes.
            if (!(response.code() == 200)) {
                response.close();
                return speed;
            }
            // The timer starts after the response headers arrive, so connection and header time
            // are not part of the rate.
            long starTime = System.currentTimeMillis();
            try {
                is = response.body().byteStream();
                int count = 0;
                while ((length = is.read(buffer)) > 0) {
                    count += length;
                    // stop once enough data was read or the time budget is used up
                    if (count >= 1000 * fileSize || System.currentTimeMillis() - starTime > conutTime) {
                        break;
                    }
                }
                long endTime = System.currentTimeMillis() - starTime;

                // Bytes become kilobits, which are then divided by milliseconds, which gives
                // megabits per second. For example, 1,250,000 bytes in 1000 ms gives 10,000,000 /
                // 1000 / 1000 = 10.0. Math.max avoids dividing by zero when the read takes under 1
                // ms.
                double rate = (count * 8.0) / 1000 / Math.max(endTime, 1);
                rate = rate * 1000 / 1000;

                BigDecimal bg = new BigDecimal(rate);
                // The rate is rounded to two decimals with HALF_DOWN, applied to the exact binary
                // value of the double.
                speed = bg.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            } catch (IOException e) {
                return speed;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e2) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speed;
    }

    // ---------------private methods-------------------
    private void getAsync(String url, final WLCGCallbackResult callback) {
        // GET with no extra headers. The reply reaches the callback through postSuccess or
        // postError.
        Request request = new Request.Builder().url(url).build();

        OkHttpClient client = httpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, url,-1, e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a String before the status is checked, so it is consumed and
                // closed on both paths. This runs on OkHttp's thread, not the main thread.
                String bodyStr = response.body().string();
                if (response.isSuccessful()) {
                    postSuccess(callback, bodyStr);
                } else {
                    // For HTTP errors the body is dropped and only the status code is passed on.
                    // Transport failures use -1 instead.
                    postError(callback, url,response.code(), null);
                }
            }
        });
    }

    /**
     * Same flow as postJson, with the caller's signature sent in a "sign" header.
     */
    private void postJsonSigned(String url, String sign, String json, final WLCGCallbackResult callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).addHeader("sign", sign).build();
        OkHttpClient client = httpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, url, -1, e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = response.body().string();
                if (response.isSuccessful()) {
                    postSuccess(callback, bodyStr);
                } else {
                    postError(callback, url, response.code(), null);
                }
            }
        });
    }

    /**
     * Turns the map into Param pairs and sends them as a form POST. A null map gives an empty
     * form.
     */
    private void postFormParams(String url, Map<String, String> paramsMap, boolean isSign, final WLCGCallbackResult callback) {
        Param[] params = toParams(paramsMap);
        checkParams(params);
        executeForm(url, params, isSign, callback);
    }

    /**
     * Same flow as postJson, with the caller's token sent in a "token" header.
     */
    private void postJsonToken(String url, String token, String json, final WLCGCallbackResult callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).addHeader("token", token).build();
        OkHttpClient client = httpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, url, -1, e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = response.body().string();
                if (response.isSuccessful()) {
                    postSuccess(callback, bodyStr);
                } else {
                    postError(callback, url, response.code(), null);
                }
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls return the shared client without synchronizing.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback means fire-and-forget. Otherwise the body string is delivered later on the
     * main thread.
     */
    private void postSuccess(final WLCGCallbackResult callback, final String json) {
        if (callback == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(json);
            }
        });
    }

    /**
     * The exception is printed even when there is no callback. The callback receives only the URL
     * and a code, where -1 means no HTTP response and anything else is the server's status.
     */
    private void postError(final WLCGCallbackResult callback, final String url,final int code, final Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        if (callback == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(url, code);
            }
        });
    }

    /**
     * The JSON string is sent as-is with a UTF-8 JSON media type. Success means a 2xx status, as
     * judged by isSuccessful.
     */
    private void postJson(String url, String json, final WLCGCallbackResult callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = httpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, url, -1, e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = response.body().string();
                if (response.isSuccessful()) {
                    postSuccess(callback, bodyStr);
                } else {
                    postError(callback, url, response.code(), null);
                }
            }
        });
    }

    /**
     * Serializes the map with fastjson, then posts it as a plain JSON body with no sign or token
     * header.
     */
    private void postMapAsJson(String url, Map<String, Object> parameters, final WLCGCallbackResult callback) {
        String json = JSON.toJSONString(parameters);
        postJson(url, json, callback);
    }

    /**
     * Builds a URL-encoded form from the pairs in array order. A null array sends an empty form.
     */
    private void executeForm(String url, Param[] params, boolean isSign, final WLCGCallbackResult callback) {
        if (params == null)
            params = new Param[0];

        FormBody.Builder formBodyBuilder = new FormBody.Builder();


        for (Param param : params) {

            formBodyBuilder.add(param.key, param.value);

        }

        FormBody formBody = formBodyBuilder.build();

        Request request;
        // When isSign is true, a fixed "sign" header value is added; the form content is not used
        // to compute it.
        if (isSign) {
            request = new Request.Builder().url(url).addHeader("sign", "dispatch-test").post(formBody).build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
        }

        OkHttpClient client = httpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, url, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = response.body().string();
                if (response.isSuccessful()) {
                    postSuccess(callback, bodyStr);
                } else {
                    postError(callback, url, response.code(), null);
                }
            }
        });
    }

    private void checkParams(Param[] params) {
        for (int i = 0; i < params.length; i++) {
            // no checks are performed
        }
    }

    /**
     * Param order follows the map's entrySet iteration order, which becomes the field order in the
     * form.
     */
    private Param[] toParams(Map<String, String> paramsMap) {
        if (paramsMap == null)
            return new Param[0];

        Param[] params = new Param[paramsMap.size()];

        Set<Map.Entry<String, String>> set = paramsMap.entrySet();

        int index = 0;
        for (Map.Entry<String, String> entry : set) {
            params[index++] = new Param(entry.getKey(), entry.getValue());
        }

        return params;
    }

    /**
     * Serializes the map to JSON with fastjson and posts it with the given token header.
     */
    public void postTokenJson(String url, String token, Map<String, Object> map, WLCGCallbackResult callback) {
        String json = JSON.toJSONString(map);
        postJsonToken(url, token, json, callback);
    }

    /**
     * Blocks until measureSpeed finishes, so it must run off the main thread.
     */
    public double getBandwidth(String url, int fileSize, int timeOut, int conutTime) {
        return measureSpeed(url, fileSize, timeOut, conutTime);
    }

    /** 通用get */
    public void get(String url, final WLCGCallbackResult callback) {
        getAsync(url, callback);
    }

    /**
     * 通用post (Body json)
     */
    public void postSigned(String url, String sign, String json, final WLCGCallbackResult callback) {
        // Posts the JSON string unchanged, with the caller's value as the "sign" header.
        postJsonSigned(url, sign, json, callback);
    }

    /**
     * 通用post (Body json)
     */
    public void postTokenMap(String url, String token, Map<String, Object> map, final WLCGCallbackResult callback) {
        // Goes through postTokenJson, so the map is serialized with fastjson and sent with a
        // "token" header.
        postTokenJson(url, token, map, callback);
    }

    /**
     * Sends only the map, as a JSON body, through postMapAsJson.
     */
    public void postMapWithFile(String url, Map<String, Object> params, File file, final WLCGCallbackResult callback) {
        postMapAsJson(url, params, callback);
    }

    /**
     * 通用post(Body form)
     */
    public void postForm(String url, Map<String, String> params, boolean isSign, final WLCGCallbackResult callback) {
        // Form POST. isSign decides whether the fixed "sign" header is added.
        postFormParams(url, params, isSign, callback);
    }
}
