/*
 * Holds the settings for reaching a service (endpoint, host, path, scheme, proxy, client id,
 * token, signature, version, locale, format, title, timeout and a debug flag), assembled through a
 * fluent Builder. Builder.build calls the private constructor, which copies each Builder field
 * into a public field through a static accessor. Unlike the other models here, the fields are not
 * final, so any holder of an instance can change a setting after build. Strings left unset are
 * null and debug defaults to false.
 */
package app.api.model;

public class ServiceConfig {
    /**
     * Public and mutable; edits here never flow back to the Builder or to other instances built
     * from it.
     */
    public String  clientId;

    public boolean debug;
    public String  endpoint;

    public String  format;
    public String  host;
    public String  locale;
    public String  path;
    public String  proxy;
    public String  scheme;
    public String  signature;

    /**
     * Kept as a string rather than a number; no parsing or unit is applied here, so consumers must
     * interpret it.
     */
    public String  timeout;
    public String  title;

    public String  token;
    public String  version;

    /**
     * Copies fourteen values. A new setting must be added to the Builder, given a static accessor
     * and copied here, or it stays at its default after build.
     */
    private ServiceConfig(Builder builder) {
        this.endpoint = Builder.getEndpoint(builder);
        this.clientId = Builder.getClientId(builder);
        this.host = Builder.getHost(builder);
        this.path = Builder.getPath(builder);
        this.scheme = Builder.getScheme(builder);
        this.version = Builder.getVersion(builder);
        this.locale = Builder.getLocale(builder);
        this.token = Builder.getToken(builder);
        this.proxy = Builder.getProxy(builder);
        this.timeout = Builder.getTimeout(builder);
        this.title = Builder.getTitle(builder);
        this.debug = Builder.getDebug(builder);
        this.format = Builder.getFormat(builder);
        this.signature = Builder.getSignature(builder);
    }

    /**
     * Reusable: each build call produces an independent instance from the values set so far, so
     * one Builder can produce several configs that differ only in later setter calls.
     */
    public static class Builder {

        private String clientId;

        /**
         * Primitive boolean, so an unset flag builds as false rather than null.
         */
        private boolean debug;
        private String  endpoint;

        private String  format;
        private String  host;
        private String  locale;
        private String  path;

        private String  proxy;
        private String  scheme;
        private String  signature;

        private String  timeout;
        private String  title;

        private String  token;
        private String  version;

        /**
         * These static accessors give the outer constructor access to the private fields and
         * return the values unchanged, with no defaults or validation.
         */
        public static String getClientId(Builder builder) {
            return builder.clientId;
        }

        public static boolean getDebug(Builder builder) {
            return builder.debug;
        }

        public static String getEndpoint(Builder builder) {
            return builder.endpoint;
        }

        public static String getFormat(Builder builder) {
            return builder.format;
        }

        public static String getHost(Builder builder) {
            return builder.host;
        }

        public static String getLocale(Builder builder) {
            return builder.locale;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static String getProxy(Builder builder) {
            return builder.proxy;
        }

        public static String getScheme(Builder builder) {
            return builder.scheme;
        }

        public static String getSignature(Builder builder) {
            return builder.signature;
        }

        public static String getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getVersion(Builder builder) {
            return builder.version;
        }

        /**
         * Performs no validation, so a config with a null endpoint or host is built without error.
         */
        public ServiceConfig build() {
            return new ServiceConfig(this);
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setProxy(String proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Stores the text as given, so a non-numeric value is accepted.
         */
        public Builder setTimeout(String timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
