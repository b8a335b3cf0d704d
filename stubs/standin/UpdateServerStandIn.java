package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the self-update server, on 127.0.0.1 (ephemeral port) only. POST /ossv2/upgrade
 * takes the client's encrypted check (Base64 of AES with the client's key) and answers, encrypted
 * the same way, with the version set by offer() ({"return":0,"status":0,"vn":{...}}), or with
 * status 1 when nothing is offered (reset() withdraws the offer); GET /apk serves the offered
 * package file. The setting "upgrade.server" (a system property) = baseUrl() points the app's
 * update check here.
 */
public class UpdateServerStandIn implements Closeable {
    private static final String KEY = "KEY_PLACEHOLDER_";

    private final HttpServer server;
    private volatile JSONObject offered;
    private volatile byte[] apk;
    /** The decrypted parameters of each check received. */
    public final List<JSONObject> checks = new CopyOnWriteArrayList<>();
    /** How many times the package file was fetched. */
    public volatile int downloads;

    public UpdateServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ossv2/upgrade", this::check);
        server.createContext("/apk", this::file);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void offer(int versionCode, String versionName, boolean forceUpdate, String message, String description, byte[] apkFile) throws Exception {
        JSONObject vn = new JSONObject();
        vn.put("versionCode", versionCode);
        vn.put("versionName", versionName);
        vn.put("downloadUrl", baseUrl() + "/apk");
        vn.put("fileSize", String.valueOf(apkFile.length));
        vn.put("forceUpdate", forceUpdate);
        vn.put("message", message);
        vn.put("description", description);
        apk = apkFile;
        offered = vn;
    }

    /** Offers nothing again and forgets the checks and downloads. */
    public void reset() {
        offered = null;
        apk = null;
        checks.clear();
        downloads = 0;
    }

    private void check(HttpExchange exchange) throws IOException {
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            checks.add(new JSONObject(new String(crypt(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8)));
            JSONObject answer = new JSONObject().put("return", 0);
            if (offered == null) {
                answer.put("status", 1);
            } else {
                answer.put("status", 0).put("vn", offered);
            }
            send(exchange, 200, Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, answer.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            send(exchange, 400, new byte[0]);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] data = apk;
        if (data == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        downloads++;
        send(exchange, 200, data);
    }

    private static byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
