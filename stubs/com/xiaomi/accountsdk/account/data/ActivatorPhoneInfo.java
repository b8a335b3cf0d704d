// Stand-in for the vendor account SDK (not served): a phone number the SIM activator knows, as
// shown (phone) and as the account service identifies it (phoneHash).
package com.xiaomi.accountsdk.account.data;

public class ActivatorPhoneInfo {
    public final String phone;
    public final String phoneHash;

    private ActivatorPhoneInfo(Builder builder) {
        this.phone = builder.phone;
        this.phoneHash = builder.phoneHash;
    }

    public static class Builder {
        private String phone;
        private String phoneHash;

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder phoneHash(String phoneHash) {
            this.phoneHash = phoneHash;
            return this;
        }

        public ActivatorPhoneInfo build() {
            return new ActivatorPhoneInfo(this);
        }
    }
}
