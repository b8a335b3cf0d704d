// Stand-in for the vendor account SDK (not served): a new account registered for an activator
// phone with the token the account service gave for it.
package com.xiaomi.accountsdk.account.data;

public class PhoneTokenRegisterParams {
    public final String token;
    public final ActivatorPhoneInfo activatorPhoneInfo;

    private PhoneTokenRegisterParams(Builder builder) {
        this.token = builder.token;
        this.activatorPhoneInfo = builder.activatorPhoneInfo;
    }

    public static class Builder {
        private String token;
        private ActivatorPhoneInfo activatorPhoneInfo;

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder activatorPhoneInfo(ActivatorPhoneInfo activatorPhoneInfo) {
            this.activatorPhoneInfo = activatorPhoneInfo;
            return this;
        }

        public PhoneTokenRegisterParams build() {
            return new PhoneTokenRegisterParams(this);
        }
    }
}
