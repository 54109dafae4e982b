// Stand-in for the app's own servers (API, meta, thumbnail, resize and page image servers): a small localhost HTTP server answering the client's paths from replacement-data.json, with placeholder images.
package com.zalsavel.mangarock.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import zalsavel.Injector;

/**
 * Serves, on the host and port of the app's API endpoint setting ("rofmr_api_server_endpoint",
 * default http://127.0.0.1:18080/api/ from R.string.server_api_endpoint):
 * - POST meta/meta: body a JSON array of oids, answer {"code":0,"data":{oid: object}} for the
 *   titles, genres and collections of the data file (null for any other oid); the oids of each request are
 *   kept (metaRequests);
 * - GET images/..., thumbnail/..., oid-thumbnail/..., resize/...: a placeholder PNG;
 * - GET ip: the client's address as text;
 * - PUT push/.../v0/subscribe/... and .../v0/unsubscribe/...: a device's push token ("token", in the
 *   query or the JSON body) and the topics it follows ("oid", a list in the body); answers 204.
 * - .../subscription/...: the membership API (coupon, plan price, the user's plan; an enrolment
 *   is refused as unpaid; a purchase set by a test with addPurchase moves to an account once),
 *   from the data file's "subscription" section;
 * - GET .../announcements: {"code":0,"data":[...]} with the data file's "announcements" (News);
 * - GET .../campaign/audiences: {"code":0,"data":[...]} with the data file's "audiences", the
 *   audiences the user is in;
 * - .../beta/...: the beta program API (a user's status, a newer build, release notes, leaving),
 *   from the data file's "beta" section;
 * Any other path answers 404 {"code":404,"data":"Not found"}.
 */
public final class ReplacementServer {
    public static final String DATA_RESOURCE = "/com/zalsavel/mangarock/server/replacement-data.json";

    private static ReplacementServer sInstance;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final String baseUrl;
    /** Push tokens registered with the push endpoint, each with the topics it follows. */
    private final Map<String, Set<String>> pushTopics = new LinkedHashMap<>();
    /** Memberships bought under anonymous id tokens (set by tests only), and the one being moved. */
    private final Set<String> purchases = new LinkedHashSet<>();
    /** The oids asked by each meta request received, in order. */
    private final List<List<String>> metaRequests = new ArrayList<>();
    private String preparedPurchase;
    /** When each purchase was made; the memberships moved to accounts (by user id), with their start. */
    private final Map<String, Long> purchasedAt = new LinkedHashMap<>();
    private final Map<String, Long> memberships = new LinkedHashMap<>();
    /** Users (by the path's user id) who left the beta program. */
    private final Set<String> leftBeta = new LinkedHashSet<>();

