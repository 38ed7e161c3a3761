/* Part of the backend stand-in (see BackendServer): one request's parameters, headers and caller. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

/**
 * One view of the parameters, whether they came as a query string, a form body or a JSON body.
 * Missing or empty values read as the given default.
 */
public final class Req {
    public final BackendServer server;
    public final String method;
    public final String path;
    private final Headers headers;
    private final JsonObject params;

    Req(BackendServer server, String method, String path, Headers headers, JsonObject params) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.params = params;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The parameter as the app sent it: a string, number, array or object. */
    public JsonElement json(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String str(String key) {
        JsonElement e = json(key);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String key, String def) {
        String s = str(key);
        return s == null || s.isEmpty() ? def : s;
    }

    /** The parameter, or a 400 refusal with message when it is missing or empty. */
    public String require(String key, String message) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) throw Reply.fail(400, message);
        return s.trim();
    }

    public int integer(String key, int def) {
        String s = str(key, null);
        return s == null ? def : (int) Double.parseDouble(s);
    }

    public long lng(String key, long def) {
        String s = str(key, null);
        return s == null ? def : (long) Double.parseDouble(s);
    }

    public double dbl(String key, double def) {
        String s = str(key, null);
        return s == null ? def : Double.parseDouble(s);
    }

    /**
     * The caller, from the X-Token header. Refuses with 101 (no or unknown token), 9000 (a later
     * login replaced it), 9001 (it expired; data.tokenCode is its replacement), 102 (cancelled) or
     * 107 (banned).
     */
    public User user() {
        synchronized (server) {
            String token = header("X-Token");
            BackendServer.Token t = token == null ? null : server.tokens.get(token);
            if (t == null) {
                throw Reply.fail(101, "请先登录");
            }
            if (t.replacedBy != null) {
                throw Reply.of(9001, "登录已过期", tokenCode(t.replacedBy));
            }
            User u = t.user;
            if (!token.equals(u.token)) {
                throw Reply.fail(9000, "您的账号已在其他设备登录");
            }
            if (System.currentTimeMillis() - t.issuedAt > server.tokenLifetime()) {
                t.replacedBy = server.login(u);
                throw Reply.of(9001, "登录已过期", tokenCode(t.replacedBy));
            }
            u.checkStatus();
            return u;
        }
    }

    private static JsonObject tokenCode(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("tokenCode", token);
        return o;
    }
}
