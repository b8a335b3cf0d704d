/*
 * Holds a service token's six values: a tsl flag, a user id, a session string, a timestamp, a
 * version string and an expiry. Instances are filled in by the nested Builder, which gathers
 * values through chained calls and then copies them into a new token with the static setters. The
 * token itself offers only getters to other code. Builder fields left unset reach the token as
 * false, 0 or null.
 */
package auth.token;

public class ServiceToken  {

    private boolean tsl;

    private long uid;

    private String session;

    private long timestamp;

    private String version;

    private long expiry;

    /**
     * Each static setter takes the target token as its first argument and returns the value just
     * stored, so a call can be used as an expression. A null token raises NullPointerException on
     * the assignment. The Builder's build method is the only caller shown.
     */
    public static boolean setTsl(ServiceToken serviceToken, boolean tsl) {
        serviceToken.tsl = tsl;
        return tsl;
    }

    public static long setUid(ServiceToken serviceToken, long uid) {
        serviceToken.uid = uid;
        return uid;
    }

    public static String setSession(ServiceToken serviceToken, String session) {
        serviceToken.session = session;
        return session;
    }

    public static long setTimestamp(ServiceToken serviceToken, long timestamp) {
        serviceToken.timestamp = timestamp;
        return timestamp;
    }

    public static String setVersion(ServiceToken serviceToken, String version) {
        serviceToken.version = version;
        return version;
    }

    public static long setExpiry(ServiceToken serviceToken, long expiry) {
        serviceToken.expiry = expiry;
        return expiry;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getSession() {
        return session;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }
    public boolean getTsl(){
        return tsl;
    }
    @Override
    public String toString() {
        return "[ServiceToken: tsl=" + tsl + ", uid=" + uid
                + ", timestamp=" + timestamp + ", version=" + version + "]";
    }

    /**
     * Collects values through chained calls that each return this same builder. Nothing is
     * validated, and a second call for the same field overwrites the first.
     */
    public static class Builder{

        private boolean tsl;

        private long uid;

        private String session;

        private long timestamp;

        private String version;

        private long expiry;

        /**
         * Creates a fresh token on every call from the builder's current fields. One builder can
         * therefore produce several tokens, and changing the builder afterwards does not touch
         * tokens already built.
         */
        public ServiceToken build(){
            ServiceToken token = new ServiceToken();
            ServiceToken.setTsl(token,tsl);
            ServiceToken.setUid(token,uid);
            ServiceToken.setSession(token,session);
            ServiceToken.setTimestamp(token,timestamp);
            ServiceToken.setVersion(token,version);
            ServiceToken.setExpiry(token,expiry);
            return token;
        }

        public Builder expiry(long expiry) {
            this.expiry = expiry;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder tsl(boolean tsl) {
            this.tsl = tsl;
            return this;
        }

        public Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }
    }
}
