/*
 * Mutable holder for one authentication outcome: a result code plus user, device, session,
 * location, nonce and ssecurity strings. Each field has a plain getter and setter and is filled
 * piecemeal, so unset strings read as null and the result code reads as 0.
 */
package app.api.model;

public class AuthInfo {
    private static final String TAG = "MiCloudAuthInfo";

    private String deviceId;
    private String location;
    private int resultCode;
    private String sessionId;
    private String  nonce;
    private String  ssecurity;

    private String userId;


    public int getResultCode() {
        return this.resultCode;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getSsecurity() {
        return this.ssecurity;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * No range is enforced, so any int is stored as given.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSsecurity(String ssecurity) {
        this.ssecurity = ssecurity;
    }
}