    private ReplacementServer(String host, int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", new Router());
        server.start();
        baseUrl = "http://" + host + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts the server once per process, on the host and port of the app's API endpoint setting.
     */
    public static synchronized ReplacementServer ensureStarted() {
        if (sInstance == null) {
            String endpoint = Injector.instance.getApiEndpoints().getString("rofmr_api_server_endpoint");
            if (endpoint == null) {
                throw new IllegalStateException("rofmr_api_server_endpoint is not set");
            }
            try {
                URL url = new URL(endpoint);
                sInstance = new ReplacementServer(url.getHost(), url.getPort() < 0 ? 80 : url.getPort());
            } catch (IOException e) {
                throw new IllegalStateException("Replacement server cannot start on " + endpoint, e);
            }
        }
        return sInstance;
    }

    /**
     * Starts a server of its own on the given port (0: any free port), for tests.
     */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer("127.0.0.1", port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (ReplacementServer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * The server's root, e.g. "http://127.0.0.1:18080/".
     */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * A path of the data file (such as "images/cover/1001.png") as a URL on this server.
     */
    public String absolute(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public JsonObject data() {
        return data;
    }

    public JsonArray sources() {
        return data.getAsJsonArray("sources");
    }

    public JsonArray genres() {
        return data.getAsJsonArray("genres");
    }

    public JsonArray titles() {
        return data.getAsJsonArray("titles");
    }

    public JsonObject title(int mangaId) {
        for (JsonElement title : titles()) {
            if (title.getAsJsonObject().get("mid").getAsInt() == mangaId) {
                return title.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject chapter(int chapterId) {
        for (JsonElement title : titles()) {
            for (JsonElement chapter : title.getAsJsonObject().getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("cid").getAsInt() == chapterId) {
                    return chapter.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The page image URLs of a chapter: images/page/{mid}/{cid}/{n}.png for n = 1 .. "pages".
     */
    public List<String> pageUrls(int mangaId, int chapterId) {
        List<String> urls = new ArrayList<>();
        JsonObject chapter = chapter(chapterId);
        if (chapter == null) {
            return urls;
        }
        int pages = chapter.get("pages").getAsInt();
        for (int n = 1; n <= pages; n++) {
            urls.add(baseUrl + "images/page/" + mangaId + "/" + chapterId + "/" + n + ".png");
        }
        return urls;
    }

    /**
     * The meta object of an oid as the meta service sends it (a title without its chapter list,
     * image paths made absolute; a genre; a collection), or null for an oid the data file does not hold.
     */
    public JsonObject metaObject(String oid) {
        for (JsonElement element : titles()) {
            JsonObject title = element.getAsJsonObject();
            if (oid.equals(title.get("oid").getAsString())) {
                JsonObject copy = title.deepCopy();
                copy.remove("chapters");
                copy.addProperty("thumbnail", absolute(title.get("thumbnail").getAsString()));
                copy.addProperty("cover", absolute(title.get("cover").getAsString()));
                if (title.has("artworks")) {
                    copy.add("artworks", new JsonArray());
                    for (JsonElement artwork : title.getAsJsonArray("artworks")) {
                        copy.getAsJsonArray("artworks").add(absolute(artwork.getAsString()));
                    }
                }
                copy.addProperty("total_chapters", title.getAsJsonArray("chapters").size());
                return copy;
            }
        }
        for (JsonElement element : genres()) {
            if (oid.equals(element.getAsJsonObject().get("oid").getAsString())) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        for (JsonElement element : data.getAsJsonArray("collections")) {
            if (oid.equals(element.getAsJsonObject().get("oid").getAsString())) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ReplacementServer.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IOException(DATA_RESOURCE + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                String method = exchange.getRequestMethod();
                if ("GET".equals(method) && (path.startsWith("/images/") || path.startsWith("/thumbnail/")
                        || path.startsWith("/oid-thumbnail/") || path.startsWith("/resize/"))) {
                    boolean page = path.startsWith("/images/page/");
                    boolean thumb = path.startsWith("/thumbnail/") || path.startsWith("/images/thumb/")
                            || path.startsWith("/oid-thumbnail/");
                    int width = page ? 600 : thumb ? 150 : 300;
                    int height = page ? 900 : thumb ? 225 : 450;
                    send(exchange, 200, "image/png", placeholderPng(width, height, path.hashCode()));
                } else if ("POST".equals(method) && path.equals("/meta/meta")) {
                    JsonArray oids = new JsonParser().parse(new String(readAll(exchange.getRequestBody()),
                            StandardCharsets.UTF_8)).getAsJsonArray();
                    JsonObject objects = new JsonObject();
                    List<String> asked = new ArrayList<>();
                    for (JsonElement oid : oids) {
                        asked.add(oid.getAsString());
                        // every oid asked gets an entry, null for one the data file does not hold
                        objects.add(oid.getAsString(), metaObject(oid.getAsString()));
                    }
                    synchronized (ReplacementServer.this) {
                        metaRequests.add(asked);
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 0);
                    answer.add("data", objects);
                    sendJson(exchange, 200, answer);
                } else if ("PUT".equals(method) && path.startsWith("/push/") && path.contains("/v0/")) {
                    handlePush(exchange, path);
                } else if (path.contains("/subscription/")) {
                    handleSubscription(exchange, method, path.substring(path.indexOf("/subscription/") + 14));
                } else if (path.contains("/beta/")) {
                    handleBeta(exchange, method, path.substring(path.indexOf("/beta/") + 6));
                } else if ("GET".equals(method) && path.endsWith("/announcements")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 0);
                    answer.add("data", data.has("announcements") ? data.get("announcements") : new JsonArray());
                    sendJson(exchange, 200, answer);
                } else if ("GET".equals(method) && path.endsWith("/campaign/audiences")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 0);
                    answer.add("data", data.has("audiences") ? data.get("audiences") : new JsonArray());
                    sendJson(exchange, 200, answer);
                } else if ("GET".equals(method) && path.contains("/troubleshoot/") && path.endsWith(".js")) {
                    send(exchange, 200, "application/javascript", TroubleShootPage.SCRIPT.getBytes(StandardCharsets.UTF_8));
                } else if ("GET".equals(method) && path.equals("/ip")) {
                    send(exchange, 200, "text/plain; charset=UTF-8",
                            exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
                } else {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 404);
                    answer.addProperty("data", "Not found");
                    sendJson(exchange, 404, answer);
                }
            } finally {
                exchange.close();
            }
        }
    }

    /**
     * Records a membership bought under the given anonymous id token, for a test: the server
     * itself never takes a payment. prepareMigrateUser/executeMigrateUser then move it to an
     * account once.
     */
    public synchronized void addPurchase(String idToken) {
        purchases.add(idToken);
        purchasedAt.put(idToken, System.currentTimeMillis());
    }

    /**
     * The oids asked by each meta request received so far, one list per request, in order.
     */
    public synchronized List<List<String>> metaRequests() {
        return new ArrayList<>(metaRequests);
    }

    /**
     * The push tokens registered so far, in registration order.
     */
    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTopics.keySet());
    }

    /**
     * The topics a push token follows; empty for a token not registered.
     */
    public synchronized Set<String> pushTopics(String token) {
        Set<String> topics = pushTopics.get(token);
        return topics == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(topics);
    }

    /**
     * subscribe registers the token and adds the topics; unsubscribe removes the topics, or the
     * token when none are named.
     */
    private void handlePush(HttpExchange exchange, String path) throws IOException {
        String[] segments = path.substring(path.indexOf("/v0/") + 4).split("/");
        String action = segments[0];
        JsonObject body = new JsonObject();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            body = new JsonParser().parse(text).getAsJsonObject();
        }
        String token = queryParameter(exchange.getRequestURI().getRawQuery(), "token");
        if (token == null && body.has("token")) {
            token = body.get("token").getAsString();
        }
        List<String> topics = new ArrayList<>();
        if (body.has("oid")) {
            for (JsonElement oid : body.getAsJsonArray("oid")) {
                topics.add(oid.getAsString());
            }
        }
        if (token == null || !(action.equals("subscribe") || action.equals("unsubscribe"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.addProperty("data", "Bad push request");
            sendJson(exchange, 400, answer);
            return;
        }
        synchronized (this) {
            if (action.equals("subscribe")) {
                Set<String> followed = pushTopics.get(token);
                if (followed == null) {
                    followed = new LinkedHashSet<>();
                    pushTopics.put(token, followed);
                }
                followed.addAll(topics);
            } else if (topics.isEmpty()) {
                pushTopics.remove(token);
            } else if (pushTopics.containsKey(token)) {
                pushTopics.get(token).removeAll(topics);
            }
        }
        exchange.sendResponseHeaders(204, -1);
    }

    /**
     * The membership API (subscription/...) from the data file's "subscription" section: the
     * running coupon (its period from a day ago to period_days ahead; also by its token), the plans'
     * prices, the user's plan (a member for a month from the purchase moved to the account, none
     * otherwise), no saved card; an enrolment is refused as unpaid.
     */
    private void handleSubscription(HttpExchange exchange, String method, String action) throws IOException {
        JsonObject subscription = data.has("subscription") ? data.getAsJsonObject("subscription") : new JsonObject();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        int status = 200;
        if ("PUT".equals(method) && action.equals("coupon") && subscription.has("coupon")) {
            JsonObject coupon = subscription.getAsJsonObject("coupon").deepCopy();
            if (body.has("coupon") && !body.get("coupon").getAsString().equals(coupon.get("coupon_token").getAsString())) {
                answer.addProperty("code", 404);
                answer.addProperty("data", "Coupon not found");
            } else {
                long day = 24L * 3600 * 1000;
                long now = System.currentTimeMillis();
                int days = coupon.has("period_days") ? coupon.remove("period_days").getAsInt() : 7;
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                coupon.addProperty("period_start", format.format(new java.util.Date(now - day)));
                coupon.addProperty("period_end", format.format(new java.util.Date(now + days * day)));
                answer.addProperty("code", 0);
                answer.add("data", coupon);
            }
        } else if ("GET".equals(method) && action.startsWith("plan/") && subscription.has("plans")
                && subscription.getAsJsonObject("plans").has(action.substring(5))) {
            answer.addProperty("code", 0);
            answer.add("data", subscription.getAsJsonObject("plans").get(action.substring(5)));
        } else if ("PUT".equals(method) && action.equals("my_plan")) {
            Long started;
            synchronized (this) {
                started = memberships.get(accountOf(exchange));
            }
            JsonObject plan = new JsonObject();
            boolean running = false;
            if (started != null) {
                // the plan sold is monthly: the membership runs a month from its purchase
                java.util.Calendar end = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                end.setTimeInMillis(started);
                end.add(java.util.Calendar.MONTH, 1);
                running = System.currentTimeMillis() < end.getTimeInMillis();
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                plan.addProperty("plan", "monthly");
                plan.addProperty("startedAt", format.format(new java.util.Date(started)));
                plan.addProperty("expiredAt", format.format(end.getTime()));
                plan.addProperty("cancelAtPeriodEnd", false);
                plan.addProperty("billingError", false);
            }
            plan.addProperty("isSubscriber", running);
            answer.addProperty("code", 0);
            answer.add("data", plan);
        } else if ("GET".equals(method) && action.equals("my_billing")) {
            answer.addProperty("code", 404);
            answer.addProperty("data", "No card saved");
        } else if ("PUT".equals(method) && action.equals("prepareMigrateUser")) {
            String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
            synchronized (this) {
                preparedPurchase = token != null && purchases.contains(token) ? token : null;
            }
            answer.addProperty("code", 0);
            answer.addProperty("data", preparedPurchase != null);
        } else if ("PUT".equals(method) && action.equals("executeMigrateUser")) {
            boolean moved;
            synchronized (this) {
                String account = accountOf(exchange);
                moved = preparedPurchase != null && account != null && purchases.remove(preparedPurchase);
                if (moved) {
                    memberships.put(account, purchasedAt.get(preparedPurchase));
                }
                preparedPurchase = null;
            }
            answer.addProperty("code", 0);
            answer.addProperty("data", moved);
        } else if ("PUT".equals(method) && (action.equals("enroll") || action.equals("my_payment"))) {
            status = 402;
            answer.addProperty("code", 402);
            answer.addProperty("data", "Payment declined: not paid");
        } else {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("data", "Not found");
        }
        sendJson(exchange, status, answer);
    }

    /**
     * The beta program API (beta/...) from the data file's "beta" section, each answer a string:
     * fb-user-{id}/status the section's "status" ("left" once the user left), checkVersionUpdate/android
     * whether a build newer than the body's versionCode exists ("true"/"false"),
     * version/{v}/releaseNote/android that version's notes, fb-user-{id}/leave takes the user out.
     */
    private void handleBeta(HttpExchange exchange, String method, String action) throws IOException {
        JsonObject beta = data.has("beta") ? data.getAsJsonObject("beta") : new JsonObject();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        String[] parts = action.split("/");
        JsonObject answer = new JsonObject();
        int status = 200;
        if ("GET".equals(method) && parts.length == 2 && parts[0].startsWith("fb-user-") && parts[1].equals("status")) {
            boolean left;
            synchronized (this) {
                left = leftBeta.contains(parts[0].substring(8));
            }
            answer.addProperty("code", 0);
            answer.addProperty("data", left ? "left" : beta.get("status").getAsString());
        } else if ("PUT".equals(method) && action.equals("checkVersionUpdate/android")) {
            int current = body.has("versionCode") ? body.get("versionCode").getAsInt() : 0;
            answer.addProperty("code", 0);
            answer.addProperty("data", String.valueOf(beta.get("latest_version_code").getAsInt() > current));
        } else if ("GET".equals(method) && parts.length == 4 && parts[0].equals("version")
                && parts[2].equals("releaseNote") && beta.getAsJsonObject("release_notes").has(parts[1])) {
            answer.addProperty("code", 0);
            answer.add("data", beta.getAsJsonObject("release_notes").get(parts[1]));
        } else if ("PUT".equals(method) && parts.length == 2 && parts[0].startsWith("fb-user-") && parts[1].equals("leave")) {
            synchronized (this) {
                leftBeta.add(parts[0].substring(8));
            }
            answer.addProperty("code", 0);
            answer.addProperty("data", "left");
        } else {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("data", "Not found");
        }
        sendJson(exchange, status, answer);
    }

    /**
     * The user the request's ID token (its Authorization header) was issued to: the sign-in
     * stand-in's tokens read "local-{uid}-{n}", n counting the user's token refreshes.
     */
    private static String accountOf(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("local-") || token.lastIndexOf('-') <= 6) {
            return token;
        }
        return token.substring(6, token.lastIndexOf('-'));
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A plain RGB PNG: a light background whose tint comes from seed, inside a darker frame.
     */
    static byte[] placeholderPng(int width, int height, int seed) throws IOException {
        int r = 160 + (seed & 0x3f), g = 160 + ((seed >> 6) & 0x3f), b = 160 + ((seed >> 12) & 0x3f);
        int border = Math.max(2, width / 40);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean frame = x < border || y < border || x >= width - border || y >= height - border;
                raw[i++] = (byte) (frame ? r / 2 : r);
                raw[i++] = (byte) (frame ? g / 2 : g);
                raw[i++] = (byte) (frame ? b / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
