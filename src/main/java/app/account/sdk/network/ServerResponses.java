package app.account.sdk.network;

import java.util.Collections;
import java.util.Map;

/**
 * Parts of the account server's answers.
 */
public class ServerResponses {

    /**
     * The payload of an answer: its values by key.
     */
    public static class Payload {
        private final Map<String, Object> values;

        public Payload(Map<String, Object> values) {
            this.values = values == null ? Collections.<String, Object>emptyMap() : values;
        }

        /**
         * Null when the key is absent.
         */
        public Object get(String key) {
            return values.get(key);
        }
    }
}
