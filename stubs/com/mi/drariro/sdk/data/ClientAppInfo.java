// Stand-in for the long-link channel SDK (DrariRo, not served): who the app is on the channel.
package com.mi.drariro.sdk.data;

/**
 * The Builder writes into one held instance and build() returns that same object, so setters
 * called after build() still change the built ClientAppInfo.
 */
public class ClientAppInfo {
    private final int appId;
    private String appName;
    private String packageName;
    private String releaseChannel;
    private String versionName;
    private int versionCode;
    private int linkMode;

    private ClientAppInfo(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReleaseChannel() {
        return releaseChannel;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public static class Builder {
        private final ClientAppInfo info;

        public Builder(int appId) {
            info = new ClientAppInfo(appId);
        }

        public Builder setAppName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setReleaseChannel(String releaseChannel) {
            info.releaseChannel = releaseChannel;
            return this;
        }

        public Builder setVersionName(String versionName) {
            info.versionName = versionName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            info.versionCode = versionCode;
            return this;
        }

        public Builder setLinkMode(int linkMode) {
            info.linkMode = linkMode;
            return this;
        }

        public ClientAppInfo build() {
            return info;
        }
    }
}
