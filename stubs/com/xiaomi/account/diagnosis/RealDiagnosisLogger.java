/*
 * When the caller passes no request id, one comes from a per-instance counter starting at 1. A
 * null header, cookie or parameter map prints as [].
 */
package com.xiaomi.account.diagnosis;

import e.q.a.diagnosis.log.LogFacade;
import passport.client.common.log.DiagnosisLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the passport SDK's (not served) diagnosis logger, used while diagnosis logging is
 * on: requests, responses and exceptions go through LogFacade into the diagnosis log. Of headers,
 * cookies and parameters only the names are written.
 */
public class RealDiagnosisLogger implements DiagnosisLogger {
    private static final String TAG = "PassportDiagnosis";
    private final AtomicInteger nextId = new AtomicInteger();

    @Override
    public void log(String message, int priority) {
        LogFacade.DelegateHolder.getDelegate().println(priority, TAG, message, null);
    }

    @Override
    public String logGetRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData) {
        String id = requestId != null ? requestId : newId();
        LogFacade.info(TAG, "GET #" + id + " " + path + " headers=" + names(headers) + " cookies=" + names(cookies) + " params=" + names(postData));
        return id;
    }

    @Override
    public void logResponse(String requestId, String responseData, Map<String, List<String>> headers, Map<String, String> cookies) {
        LogFacade.info(TAG, "RESPONSE #" + requestId + " headers=" + names(headers) + " cookies=" + names(cookies) + " body=" + responseData);
    }

    @Override
    public String logPostRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData, Map<String, String> fileData) {
        String id = requestId != null ? requestId : newId();
        LogFacade.info(TAG, "POST #" + id + " " + path + " headers=" + names(headers) + " cookies=" + names(cookies) + " params=" + names(postData) + " files=" + names(fileData));
        return id;
    }

    @Override
    public void logRequestEnd(String requestId) {
        LogFacade.info(TAG, "END #" + requestId);
    }

    @Override
    public void logException(Exception exception) {
        LogFacade.errorWithThrowable(TAG, "exception", exception);
    }

    private String newId() {
        return Integer.toString(nextId.incrementAndGet());
    }

    private static String names(Map<String, ?> map) {
        return map == null ? "[]" : map.keySet().toString();
    }
}
