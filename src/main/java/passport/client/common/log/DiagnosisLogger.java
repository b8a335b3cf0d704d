package passport.client.common.log;

import java.util.List;
import java.util.Map;

/**
 * Records the passport requests for diagnosis. The request methods return the id under which the
 * response and the end of that request are recorded.
 */
public interface DiagnosisLogger {
    void log(String message, int priority);

    String logGetRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData);

    void logResponse(String requestId, String responseData, Map<String, List<String>> headers, Map<String, String> cookies);

    String logPostRequest(String path, Map<String, String> headers, String requestId, Map<String, String> cookies, Map<String, String> postData, Map<String, String> fileData);

    void logRequestEnd(String requestId);

    void logException(Exception exception);
}
