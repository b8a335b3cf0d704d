/*
 * A DiagnosisLogger that discards everything; SwitchingDiagnosisLogger uses it while logging is
 * disabled. Both request-logging methods return null, so callers of the switching logger get null
 * in place of whatever the real logger would return.
 */
package e.q.a.diagnosis;

import passport.client.common.log.DiagnosisLogger;

import java.util.List;
import java.util.Map;

public class NoOpDiagnosisLogger implements DiagnosisLogger {

    @Override
    public void log(String tag, int priority) {
        // 空实现
    }

    @Override
    public String logGetRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies,
                    Map<String, String> postData) {
        // 空实现
        return null;
    }

    @Override
    public void logResponse(String requestId, String responseData, Map<String, List<String>> headers, Map<String, String> cookies) {
        // 空实现
    }

    @Override
    public String logPostRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies,
                    Map<String, String> postData, Map<String, String> fileData) {
        // 空实现
        return null;
    }

    @Override
    public void logRequestEnd(String requestId) {
        // 空实现
    }

    @Override
    public void logException(Exception exception) {
        // 空实现
    }
}
