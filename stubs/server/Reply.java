/* Part of the backend stand-in (see BackendServer): one reply {code, message, data}. */
package server;

/**
 * A reply. It is also an exception, so a check deep in a handler can end the request with
 * {@code throw Reply.fail(code, message)}.
 */
public class Reply extends RuntimeException {
    final int code;
    final Object data;

    private Reply(int code, String message, Object data) {
        super(message, null, false, false);
        this.code = code;
        this.data = data;
    }

    /** data is serialized with Gson (Map, List, JsonElement, plain objects); null is sent as JSON null. */
    public static Reply ok(Object data) {
        return new Reply(200, "操作成功", data);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** Any code with data, e.g. 9001 with the new token or 4000 with the new version. */
    public static Reply of(int code, String message, Object data) {
        return new Reply(code, message, data);
    }
}
