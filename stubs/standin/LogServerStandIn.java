/*
 * Each request to /upload is read whole and unzipped entry by entry into name-to-UTF-8-text pairs,
 * where a repeated entry name keeps its last text; it is then recorded as an Upload with the
 * X-File-Name header and the whole Cookie header, and answered {"code":0} whatever the cookie
 * holds.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the diagnosis log server, on 127.0.0.1 (ephemeral port) only: POST /upload takes a
 * zip of log files, keeps each file's text with the serviceToken cookie it came with, and answers
 * {"code":0}. The setting "diagnosis.upload.url" (a system property) = uploadUrl() points the
 * app's log upload here.
 */
public class LogServerStandIn implements Closeable {

    public static class Upload {
        public final String name;
        public final String cookie;
        public final Map<String, String> files;

        Upload(String name, String cookie, Map<String, String> files) {
            this.name = name;
            this.cookie = cookie;
            this.files = files;
        }
    }

    private final HttpServer server;
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public LogServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", this::upload);
        server.start();
    }

    public String uploadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> files = new LinkedHashMap<>();
        byte[] zip = UpdateServerStandIn.readAll(exchange.getRequestBody());
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                files.put(entry.getName(), new String(UpdateServerStandIn.readAll(in), StandardCharsets.UTF_8));
            }
        }
        uploads.add(new Upload(exchange.getRequestHeaders().getFirst("X-File-Name"), exchange.getRequestHeaders().getFirst("Cookie"), files));
        UpdateServerStandIn.send(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
