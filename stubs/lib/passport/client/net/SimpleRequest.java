// Stand-in for the vendor passport SDK's HTTP helper (not served): an answer's body as a map.
package lib.passport.client.net;

import java.util.Map;

public class SimpleRequest {
    public static class MapContent {
        private final Map<String, Object> body;

        public MapContent(Map<String, Object> body) {
            this.body = body;
        }

        public Object getFromBody(String key) {
            return body.get(key);
        }
    }
}
