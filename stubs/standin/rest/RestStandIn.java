/*
 * Stand-in for the app's REST server: the hosts in app/network/ApiClient.kt, the paths under
 * api/v1/platforms/mobile/ that app/network/ApiService.kt names (ApiConstants.ApiPaths). The
 * real server can't be had here. This one listens on 127.0.0.1 only and answers every ApiService
 * endpoint as ResponseResult {code, message, data}, shaped like the app's beans, from its own
 * in-memory state (users, their resources, games and strategies, system config, shelves and
 * orders, the queue, game sessions and their billing) and the request. It also serves the
 * launch-page image and the agreement pages under /static/. Orders stay unpaid: only
 * markOrderPaid, called by a test or a run, pays one and credits the user. A granted queue place
 * carries the game-start schedule (sdkMsg) in the cloud-game SDK's encoding, naming the streaming
 * client's native stand-in as the game server.
 *
 * Codes it answers: 0 success; 401 unknown user or wrong token; 404 unknown game; 5000 no such
 * game session / played on another device; 5001 the game still runs on this device; 5002
 * real-name verification required; 5003 no play time left for the game; 5007 anti-addiction
 * limit reached; 6000 unknown sku or order; 7000 pay limit reached.
 */
package standin.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class RestStandIn {
    /** start() sets this system property to baseUrl(); the app's ApiClient host setting reads it. */
    public static final String BASE_URL_PROPERTY = "cloudgame.api.baseUrl";
    public static final String API = "api/v1/platforms/mobile/";
    static final int VIP = 100, VIP_TIME = 101, DIAMONDS = 300, TRIAL = 900;
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    /** The SDK's schedule keys (AesUtils' default key, Md5Sign's sign key) and the game server's port. */
    static final String SDK_AES_KEY = "YOUR_AES_SECRET", SDK_SIGN_KEY = "YOUR_SIGN_KEY";
    static final int GAME_SERVER_PORT = 7000;

    private static RestStandIn shared;

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService pool;

    // state
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<Integer, Sku> skus = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Received> received = new ArrayList<>();
    private int queueLength, nextId, launchColor;
    private String agreementTips, vendorAppKey, vendorUserToken, vendorChannelId;
    private long agreementUpdateTime;

    public RestStandIn() {
        defaults();
        route("GET", "home/game-list", "game-list", r -> {
            JsonArray list = new JsonArray();
            for (Game g : games.values()) list.add(gameJson(g));
            return list;
        });
        route("GET", "games/{gameId}", "game", r -> gameJson(game(r)));
        route("GET", "games/{gameId}/strategy", "strategy", r -> {
            Game g = game(r);
            User u = users.get(r.p("userId"));
            long left = u == null ? g.trialMinutes * MINUTE : trialLeft(u, g);
            return obj("gameId", g.id, "freeTrialDuration", g.trialMinutes,
                    "remainingTrialDuration", left / MINUTE, "tokenCostPerMinute", g.tokenCost);
        });
        route("GET", "system/config", "system-config", r -> systemConfig());
        route("POST", "users/{userId}/login", "login", r -> {
            String id = r.p("userId"), token = r.p("token");
            if (token.isEmpty()) throw fail(401, "token is required");
            User u = users.computeIfAbsent(id, User::new);
            u.token = token;
            u.packageName = r.p("packageName");
            return userResources(u, null);
        });
        route("GET", "users/{userId}/resources", "resources", r -> {
            List<String> ids = r.query.getOrDefault("resourceId", List.of());
            return userResources(user(r), ids.isEmpty() ? null : ids);
        });
        route("GET", "users/{userId}/resources/changes/pageable", "changes", this::changes);
        route("GET", "users/{userId}/games/{gameId}/resources", "game-resources", r -> {
            User u = user(r);
            Game g = game(r);
            JsonArray res = resources(u, null);
            long trial = trialLeft(u, g);
            if (trial > 0) res.add(item(TRIAL, "试玩时长", trial / MINUTE, 0, 0));
            return obj("gameId", g.id, "trialDuration", trial / MINUTE,
                    "nonTrialDuration", nonTrialLeft(u, g) / MINUTE, "mid", u.mid(), "resources", res,
                    "userId", u.id);
        });
        route("POST", "users/{userId}/clear", "clear", r -> {
            User u = user(r);
            if (u.entry != null && u.entry.state != State.PLAYING) release(u, true);
            return "ok";
        });
        route("POST", "users/{userId}/clear-all", "clear-all", r -> {
            User u = user(r);
            if (u.entry != null) release(u, true);
            return "ok";
        });
        route("POST", "games/{gameId}/get-resource", "get-resource", this::queue);
        route("POST", "games/{gameId}/quit-queue", "quit-queue", r -> leave(r, false));
        route("POST", "games/{gameId}/back", "back", r -> leave(r, true));
        route("POST", "users/{userId}/games/{gameId}/start", "start", this::startGame);
        route("POST", "users/{userId}/games/{gameId}/billing", "billing", r -> play(r, false));
        route("POST", "users/{userId}/games/{gameId}/end", "end", r -> play(r, true));
        route("POST", "store/shelves/{shelvesId}", "shelf", r -> {
            JsonArray list = new JsonArray();
            for (Sku s : skus.values()) {
                if (String.valueOf(s.shelf).equals(r.p("shelvesId"))) list.add(payment(s));
            }
            return list;
        });
        route("POST", "order/place", "order-place", this::placeOrder);
        route("GET", "order/details", "order-details", r -> {
            User u = user(r);
            Order o = orders.get(parseInt(r.p("orderId"), -1));
            if (o == null || !o.userId.equals(u.id)) throw fail(6000, "order not found");
            return orderDetail(o);
        });
    }

    // ---------------------------------------------------------------- API for runs and tests

    /** One server per class loader, started on first use; tests share it and call reset(). */
    public static synchronized RestStandIn shared() {
        if (shared == null) shared = new RestStandIn().start();
        return shared;
    }

    public RestStandIn start() {
        return start(0);
    }

    public synchronized RestStandIn start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("REST stand-in cannot listen on port " + port, e);
        }
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "rest-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        if (this == shared) shared = null;
    }

    /** "http://127.0.0.1:port/", the Retrofit base URL; the API paths (API + ...) hang below it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the starting state: one game, no users, no orders, nothing received. */
    public synchronized RestStandIn reset() {
        users.clear();
        games.clear();
        skus.clear();
        orders.clear();
        received.clear();
        defaults();
        return this;
    }

    /** A user's VIP card expiry (0: none), VIP game time and cloud diamonds; creates the user. */
    public synchronized void setResources(String userId, long vipExpirationTimestamp, long vipMinutes, long diamonds) {
        User u = users.computeIfAbsent(userId, User::new);
        u.vipEffective = vipExpirationTimestamp > 0 ? now() : 0;
        u.vipExpiration = vipExpirationTimestamp;
        u.vipTimeMillis = vipMinutes * MINUTE;
        u.diamonds = diamonds;
    }

    public synchronized void setRealName(String userId, boolean verified) {
        users.computeIfAbsent(userId, User::new).realName = verified;
    }

    /** Play time the anti-addiction rule still allows the user; -1 (the default) means no limit. */
    public synchronized void setAntiAddictionLeft(String userId, long millis) {
        users.computeIfAbsent(userId, User::new).antiAddictionLeft = millis;
    }

    /** Most a user may pay in total, in cents; -1 (the default) means no limit. */
    public synchronized void setPayLimit(String userId, int cents) {
        users.computeIfAbsent(userId, User::new).payLimit = cents;
    }

    /** Adds a resource change record (type 1 income, 2 spending) as the paged list returns it. */
    public synchronized void addResourceChange(String userId, int resourceId, int type, int value, int minutes, String name) {
        users.computeIfAbsent(userId, User::new).changes.add(change(resourceId, type, value, minutes, name, null));
    }

    /** Users ahead of each newcomer to the queue; one fewer on each poll until granted. */
    public synchronized void setQueueLength(int usersAhead) {
        queueLength = usersAhead;
    }

    public synchronized void addGame(String gameId, String name) {
        games.put(gameId, new Game(gameId, name));
    }

    public synchronized void setVipOnly(String gameId, boolean vipOnly) {
        games.get(gameId).vipOnly = vipOnly;
    }

    /** The game's free trial; each user's remaining trial is this minus what the user played. */
    public synchronized void setTrialMinutes(String gameId, long minutes) {
        games.get(gameId).trialMinutes = minutes;
    }

    public synchronized void setTokenCostPerMinute(String gameId, int diamonds) {
        games.get(gameId).tokenCost = diamonds;
    }

    /** The agreement popup of system/config; a null text leaves it out of the config. */
    public synchronized void setAgreementPopup(String tipsText, long updateTime) {
        agreementTips = tipsText;
        agreementUpdateTime = updateTime;
    }

    /** Colour (0xRRGGBB) of the launch-page image; its URL changes with it. */
    public synchronized void setLaunchPageColor(int rgb) {
        launchColor = rgb & 0xFFFFFF;
    }

    /** The vendorId-2 SDK keys of system/config; a null appKey leaves the list out. */
    public synchronized void setVendorConfig(String appKey, String userToken, String channelId) {
        vendorAppKey = appKey;
        vendorUserToken = userToken;
        vendorChannelId = channelId;
    }

    /** Marks the order paid and credits its sku to the user; false if unknown or already paid. */
    public synchronized boolean markOrderPaid(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        User u = users.get(o.userId);
        Sku s = skus.get(o.skuId);
        o.paid = true;
        o.latest = now();
        u.paidCents += o.amount;
        if (s.vipDays > 0) {
            long from = Math.max(now(), u.vipExpiration);
            if (u.vipExpiration < now()) u.vipEffective = now();
            u.vipExpiration = from + s.vipDays * DAY;
            u.changes.add(change(VIP, 1, s.vipDays, 0, "尊享卡", s.name));
        }
        if (s.vipMinutes > 0) {
            u.vipTimeMillis += s.vipMinutes * MINUTE;
            u.changes.add(change(VIP_TIME, 1, s.vipMinutes, 0, "会员游戏时长", s.name));
        }
        if (s.diamonds > 0) {
            u.diamonds += s.diamonds;
            u.changes.add(change(DIAMONDS, 1, s.diamonds, 0, "云钻", s.name));
        }
        return true;
    }

    /** The id of the last order placed, or -1. */
    public synchronized int lastOrderId() {
        int last = -1;
        for (int id : orders.keySet()) last = id;
        return last;
    }

    /** What users/{userId}/resources would answer for all resources (UserResourcesInfo), or null. */
    public synchronized JsonObject userResources(String userId) {
        User u = users.get(userId);
        return u == null ? null : userResources(u, null);
    }

    /** Every request received, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The last request to the named endpoint (e.g. "billing", "end", "start", "get-resource"), or null. */
    public synchronized Received last(String endpoint) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).name.equals(endpoint)) return received.get(i);
        }
        return null;
    }

    public synchronized int count(String endpoint) {
        int n = 0;
        for (Received r : received) if (r.name.equals(endpoint)) n++;
        return n;
    }

    /** One request as received, with the answer sent. */
    public static final class Received {
        public final String name, method, path, body, response;
        public final Map<String, List<String>> query;
        public final Map<String, String> headers;

        Received(String name, Req r, String response) {
            this.name = name;
            this.method = r.method;
            this.path = r.path;
            this.body = r.raw;
            this.query = r.query;
            this.headers = r.headers;
            this.response = response;
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonObject responseJson() {
            return JsonParser.parseString(response).getAsJsonObject();
        }

        /** A query parameter, or else a header, or "". */
        public String param(String key) {
            List<String> v = query.get(key);
            if (v != null && !v.isEmpty()) return v.get(0);
            return headers.getOrDefault(key.toLowerCase(), "");
        }
    }

    // ---------------------------------------------------------------- state

    enum State { QUEUED, ALLOCATED, PLAYING }

    static final class User {
        final String id;
        String token, packageName = "";
        boolean realName = true;
        long vipEffective, vipExpiration, vipTimeMillis, diamonds, antiAddictionLeft = -1;
        int payLimit = -1, paidCents;
        boolean stopping;            // a released resource still stopping: the next poll waits once
        Entry entry;                 // the user's place in the queue, allocation or running game
        final Map<String, Long> trialUsed = new HashMap<>();
        final List<JsonObject> changes = new ArrayList<>();

        User(String id) {
            this.id = id;
        }

        /** The account id: the user id is its base64 form. */
        String mid() {
            try {
                String s = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
                return s.matches("[\\x20-\\x7e]+") ? s : id;
            } catch (IllegalArgumentException e) {
                return id;
            }
        }
    }

    static final class Entry {
        final String gameId, connectionId = UUID.randomUUID().toString();
        final int length;
        int ahead;
        State state = State.QUEUED;
        String sessionId = "", ticket = "", nodeId = "", device = "";
        long mark, trialSpent, vipSpent, diamondMillis, diamondsCharged;

        Entry(String gameId, int ahead) {
            this.gameId = gameId;
            this.ahead = ahead;
            this.length = ahead;
        }
    }

    static final class Game {
        final String id, name;
        boolean vipOnly;
        long trialMinutes = 30;
        int tokenCost = 10;
        final long created = 1_700_000_000_000L;

        Game(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    record Sku(int id, int shelf, String code, String name, int strategyId, int listPrice, int strikePrice,
               int vipDays, int vipMinutes, int diamonds) {}

    static final class Order {
        final int id, skuId, amount, listPrice, strikePrice;
        final String userId, placeId, platform, tpUserId, itemName;
        final long created;
        long latest;
        boolean paid;

        Order(int id, String userId, Sku s, JsonObject req, long now) {
            this.id = id;
            this.userId = userId;
            this.skuId = s.id;
            this.amount = s.strikePrice;
            this.listPrice = s.listPrice;
            this.strikePrice = s.strikePrice;
            this.itemName = s.name;
            this.placeId = str(req, "placeId", "shelf-" + s.shelf);
            this.platform = str(req, "platform", "mobile");
            this.tpUserId = str(req, "tpUserId", "");
            this.created = now;
            this.latest = now;
        }
    }

    private void defaults() {
        queueLength = 0;
        nextId = 1;
        launchColor = 0x2B6CB0;
        agreementTips = "我们更新了用户协议和隐私政策，请阅读并同意后继续使用。";
        agreementUpdateTime = 1_700_000_000_000L;
        vendorAppKey = "standin-app-key";
        vendorUserToken = "standin-user-token";
        vendorChannelId = "standin-channel";
        addGame("1001", "示例云游戏");
        for (Sku s : new Sku[] {
                new Sku(11, 1, "VIP_MONTH", "尊享卡·月卡", 101, 4500, 3000, 30, 600, 0),
                new Sku(12, 1, "VIP_QUARTER", "尊享卡·季卡", 102, 13500, 8000, 90, 1800, 0),
                new Sku(21, 2, "DB_60", "60云钻", 201, 600, 600, 0, 0, 60),
                new Sku(22, 2, "DB_300", "300云钻", 202, 3000, 3000, 0, 0, 300),
                new Sku(23, 2, "DB_980", "980云钻", 203, 9800, 9800, 0, 0, 980)}) {
            skus.put(s.id, s);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    boolean vipActive(User u) {
        return u.vipExpiration > now();
    }

    long trialLeft(User u, Game g) {
        return Math.max(0, g.trialMinutes * MINUTE - u.trialUsed.getOrDefault(g.id, 0L));
    }

    /** VIP game time (while the card lasts) plus what the diamonds buy at the game's price. */
    long nonTrialLeft(User u, Game g) {
        long vip = vipActive(u) ? u.vipTimeMillis : 0;
        return vip + (g.tokenCost > 0 ? u.diamonds / g.tokenCost * MINUTE : 0);
    }

    boolean playable(User u, Game g) {
        if (trialLeft(u, g) > 0) return true;
        if (g.vipOnly && !vipActive(u)) return false;
        return nonTrialLeft(u, g) >= MINUTE;
    }

    // ---------------------------------------------------------------- endpoints

    private Object queue(Req r) {
        User u = user(r, r.p("userId"));
        Game g = game(r);
        checkMayPlay(u);
        Entry e = u.entry;
        if (e != null && e.state == State.PLAYING) {
            boolean sameDevice = e.device.isEmpty() || device(r).isEmpty() || e.device.equals(device(r));
            throw sameDevice ? fail(5001, "game is still running") : fail(5000, "playing on another device");
        }
        if (!playable(u, g)) throw fail(5003, "no play time left for this game");
        if (u.stopping) {
            u.stopping = false;
            return queueAnswer(u, g, null, "GR_STOP_WAIT");
        }
        String cid = r.p("connectionId");
        if (e == null || !e.gameId.equals(g.id) || (!cid.isEmpty() && !cid.equals(e.connectionId))) {
            e = u.entry = new Entry(g.id, queueLength);
        } else if (e.state == State.QUEUED && e.ahead > 0) {
            e.ahead--;
        }
        String node = firstNode(r.p("extEndpointInfo"));
        if (!node.isEmpty() && e.state == State.QUEUED) e.nodeId = node;
        if (e.state == State.QUEUED && e.ahead == 0) {
            e.state = State.ALLOCATED;
            e.sessionId = "session-" + nextId++;
            e.ticket = UUID.randomUUID().toString();
        }
        return queueAnswer(u, g, e, e.state == State.QUEUED ? "GR_QUEUE" : "GR_SUCCESS");
    }

    private JsonObject queueAnswer(User u, Game g, Entry e, String state) {
        JsonObject custom = null, sdk = null;
        if (e != null && e.state != State.QUEUED) {
            String msg = schedule(u, e);
            custom = obj("weiling.sessionId", e.sessionId, "weiling.provider", "standin",
                    "weiling.sdkMsg", msg, "weiling.gsId", "gs-" + e.sessionId,
                    "weiling.traceId", e.connectionId, "weiling.nodeId", e.nodeId, "vendorMsg", "",
                    "weiling.recordid", "record-" + e.sessionId, "vendorCode", "2");
            sdk = obj("gameId", g.id, "vendorId", 2, "customData", custom, "userId", u.id);
        }
        return obj("gameId", g.id, "queueLength", e == null ? 0 : e.length, "ticket", e == null ? "" : e.ticket,
                "vendorId", 2, "connectionId", e == null ? "" : e.connectionId, "customData", custom,
                "state", state, "userId", u.id, "queue", e == null ? 0 : e.ahead, "sdkParams", sdk);
    }

    /**
     * The game-start schedule (the SDK's sdkMsg) as WLCGStartService.startGame reads it: "auth" is
     * the game server's parameters (codec c, gs_ip, gs_tcp_port, is_udp, gsm_token, account_id) as
     * a query string, AES/CBC/PKCS5 with IV and key the halves of md5(the SDK's default key),
     * Base64; "verify" is md5(auth + sign key). The game server is the streaming client's native
     * stand-in (stubs/standin/wlcgcore), which plays it in-process: the address is only what its
     * initClient is told. The session's ticket is the server token, so each schedule is new.
     */
    private static String schedule(User u, Entry e) {
        String params = "c=18&gs_ip=127.0.0.1&gs_tcp_port=" + GAME_SERVER_PORT + "&is_udp=0&gsm_token=" + e.ticket
                + "&account_id=" + u.mid();
        try {
            String md5 = md5Hex(SDK_AES_KEY);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(md5.substring(16).getBytes(), "AES"),
                    new javax.crypto.spec.IvParameterSpec(md5.substring(0, 16).getBytes()));
            String auth = Base64.getEncoder().encodeToString(cipher.doFinal(params.getBytes(StandardCharsets.UTF_8)));
            JsonObject schedule = new JsonObject();
            schedule.addProperty("auth", auth);
            schedule.addProperty("verify", md5Hex(auth + SDK_SIGN_KEY));
            schedule.addProperty("provide", "wl");
            schedule.addProperty("limitCode", "0");
            return schedule.toString();
        } catch (java.security.GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static String md5Hex(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** quit-queue leaves a place in the queue or an unstarted allocation; back also a running game. */
    private Object leave(Req r, boolean back) {
        String cid = r.p("connectionId");
        for (User u : users.values()) {
            Entry e = u.entry;
            if (e != null && e.connectionId.equals(cid) && e.gameId.equals(r.p("gameId"))
                    && (back || e.state != State.PLAYING)) {
                release(u, true);
            }
        }
        return "ok";
    }

    private void release(User u, boolean stopping) {
        Entry e = u.entry;
        u.entry = null;
        if (e.state == State.QUEUED) return;
        u.stopping = stopping;
        if (e.state != State.PLAYING) return;
        Game g = games.get(e.gameId);
        if (e.vipSpent > 0) u.changes.add(change(VIP_TIME, 2, 0, minutes(e.vipSpent), g.name, null));
        if (e.diamondsCharged > 0) {
            u.changes.add(change(DIAMONDS, 2, (int) -e.diamondsCharged, minutes(e.diamondMillis), g.name, null));
        }
    }

    private Object startGame(Req r) {
        User u = user(r);
        Game g = game(r);
        checkMayPlay(u);
        Entry e = u.entry;
        String sessionId = r.p("sessionId");
        if (e == null || !e.gameId.equals(g.id) || !e.sessionId.equals(sessionId) || e.state == State.QUEUED) {
            throw fail(5000, "no resource allocated for this session");
        }
        if (e.state == State.ALLOCATED) {
            e.state = State.PLAYING;
            e.mark = parseLong(r.p("startTimestamp"), now());
            e.device = device(r);
        }
        JsonObject a = playAnswer(u, g, e);
        a.remove("leftMillis");
        return a;
    }

    /** Billing heartbeat (end=false) or game end: charges the play time since the last mark. */
    private Object play(Req r, boolean end) {
        User u = user(r);
        Game g = game(r);
        Entry e = u.entry;
        if (e == null || e.state != State.PLAYING || !e.gameId.equals(g.id) || !e.sessionId.equals(r.p("sessionId"))) {
            throw fail(5000, "no running game for this session");
        }
        if (end) {
            JsonObject a = playAnswer(u, g, e);
            release(u, false);
            return a;
        }
        long at = parseLong(r.p("billingTimestamp"), now());
        long elapsed = Math.max(0, at - e.mark);
        e.mark = Math.max(e.mark, at);
        charge(u, g, e, elapsed);
        if (u.antiAddictionLeft >= 0) {
            u.antiAddictionLeft = Math.max(0, u.antiAddictionLeft - elapsed);
            if (u.antiAddictionLeft == 0) throw fail(5007, "anti-addiction play limit reached");
        }
        return playAnswer(u, g, e);
    }

    /** Trial first, then VIP game time while the card lasts, then diamonds by the started minute. */
    private void charge(User u, Game g, Entry e, long elapsed) {
        long t = Math.min(elapsed, trialLeft(u, g));
        u.trialUsed.merge(g.id, t, Long::sum);
        e.trialSpent += t;
        elapsed -= t;
        if (g.vipOnly && !vipActive(u)) return;
        if (vipActive(u)) {
            long v = Math.min(elapsed, u.vipTimeMillis);
            u.vipTimeMillis -= v;
            e.vipSpent += v;
            elapsed -= v;
        }
        if (elapsed <= 0 || g.tokenCost <= 0) return;
        e.diamondMillis += elapsed;
        long owed = (e.diamondMillis + MINUTE - 1) / MINUTE * g.tokenCost - e.diamondsCharged;
        long paid = Math.min(owed, u.diamonds);
        u.diamonds -= paid;
        e.diamondsCharged += paid;
    }

    private JsonObject playAnswer(User u, Game g, Entry e) {
        long trial = trialLeft(u, g);
        long rest = trial + (g.vipOnly && !vipActive(u) ? 0 : nonTrialLeft(u, g));
        JsonObject right;
        if (trial > 0) right = spending(TRIAL, "试玩时长", trial / MINUTE);
        else if (vipActive(u) && u.vipTimeMillis > 0) right = spending(VIP_TIME, "会员游戏时长", u.vipTimeMillis / MINUTE);
        else right = spending(DIAMONDS, "云钻", u.diamonds);
        return obj("gameId", g.id, "spendingRight", right, "availablePlayMinutes", rest / MINUTE,
                "availablePlaySeconds", rest / 1000, "leftMillis", (int) Math.min(Integer.MAX_VALUE, u.antiAddictionLeft),
                "message", rest < 1000 ? "游戏时长已用完，请充值后继续游戏" : "", "userId", u.id);
    }

    private JsonObject spending(int id, String name, long quantity) {
        return obj("resourceId", id, "resourceName", name, "remainQuantity", (int) Math.min(Integer.MAX_VALUE, quantity));
    }

    private void checkMayPlay(User u) {
        if (!u.realName) throw fail(5002, "real-name verification required");
        if (u.antiAddictionLeft == 0) throw fail(5007, "anti-addiction play limit reached");
    }

    private Object changes(Req r) {
        User u = user(r);
        String rid = r.p("resourceId");
        int page = Math.max(1, parseInt(r.p("page"), 1)), size = Math.max(1, parseInt(r.p("size"), 20));
        List<JsonObject> all = new ArrayList<>();
        for (int i = u.changes.size() - 1; i >= 0; i--) {
            JsonObject c = u.changes.get(i);
            if (rid.isEmpty() || c.get("resourceId").getAsString().equals(rid)) all.add(c);
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) pageItems.add(all.get(i));
        return obj("totalPage", (all.size() + size - 1) / size, "changes", pageItems, "count", all.size(),
                "mid", u.mid(), "pageSize", size, "page", page, "userId", u.id);
    }

    private Object placeOrder(Req r) {
        User u = user(r);
        JsonObject req = r.body;
        Sku s = skus.get(parseInt(str(req, "skuId", ""), -1));
        if (s == null || s.strategyId != parseInt(str(req, "priceStrategyId", ""), -1)) {
            throw fail(6000, "unknown sku or price strategy");
        }
        if (u.payLimit >= 0 && u.paidCents + s.strikePrice > u.payLimit) throw fail(7000, "pay limit reached");
        Order o = new Order(nextId++, u.id, s, req, now());
        orders.put(o.id, o);
        return obj("amount", o.amount, "createTimestamp", o.created, "currency", "CNY", "listPrice", o.listPrice,
                "orderId", o.id, "placeId", o.placeId, "quantity", 1, "strikePrice", o.strikePrice,
                "tpUserId", o.tpUserId, "userId", o.userId);
    }

    private JsonObject orderDetail(Order o) {
        return obj("amount", o.amount, "coupon1", 0, "currency", "CNY", "id", o.id, "itemName", o.itemName,
                "latestTimestamp", o.latest, "pay", o.paid ? o.amount : 0, "placeId", o.placeId,
                "platform", o.platform, "quantity", 1, "status", o.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY",
                "tpUserId", o.tpUserId, "userId", o.userId);
    }

    // ---------------------------------------------------------------- JSON shapes

    private JsonObject systemConfig() {
        JsonObject popup = agreementTips == null ? null : obj("tipsText", agreementTips,
                "updateTime", agreementUpdateTime, "privacyAgreement", baseUrl() + "static/privacy.html",
                "userAgreement", baseUrl() + "static/user-agreement.html", "needShow", true);
        JsonArray vendors = null;
        if (vendorAppKey != null) {
            vendors = new JsonArray();
            vendors.add(obj("baseUrl", vendorAppKey, "tenantKey", vendorUserToken, "vendorId", 2,
                    "clientSecret", vendorChannelId));
        }
        JsonObject launch = obj("type", 0, "url", baseUrl() + "static/launch-" + String.format("%06x", launchColor) + ".png");
        return obj("launchPage", launch, "agreementPopup", popup, "vendorConfigList", vendors);
    }

    private JsonObject gameJson(Game g) {
        String img = baseUrl() + "static/game-" + g.id;
        JsonArray platforms = new JsonArray();
        platforms.add("mobile");
        return obj("country", "CN", "releaseTimestamp", g.created, "liveIconUrl", img + "-live.png",
                "priceTags", obj("tv", ""), "hansName", g.name, "hantShortName", g.name, "versionName", "1.0",
                "createTimestamp", g.created, "modifyTimestamp", g.created, "platforms", platforms,
                "hansShortName", g.name, "payType", g.vipOnly ? 1 : 0, "videoUrl", "",
                "horizontalHeadImageUrl", img + "-h.png", "vendor", obj("name", "weiling", "id", 2), "enName", g.name,
                "hantName", g.name, "id", g.id, "videoScreenType", 0, "introduction", g.name, "notice", "",
                "brief", g.name, "controlMode", 1, "bondImageUrl", img + "-bond.png", "publishingDate", "2023-11-15",
                "versionCode", 1, "quality", 1, "tags", obj("requiredResource", g.vipOnly ? "100" : "",
                        "trial", g.trialMinutes > 0 ? "1" : "0"), "maxLine", 1, "verticalHeadImageUrl", img + "-v.png",
                "publisher", obj("name", "示例发行", "id", 1), "minBandwidth", 10,
                "developer", obj("name", "示例开发", "id", 1), "staticIconUrl", img + "-icon.png", "status", 1);
    }

    private JsonObject userResources(User u, List<String> ids) {
        return obj("realName", u.realName, "mid", u.mid(), "resources", resources(u, ids), "userId", u.id);
    }

    /** Resources held: 100 while the card lasts, 101 while VIP or any is left, 300 always. */
    private JsonArray resources(User u, List<String> ids) {
        JsonArray a = new JsonArray();
        if (vipActive(u)) a.add(item(VIP, "尊享卡", (u.vipExpiration - now()) / MINUTE, u.vipEffective, u.vipExpiration));
        if (vipActive(u) || u.vipTimeMillis > 0) {
            a.add(item(VIP_TIME, "会员游戏时长", u.vipTimeMillis / MINUTE, u.vipEffective, u.vipExpiration));
        }
        a.add(item(DIAMONDS, "云钻", u.diamonds, 0, 0));
        if (ids == null) return a;
        JsonArray wanted = new JsonArray();
        for (JsonElement e : a) if (ids.contains(e.getAsJsonObject().get("resourceId").getAsString())) wanted.add(e);
        return wanted;
    }

    private JsonObject item(int id, String name, long quantity, long effective, long expiration) {
        return obj("resourceId", String.valueOf(id), "effectiveTimestamp", effective, "resourceName", name,
                "expirationTimestamp", expiration, "remainQuantity", quantity, "isSubscribing", false);
    }

    private JsonObject change(int resourceId, int type, int value, int minutes, String gameName, String skuName) {
        String resourceName = resourceId == DIAMONDS ? "云钻" : resourceId == VIP ? "尊享卡" : "会员游戏时长";
        return obj("skuName", skuName == null ? "" : skuName, "gameDuration", minutes, "resourceId", resourceId,
                "gameName", skuName == null ? gameName : "", "gameIcon", skuName == null && server != null ? baseUrl() + "static/icon.png" : "",
                "resourceName", skuName == null ? resourceName : skuName, "id", nextId++, "type", type, "value", value,
                "timestamp", now());
    }

    private JsonObject payment(Sku s) {
        String img = baseUrl() + "static/sku-" + s.id + ".png";
        JsonObject strategy = obj("imageWidth", 320, "imageUrl", img, "placeId", "shelf-" + s.shelf, "name", s.name,
                "opTag", s.id % 10 == 1 ? "推荐" : "", "expirationTimestamp", 0L, "currency", "CNY",
                "id", s.strategyId, "introduction", s.name, "imageHeight", 180, "listPrice", s.listPrice,
                "strikePrice", s.strikePrice);
        JsonObject sku = obj("imageWidth", 320, "code", s.code, "imageUrl", img, "name", s.name,
                "opTag", strategy.get("opTag").getAsString(), "id", s.id, "introduction", s.name, "imageHeight", 180);
        return obj("priceStrategy", strategy, "sku", sku);
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    // ---------------------------------------------------------------- routing and HTTP

    interface Handler {
        Object handle(Req r);
    }

    record Route(String method, Pattern pattern, String name, Handler handler) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    private void route(String method, String path, String name, Handler h) {
        String regex = "/" + API + path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), name, h));
    }

    /** A request: path variables, query (repeated keys kept), headers (lower-case keys), JSON body. */
    static final class Req {
        final String method, path, raw;
        final Map<String, String> vars = new HashMap<>(), headers = new HashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final JsonObject body;

        Req(HttpExchange ex, byte[] in) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            raw = new String(in, StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            JsonObject b = new JsonObject();
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("form-urlencoded")) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) b.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            } else if (raw.trim().startsWith("{")) {
                try {
                    b = JsonParser.parseString(raw).getAsJsonObject();
                } catch (RuntimeException e) {
                    b = new JsonObject();
                }
            }
            body = b;
        }

        /** A path variable, query parameter, header or body member, in that order; "" if none. */
        String p(String key) {
            if (vars.containsKey(key)) return vars.get(key);
            List<String> v = query.get(key);
            if (v != null && !v.isEmpty()) return v.get(0);
            if (headers.containsKey(key.toLowerCase())) return headers.get(key.toLowerCase());
            return str(body, key, "");
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] in = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            Req r = new Req(ex, in);
            String answer = null;
            synchronized (this) {
                for (Route rt : routes) {
                    Matcher m = rt.pattern.matcher(path);
                    if (!rt.method.equals(r.method) || !m.matches()) continue;
                    for (String name : List.of("userId", "gameId", "shelvesId")) {
                        if (rt.pattern.pattern().contains("<" + name + ">")) r.vars.put(name, decode(m.group(name)));
                    }
                    JsonObject res = new JsonObject();
                    try {
                        Object data = rt.handler.handle(r);
                        res.addProperty("code", 0);
                        res.addProperty("message", "success");
                        res.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
                    } catch (Fail f) {
                        res.addProperty("code", f.code);
                        res.addProperty("message", f.getMessage());
                    }
                    answer = gson.toJson(res);
                    received.add(new Received(rt.name, r, answer));
                    break;
                }
                if (answer == null) received.add(new Received("unknown", r, ""));
            }
            if (answer == null) send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** *.png: a solid image, its colour the name's last "-rrggbb" or taken from the name; *.html: a page. */
    private void serveStatic(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".png")) {
            Matcher m = Pattern.compile("-([0-9a-fA-F]{6})\\.png$").matcher(name);
            int rgb = m.find() ? Integer.parseInt(m.group(1), 16) : name.hashCode() & 0x7F7F7F;
            send(ex, 200, "image/png", png(160, 90, rgb));
        } else if (name.endsWith(".html")) {
            String title = name.substring(0, name.length() - 5);
            send(ex, 200, "text/html;charset=utf-8",
                    ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- small helpers

    private User user(Req r) {
        return user(r, r.p("userId"));
    }

    /** The logged-in user whose token the request carries (param, header or body). */
    private User user(Req r, String userId) {
        User u = users.get(userId);
        String token = r.p("token");
        if (u == null || u.token == null || token.isEmpty() || !token.equals(u.token)) {
            throw fail(401, "not logged in or token expired");
        }
        return u;
    }

    private Game game(Req r) {
        Game g = games.get(r.p("gameId"));
        if (g == null) throw fail(404, "no such game");
        return g;
    }

    private static String device(Req r) {
        String d = r.headers.getOrDefault("c-device-info", "");
        return d.isEmpty() ? str(r.body, "__device__", "") : d;
    }

    /** The first of "sortNodes" in the SDK's endpoint info (JSON text), or "". */
    private static String firstNode(String info) {
        try {
            JsonElement e = JsonParser.parseString(info);
            JsonArray nodes = e.isJsonObject() && e.getAsJsonObject().has("sortNodes")
                    ? e.getAsJsonObject().getAsJsonArray("sortNodes") : e.isJsonArray() ? e.getAsJsonArray() : null;
            return nodes != null && nodes.size() > 0 ? nodes.get(0).getAsString() : "";
        } catch (RuntimeException ex) {
            return "";
        }
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int minutes(long millis) {
        return (int) ((millis + MINUTE - 1) / MINUTE);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
