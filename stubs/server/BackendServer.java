/*
 * Stand-in for the app's backend (the API behind the ~60 placeholder hosts in the code, its OSS file
 * store and its version service): a small HTTP server on 127.0.0.1, started in-process by the tests
 * and the start runner. The app reaches it through the system property runpay.server (see
 * model.network.ServerUrlInterceptor). Everything it answers is computed from its in-memory state
 * (users, tokens, SMS codes, wallets, files, each area's data) and the request; catalogue data is
 * seeded from seed.json beside this file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routing is on the path alone (the host is ignored): "/api/v2/user/1/paofuUserWallet/detail" and
 * "/api/v2/user/1/userWallet/detail" are the same endpoint. {@link #key} drops "api/v2" and the "1"
 * version segment and folds each resource spelling: a leading "paofu" or "app" is stripped and the
 * next letter lower-cased (paofuUserBill = userBill, appUserDetail = userDetail).
 * <p>
 * Replies are {code, message, data}: 200 on success; 101 no or unknown X-Token, 9000 the token was
 * replaced by a login elsewhere, 9001 the token expired (data.tokenCode is its replacement),
 * 102 account cancelled, 107 account banned (see {@link Req#user()}); 108 wrong pay password
 * ({@link User#checkPayPassword}); 400 for any other refusal, with the reason in message.
 * <p>
 * OSS: a PUT to any path stores the body under that path; a GET of a stored path returns it.
 * <p>
 * ADDING AN AREA: write stubs/server/&lt;Area&gt;Routes.java, a class whose constructor takes the
 * server, keeps the area's state in its own fields and registers each endpoint with
 * {@code server.on("api/v2/<service>/1/<resource>/", "<name>", r -> ...)} (base path and name as
 * the app writes them); then add ONE line {@code new <Area>Routes(this);} to the constructor below.
 * A handler reads parameters from {@link Req} (query, form and JSON bodies alike), gets the
 * logged-in user with {@code r.user()}, reads catalogue data with {@code server.seed("<section>")}
 * (add the section to seed.json) and returns {@code Reply.ok(data)} or throws/returns
 * {@code Reply.fail(code, message)}.
 */
public class BackendServer {

    public interface Handler {
        Reply handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    /** Users by id, in creation order. */
    public final Map<Long, User> users = new LinkedHashMap<>();
    private long nextUserId = 10001;
    /** Every token ever issued; the user's current one is User.token. */
    final Map<String, Token> tokens = new HashMap<>();
    private long tokenLifetimeMillis = 7L * 24 * 3600 * 1000;
    /** The last SMS code sent to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** OSS: stored files by path. */
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendServer() throws IOException {
        seed = loadSeed();
        for (JsonElement u : seed("users").getAsJsonArray()) {
            addSeedUser(u.getAsJsonObject());
        }
        // One line per area (see the class comment).
        new UserRoutes(this);
        new VersionRoutes(this);
        new AdRoutes(this);
        new RunRoutes(this);
        new ShopRoutes(this);
        new MallRoutes(this);
        new WalletRoutes(this);
        new YuepaoRoutes(this);
        new SettingsRoutes(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    /** Base URL, e.g. http://127.0.0.1:40123, for the runpay.server property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ routing

    /** Registers an endpoint; two areas claiming the same endpoint is a mistake and fails at start. */
    public void on(String basePath, String name, Handler handler) {
        if (routes.put(key(basePath + name), handler) != null) {
            throw new IllegalStateException("registered twice: " + key(basePath + name));
        }
    }

    /** The routing key of a path, host and leading "/" already gone or not. */
    static String key(String path) {
        if (path.contains("://")) {
            path = path.substring(path.indexOf('/', path.indexOf("://") + 3));
        }
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) seg.add(s);
        }
        if (seg.size() >= 2 && seg.get(0).equals("api") && seg.get(1).equals("v2")) {
            seg = seg.subList(2, seg.size());
        }
        seg = new ArrayList<>(seg);
        if (seg.size() >= 3 && seg.get(1).equals("1")) {
            seg.remove(1);
        }
        for (int i = 1; i < seg.size() - 1; i++) {
            seg.set(i, resource(seg.get(i)));
        }
        return String.join("/", seg);
    }

