/*
 * Holds a request's network status and response body; SelfUpdateTask decodes the body only when
 * the status is OK.
 */
package upgrade.model;

import com.valletro.upgrade.aphrodite.network.NetworkSuccessStatus;

public class RequestResult {

    public NetworkSuccessStatus status;
    public String body;

    public String getBody() {
        return body;
    }

    public NetworkSuccessStatus getStatus() {
        return status;
    }
}
