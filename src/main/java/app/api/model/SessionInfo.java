/*
 * Mutable session state tied to a device id fixed at construction; the service token, ssecurity
 * and user id start as null and are filled later through setters.
 */
package app.api.model;

public class SessionInfo {
    private String deviceId;
    private String serviceToken;
    private String ssecurity;
    private String userId;

    /**
     * The device id has no setter, so it keeps the value passed here for the life of the object.
     */
    public SessionInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getServiceToken() {
        return this.serviceToken;
    }

    public String getSsecurity() {
        return this.ssecurity;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setSsecurity(String ssecurity) {
        this.ssecurity = ssecurity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
