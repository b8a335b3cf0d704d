/*
 * Picks the target logger on every call by asking DeviceDiagnostics about the stored context, so
 * turning logging on or off takes effect on the next call without rebuilding this object. Every
 * instance shares the two static target loggers.
 */
package e.q.a.diagnosis;

import android.content.Context;

import com.xiaomi.account.diagnosis.RealDiagnosisLogger;

import passport.client.common.log.DiagnosisLogger;
import passport.client.support.diagnosis.util.DeviceDiagnostics;

import java.util.List;
import java.util.Map;

/**
 * DiagnosisLogger wrapper that delegates to the real logger when diagnosis logging is enabled
 * for the context, and to a no-op logger otherwise.
 */
public class SwitchingDiagnosisLogger implements DiagnosisLogger {

    private static DiagnosisLogger realLogger = new RealDiagnosisLogger();
    private static DiagnosisLogger noOpLogger = new NoOpDiagnosisLogger();
    private Context context;

    public SwitchingDiagnosisLogger(Context context) {
        this.context = context;
    }

    /**
     * Because this is evaluated on every call, one request can be split: if the setting changes
     * between logGetRequest and logResponse, the request goes to one logger and the response to
     * the other.
     */
    private DiagnosisLogger currentLogger() {
        return isLoggingEnabled(context) ? realLogger : noOpLogger;
    }

    private static boolean isLoggingEnabled(Context context) {
        return DeviceDiagnostics.isLoggingEnabled(context);
    }

    @Override
    public void log(String tag, int priority) {
        currentLogger().log(tag, priority);
    }

    @Override
    public String logGetRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData) {
        // Returns whatever the chosen logger returns, which is null whenever logging is off
        // because the no-op logger returns null.
        return currentLogger().logGetRequest(path, headers, requestId, cookies, postData);
    }

    @Override
    public void logResponse(String requestId, String responseData, Map<String, List<String>> headers, Map<String, String> cookies) {
        currentLogger().logResponse(requestId, responseData, headers, cookies);
    }

    @Override
    public String logPostRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData, Map<String, String> fileData) {
        return currentLogger().logPostRequest(path, headers, requestId, cookies, postData, fileData);
    }

    @Override
    public void logRequestEnd(String requestId) {
        currentLogger().logRequestEnd(requestId);
    }

    @Override
    public void logException(Exception exception) {
        currentLogger().logException(exception);
    }
}
