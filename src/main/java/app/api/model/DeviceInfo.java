/*
 * Describes the calling app and its context (app id and key, package name, signature, SDK version,
 * channel and region) in an immutable object. The constructor is private, so instances come only
 * from Builder.build. build hands the Builder to the constructor, which copies each value through
 * the Builder's static accessors. Grouped setters fill related values together, and init forwards
 * the Application to AppContextProvider without touching any field. Values never set stay null.
 */
package app.api.model;

import account.service.aidl.AppContextProvider;
import android.app.Application;

public class DeviceInfo {
    public final String appId;

    public final String appKey;

    public final String channel;

    public final String packageName;

    public final String region;
    public final String sdkVersion;
    public final String signature;

    /**
     * Private so that every instance passes through the Builder; it snapshots the current values,
     * so later Builder changes do not affect this object.
     */
    private DeviceInfo(Builder builder) {
        this.appId = Builder.getAppId(builder);
        this.appKey = Builder.getAppKey(builder);
        this.packageName = Builder.getPackageName(builder);
        this.signature = Builder.getSignature(builder);
        this.sdkVersion = Builder.getSdkVersion(builder);
        this.channel = Builder.getChannel(builder);
        this.region = Builder.getRegion(builder);
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String channel;
        private String packageName;
        private String region;
        private String sdkVersion;
        private String signature;

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getPackageName(Builder builder) {
            return builder.packageName;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static String getSdkVersion(Builder builder) {
            return builder.sdkVersion;
        }

        public static String getSignature(Builder builder) {
            return builder.signature;
        }

        /**
         * Sets the app id and key as a pair and overwrites both, even if one argument is null.
         */
        public Builder setAppCredentials(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
            return this;
        }

        public Builder init(Application application) {
            AppContextProvider.init(application);
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(this);
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Overwrites package name, signature and SDK version at once, so updating one of them
         * means passing the other two again.
         */
        public Builder setPackageInfo(String packageName, String signature, String sdkVersion) {
            this.packageName = packageName;
            this.signature = signature;
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }
    }
}
