// Stand-in for the vendor's OneTrack analytics SDK (an outside service that can't be had): the
// builder its callers configure it with.
package com.xiaomi.onetrack;

public class Configuration {
    private Configuration() {
    }

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setInternational(boolean international) {
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            return this;
        }

        public Builder setUseCustomPrivacyPolicy(boolean custom) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
