// Stand-in for the vendor account SDK (not served): a sign-in with the SMS ticket sent to an
// activator phone, with the device's environment factors.
package com.xiaomi.accountsdk.account.data;

public class PhoneTicketLoginParams {
    public final String ticket;
    public final ActivatorPhoneInfo activatorPhoneInfo;
    public final String envFactors;

    private PhoneTicketLoginParams(Builder builder) {
        this.ticket = builder.ticket;
        this.activatorPhoneInfo = builder.activatorPhoneInfo;
        this.envFactors = builder.envFactors;
    }

    /** A builder holding params' values. */
    public static Builder copyFrom(PhoneTicketLoginParams params) {
        return new Builder().ticket(params.ticket).activatorPhoneInfo(params.activatorPhoneInfo)
                .envFactors(params.envFactors);
    }

    public static class Builder {
        private String ticket;
        private ActivatorPhoneInfo activatorPhoneInfo;
        private String envFactors;

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder activatorPhoneInfo(ActivatorPhoneInfo activatorPhoneInfo) {
            this.activatorPhoneInfo = activatorPhoneInfo;
            return this;
        }

        public Builder envFactors(String envFactors) {
            this.envFactors = envFactors;
            return this;
        }

        public PhoneTicketLoginParams build() {
            return new PhoneTicketLoginParams(this);
        }
    }
}
