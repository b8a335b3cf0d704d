/*
 * Carries an account's user, token, service, callback, device and session strings in an immutable
 * object assembled through a fluent Builder. Callers chain the Builder's setters, may call init to
 * hand the Application to AppContextProvider, then call build. build passes the Builder to the
 * public constructor, which reads each value back through the Builder's static accessors. Any
 * value never set stays null.
 */
package app.api.model;

import account.service.aidl.AppContextProvider;
import android.app.Application;

public class AccountInfo {
    public final String callbackUrl;
    public final String deviceId;
    public final String serviceId;
    public final String sessionKey;

    public final String token;
    public final String userId;

    /**
     * Copies the Builder's current values, so later changes to the same Builder do not alter this
     * instance.
     */
    public AccountInfo(Builder builder) {
        this.userId = Builder.getUserId(builder);
        this.token = Builder.getToken(builder);
        this.serviceId = Builder.getServiceId(builder);
        this.callbackUrl = Builder.getCallbackUrl(builder);
        this.deviceId = Builder.getDeviceId(builder);
        this.sessionKey = Builder.getSessionKey(builder);
    }

    public static final class Builder {

        private String serviceId;
        private String token;
        private String userId;
        private String deviceId;
        private String callbackUrl;
        private String sessionKey;

        /**
         * The static accessors give the outer constructor one path to the Builder's private
         * fields; each returns the raw field, possibly null.
         */
        public static String getCallbackUrl(Builder builder) {
            return builder.callbackUrl;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static String getServiceId(Builder builder) {
            return builder.serviceId;
        }

        public static String getSessionKey(Builder builder) {
            return builder.sessionKey;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        /**
         * Only forwards the Application to AppContextProvider.init and leaves every account field
         * unchanged, so it can sit anywhere in the chain.
         */
        public Builder init(Application application) {
            AppContextProvider.init(application);
            return this;
        }

        public AccountInfo build() {
            return new AccountInfo(this);
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Sets the service id and callback URL together and overwrites both, so passing null for
         * one clears it.
         */
        public Builder setServiceInfo(String serviceId, String callbackUrl) {
            this.serviceId = serviceId;
            this.callbackUrl = callbackUrl;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
