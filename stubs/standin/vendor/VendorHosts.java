package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.obrevo.service.WLCGStartService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.support.Md5Sign;

/**
 * Stand-ins for the cloud-game vendor's hosts, on 127.0.0.1 (ephemeral ports):
 * - config host: GET /ping/&lt;md5(tenantKey + "Android")&gt;.html answers the tenant's node config
 *   (speed-test settings and the node lines), encrypted as the SDK reads it (AesUtils with the
 *   tenant's salt, as AesUtils.decryptWithSalt reads it);
 * - node listeners: TCP ports the config names as node lines; a fast one accepts at once, a slow
 *   one has a full accept queue, so a connection to it waits until the SDK's timeout. A loopback
 *   connection takes far less than the millisecond PingTester measures in, so connecting to a fast
 *   node is held for FAST_NODE_DELAY_MS, as a network would (the default ProxySelector, which
 *   every new Socket asks on connect, is this stand-in's until stop);
 * - speed host: GET /speedtest/download streams bytes for the bandwidth test;
 * - collect host: takes the SDK's reports (/collect/mb/producer, crash_producer, test_speed) and
 *   keeps them in collected;
 * - dispatch host (the SDK's serverUrl): answers every call with code 200 and no data; it has no
 *   games to hand out.
 * pointSdkAtThem() is the setting: it points WLCGStartService's host fields at these servers and
 * returns the dispatch URL, which initSdk takes as its domain.
 */
public class VendorHosts {
    /** The SDK's config secret, the placeholder in AesUtils; the config host encrypts with it. */
    private static final String CONFIG_SECRET = "YOUR_AES_SECRET";
    /** How long connecting to a fast node takes: over a millisecond, so that PingTester counts it. */
    private static final long FAST_NODE_DELAY_MS = 2;

    public final String configUrl;
    public final String collectUrl;
    public final String dispatchUrl;
    public final String speedUrl;
    /** "path body" of each request the collect host took. */
    public final List<String> collected = Collections.synchronizedList(new ArrayList<>());
    /** "path body" of each request the dispatch host took. */
    public final List<String> dispatched = Collections.synchronizedList(new ArrayList<>());

    private final List<HttpServer> servers = new ArrayList<>();
    private final List<ServerSocket> nodes = new ArrayList<>();
    private final List<Map<String, Object>> lines = new ArrayList<>();
    private final List<Socket> fillers = new ArrayList<>();
    private final Set<Integer> fastNodePorts = ConcurrentHashMap.newKeySet();
    private final ProxySelector previousSelector = ProxySelector.getDefault();
    private volatile String tenantKey;

    public static VendorHosts start() throws IOException {
        return new VendorHosts();
    }

    private VendorHosts() throws IOException {
        configUrl = serve(this::config);
        collectUrl = serve(ex -> record(ex, collected, "{\"code\":200,\"msg\":\"ok\"}"));
        dispatchUrl = serve(ex -> record(ex, dispatched, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}"));
        speedUrl = serve(this::download);
    }

    /** The setting: WLCGStartService's config, collect and speed-test hosts become these; returns the dispatch URL. */
    public String pointSdkAtThem() {
        WLCGStartService.configUrl = configUrl;
        WLCGStartService.collectUrl = collectUrl;
        WLCGStartService.broadbandUrl = speedUrl + "/speedtest/download";
        return dispatchUrl;
    }

    /** The tenant whose node config the config host answers. */
    public void setTenant(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /** Opens a node listener and adds it to the config as one line of node nodeId. */
    public void addNode(String nodeId, boolean slow) throws IOException {
        ServerSocket node = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        nodes.add(node);
        if (slow) {
            // Nothing accepts: once the queue is full, the kernel drops further connection requests.
            for (int i = 0; i < 4; i++) {
                Socket s = new Socket();
                try {
                    s.connect(node.getLocalSocketAddress(), 200);
                    fillers.add(s);
                } catch (IOException full) {
                    s.close();
                    break;
                }
            }
        } else {
            fastNodePorts.add(node.getLocalPort());
            ProxySelector.setDefault(new NodeDelay());
            Thread t = new Thread(() -> {
                while (!node.isClosed()) {
                    try {
                        node.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "node-" + nodeId);
            t.setDaemon(true);
            t.start();
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("provide", "wl");
        line.put("nodeId", nodeId);
        line.put("nodeName", "node " + nodeId);
        line.put("nodeAlias", nodeId);
        line.put("lineId", "1");
        line.put("type", "tcp");
        line.put("tag", "");
        line.put("lineAddr", "127.0.0.1");
        line.put("linePort", node.getLocalPort());
        lines.add(line);
    }

    public void stop() {
        ProxySelector.setDefault(previousSelector);
        for (HttpServer s : servers) s.stop(0);
        for (ServerSocket n : nodes) {
            try { n.close(); } catch (IOException ignored) { }
        }
        for (Socket s : fillers) {
            try { s.close(); } catch (IOException ignored) { }
        }
    }

    /** Holds a connection to a fast node for FAST_NODE_DELAY_MS; every other connection goes as before. */
    private class NodeDelay extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            if (!"socket".equals(uri.getScheme()) || !fastNodePorts.contains(uri.getPort())) {
                return previousSelector.select(uri);
            }
            try {
                Thread.sleep(FAST_NODE_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            previousSelector.connectFailed(uri, address, e);
        }
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private String serve(Handler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            try {
                handler.handle(ex);
            } finally {
                ex.close();
            }
        });
        server.start();
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void config(HttpExchange ex) throws IOException {
        String key = tenantKey;
        if (key == null || !ex.getRequestURI().getPath().equals("/ping/" + Md5Sign.md5Concat(key, "Android") + ".html")) {
            answer(ex, 404, "");
            return;
        }
        Map<String, Object> config = new HashMap<>();
        config.put("threads", "4");
        config.put("timeOut", "500");
        config.put("pingNum", "4");
        config.put("bandwidthTime", "300");
        config.put("pingMaxDownloadData", "1024");
        config.put("broadbandUrl", speedUrl + "/speedtest/download");
        config.put("lines", JSON.toJSONString(lines));
        config.put("ext", "");
        answer(ex, 200, encrypt(JSON.toJSONString(config), Md5Sign.md5Concat(key, CONFIG_SECRET)));
    }

    /** The config encoding AesUtils.decrypt reads: AES/CBC/PKCS5, IV and key the halves of md5(key), Base64. */
    private static String encrypt(String content, String key) {
        try {
            String md5 = Md5Sign.md5Hex(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.substring(16).getBytes(), "AES"), new IvParameterSpec(md5.substring(0, 16).getBytes()));
            return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(HttpExchange ex) throws IOException {
        ex.sendResponseHeaders(200, 0);
        byte[] chunk = new byte[8192];
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < 160; i++) {
                out.write(chunk);
                if (i % 16 == 15) {
                    out.flush();
                    Thread.sleep(2);
                }
            }
        } catch (IOException | InterruptedException clientStopped) {
            // the bandwidth test stops reading once it has enough
        }
    }

    private void record(HttpExchange ex, List<String> into, String reply) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        into.add(ex.getRequestURI().getPath() + " " + body);
        answer(ex, 200, reply);
    }

    private void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