    private static String resource(String s) {
        for (String prefix : new String[]{"paofu", "app"}) {
            if (s.length() > prefix.length() && s.startsWith(prefix) && Character.isUpperCase(s.charAt(prefix.length()))) {
                s = Character.toLowerCase(s.charAt(prefix.length())) + s.substring(prefix.length() + 1);
            }
        }
        return s;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                if (method.equals("PUT")) {
                    files.put(path, body);
                    send(ex, 200, "application/json; charset=utf-8", json(Reply.ok(path.substring(1))));
                    return;
                }
                if (method.equals("GET") && files.containsKey(path)) {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, files.get(path));
                    return;
                }
                Handler handler = routes.get(key(path));
                if (handler == null) {
                    send(ex, 404, "application/json; charset=utf-8", json(Reply.fail(404, "没有这个接口：" + key(path))));
                    return;
                }
                Req req = new Req(this, method, path, ex.getRequestHeaders(),
                        params(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body));
                Reply reply;
                try {
                    reply = handler.handle(req);
                } catch (Reply r) {
                    reply = r;
                }
                send(ex, 200, "application/json; charset=utf-8", json(reply));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query string, form body and JSON body merged into one object (JSON values keep their type). */
    static JsonObject params(String rawQuery, String contentType, byte[] body) throws IOException {
        JsonObject params = new JsonObject();
        form(rawQuery, params);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return params;
        }
        if (contentType != null && contentType.contains("json")) {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } else if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            form(text, params);
        }
        return params;
    }

    private static void form(String raw, JsonObject into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.add(k, new JsonPrimitive(v));
        }
    }

    private static byte[] json(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("message", reply.getMessage());
        o.add("data", reply.data == null ? JsonNull.INSTANCE : reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ seed data

    /** A section of seed.json (an empty array when absent). */
    public JsonElement seed(String section) {
        JsonElement e = seed.get(section);
        return e == null ? new JsonArray() : e;
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            in = Files.newInputStream(new File(System.getProperty("user.dir"), "stubs/server/seed.json").toPath());
        }
        try (InputStream s = in) {
            return JsonParser.parseString(new String(readAll(s), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void addSeedUser(JsonObject o) {
        User u = createUser(o.get("phone").getAsString());
        if (o.has("password")) u.password = o.get("password").getAsString();
        if (o.has("payPassword")) u.payPassword = o.get("payPassword").getAsString();
        if (o.has("status")) u.status = o.get("status").getAsString();
        if (o.has("certified")) u.certified = o.get("certified").getAsBoolean();
        if (o.has("unBlockMoney")) u.unBlockMoney = o.get("unBlockMoney").getAsDouble();
        if (o.has("blockMoney")) u.blockMoney = o.get("blockMoney").getAsDouble();
        if (o.has("detail")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("detail").entrySet()) {
                u.detail.add(e.getKey(), e.getValue());
            }
        }
    }

    // ------------------------------------------------------------------ users, tokens, SMS codes

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    synchronized User createUser(String phone) {
        User u = new User(nextUserId++, phone);
        users.put(u.userId, u);
        return u;
    }

    /** Issues a new token; earlier tokens of the user now answer 9000. */
    synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(u, System.currentTimeMillis()));
        u.token = token;
        return token;
    }

    public synchronized void setTokenLifetime(long millis) {
        tokenLifetimeMillis = millis;
    }

    synchronized long tokenLifetime() {
        return tokenLifetimeMillis;
    }

    /** Sends (stores) a new random 6-digit code for the phone. */
    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Refuses unless code is the last code sent to phone; consume forgets it once it has been used. */
    synchronized void checkSmsCode(String phone, String code, boolean consume) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw Reply.fail(400, "验证码错误");
        }
        if (consume) {
            smsCodes.remove(phone);
        }
    }

    /** A stored OSS file, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path.startsWith("/") ? path : "/" + path);
    }

    static final class Token {
        final User user;
        final long issuedAt;
        /** Set when the token expired and was replaced (9001). */
        String replacedBy;

        Token(User user, long issuedAt) {
            this.user = user;
            this.issuedAt = issuedAt;
        }
    }
}
