/*
 * Builds a POST to the update server in two steps. Parameters gathered by addParam become a JSON
 * object through buildParams. post then sends the bytes the caller made from it, gzip-compressed
 * when setCompressed(true) was called. A non-200 code gives a RequestResult with FAILED status;
 * otherwise it holds OK and the body read as UTF-8.
 */
package upgrade.model;

import com.valletro.upgrade.aphrodite.network.NetworkSuccessStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * A POST to the update server. The parameters are sent as one JSON object, which the caller
 * encrypts; the answer's body is returned as text. The system property "upgrade.server" (for
 * example "http://127.0.0.1:8080"), when set, takes the place of the URL's scheme and host.
 */
public class UpgradeRequest {
    private final String url;
    /**
     * Insertion order is kept, so the JSON fields follow the order of the addParam calls; adding a
     * key again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean compressed;

    public UpgradeRequest(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public JSONObject buildParams() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value becomes an empty string, because JSONObject.put with null removes the
            // key instead of storing it.
            json.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return json;
    }

    public RequestResult post(byte[] body) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("upgrade.server");
        if (server != null && !server.isEmpty()) {
            target = new URL(server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            if (compressed) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = connection.getOutputStream();
            if (compressed) {
                // Wrapping the connection's stream means closing out writes the gzip trailer and
                // then closes the request stream; this must happen before the response code is
                // read.
                out = new GZIPOutputStream(out);
            }
            out.write(body);
            out.close();
            RequestResult result = new RequestResult();
            // On a non-200 answer the body is neither read nor set, and only the status is filled
            // in.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                result.status = NetworkSuccessStatus.FAILED;
                return result;
            }
            result.status = NetworkSuccessStatus.OK;
            result.body = readAll(connection.getInputStream());
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        // readAll closes the stream it is handed, so the caller does not close it.
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
