/*
 * Stand-in for the pay SDK's servers (com.xiaomi.adc), which can't be had: the ADC account server
 * (OAuth-code login, the game account's service token, SDK init), the order server (orders, their
 * payment and receipt status: the billing side), the pay-log server and the game-service update
 * server. It listens on 127.0.0.1 only, and start() points EndpointConfig's hosts at it.
 *
 * Requests are forms whose plain fields it reads (the encrypted copy "p" is not needed here);
 * replies are JSON encrypted with the SDK key the way the app's CryptoUtil reads them, Base64 text.
 * One test account signs in on the OAuth page: issueOAuthCode() is the code that page hands the
 * app. Orders stay unpaid (WAIT_BUYER_PAY): only markOrderPaid, a test's own call, pays one.
 * Codes: account login code 0 ok, 4001 unknown code; retCode 200 ok, 401 unknown account or
 * token, 404 unknown order. The update server answers no update: its replies must be signed with
 * the game service's key, which only the real server has.
 */
package standin.adc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.adc.EndpointConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class AdcStandIn {
    public static final long TEST_UUID = 30000001L;
    public static final String TEST_NICKNAME = "test_player";

    private final HttpServer server;
    private final Map<String, Long> codes = new HashMap<>();
    private final Map<String, Long> oauthTokens = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, Boolean> paid = new HashMap<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private JSONObject blockingNotice;
    private int nextOrder = 1;

    private AdcStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server and points the SDK's account, order, log and update hosts at it. */
    public static AdcStandIn start() throws IOException {
        AdcStandIn standIn = new AdcStandIn();
        String base = standIn.baseUrl();
        EndpointConfig.accountBaseUrl = EndpointConfig.stagingAccountBaseUrl = base;
        EndpointConfig.misBaseUrl = EndpointConfig.stagingMisBaseUrl = base;
        EndpointConfig.logUrl = EndpointConfig.stagingLogUrl = base + "/sdkservice/api/log/reportsdkonlinelog";
        EndpointConfig.updateUrl = base + "/ossv2/upgradeV2";
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The test account signs in on the OAuth page, which redirects with this one-time code. */
    public synchronized String issueOAuthCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, TEST_UUID);
        return code;
    }

    /** Pays the order, as the buyer would in the pay app. Only a test's own call does this. */
    public synchronized void markOrderPaid(String orderId) {
        paid.put(orderId, true);
    }

    /** The SDK init answers with a crash notice that blocks the game. */
    public synchronized void setBlockingNotice(String title, String content, String url) throws Exception {
        blockingNotice = new JSONObject().put("crashTitle", title).put("crashContent", content)
                .put("crashContentUrl", url).put("isInterception", 1).put("crashRetCode", 1);
    }

    /** The pay-log entries uploaded so far. */
    public synchronized List<JSONObject> receivedLogs() {
        return new ArrayList<>(logs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        try {
            synchronized (this) {
                reply = answer(path, new String(body, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private byte[] answer(String path, String body) throws Exception {
        Map<String, String> form = parseForm(body);
        switch (path) {
            case "/misdk/v2/oauth": {
                Long uuid = codes.remove(form.get("code"));
                if (uuid == null) {
                    return sealed(new JSONObject().put("code", 4001).put("msg", "invalid code"));
                }
                String st = UUID.randomUUID().toString();
                oauthTokens.put(st, uuid);
                return sealed(new JSONObject().put("code", 0).put("uuid", uuid).put("st", st)
                        .put("nickname", TEST_NICKNAME).put("headimgurl", "").put("mid", "mid" + uuid));
            }
            case "/migc-sdk-account/lite/getLoginAppAccount_v2": {
                Long uuid = oauthTokens.get(form.get("toke"));
                if (uuid == null || !String.valueOf(uuid).equals(form.get("fuid"))) {
                    return sealed(new JSONObject().put("retCode", 401).put("msg", "unknown account"));
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, uuid);
                return sealed(new JSONObject().put("retCode", 200).put("appAccountId", uuid)
                        .put("serviceToken", session).put("nickName", TEST_NICKNAME));
            }
            case "/migc-sdk-init/accountInit": {
                JSONObject rsp = new JSONObject().put("retCode", 200);
                if (blockingNotice != null) {
                    rsp.put("crashNotice", blockingNotice);
                }
                return sealed(rsp);
            }
            case "/order-manager/order/v1/createOrder": {
                if (!signedIn(form)) {
                    return sealed(new JSONObject().put("retCode", 401).put("msg", "unknown account"));
                }
                String orderId = "adc" + (nextOrder++);
                JSONObject order = new JSONObject().put("orderId", orderId)
                        .put("nonceStr", UUID.randomUUID().toString().substring(0, 8))
                        .put("displayName", "游戏充值").put("gameName", "game " + form.get("devAppId"))
                        .put("productName", "订单 " + form.get("cpOrderId"))
                        .put("feeValue", String.valueOf(Integer.parseInt(form.get("amount")) * 100))
                        .put("paymentList", new JSONArray().put("WXMWEB").put("ALIPAY").toString());
                orders.put(orderId, order);
                return sealed(new JSONObject(order.toString()).put("retCode", 200));
            }
            case "/order-manager/order/v1/getTransaction": {
                JSONObject order = orders.get(form.get("orderId"));
                if (!signedIn(form) || order == null) {
                    return sealed(new JSONObject().put("retCode", order == null ? 404 : 401));
                }
                JSONObject rsp = new JSONObject(order.toString()).put("retCode", 200);
                if ("WXMWEB".equals(form.get("payType"))) {
                    rsp.put("mwebUrl", URLEncoder.encode(baseUrl() + "/h5pay?orderId=" + order.getString("orderId"), "UTF-8"))
                            .put("referer", URLEncoder.encode(baseUrl(), "UTF-8"));
                } else {
                    rsp.put("schemeUrl", "orderId=" + order.getString("orderId") + "&total_fee=" + order.getString("feeValue"));
                }
                return sealed(rsp);
            }
            case "/order-manager/order/v1/queryReceiptStatus": {
                String orderId = form.get("orderId");
                if (!signedIn(form) || !orders.containsKey(orderId)) {
                    return sealed(new JSONObject().put("retCode", orders.containsKey(orderId) ? 401 : 404));
                }
                String status = paid.containsKey(orderId) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY";
                return sealed(new JSONObject().put("retCode", 200).put("orderId", orderId).put("status", status));
            }
            case "/h5pay":
                return "<html><body>请在微信中完成支付</body></html>".getBytes(StandardCharsets.UTF_8);
            case "/sdkservice/api/log/reportsdkonlinelog": {
                JSONArray list = new JSONObject(body).getJSONArray("logList");
                for (int i = 0; i < list.length(); i++) {
                    logs.add(list.getJSONObject(i));
                }
                return "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            }
            case "/ossv2/upgradeV2":
                return new byte[0];
            default:
                return null;
        }
    }

    private boolean signedIn(Map<String, String> form) {
        Long uuid = sessions.get(form.get("token"));
        return uuid != null && String.valueOf(uuid).equals(form.get("fuid"));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // a plain field that is not URL-encoded stays as sent
            }
            form.put(pair.substring(0, eq), value);
        }
        return form;
    }

    private static byte[] sealed(JSONObject json) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(EndpointConfig.sdkKeyName.getBytes())));
        byte[] encrypted = cipher.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encode(encrypted);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
