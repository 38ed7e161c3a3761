/* Part of the backend stand-in (see BackendServer): version checks and the splash-ad switch. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * versionManager/ and service/, answered from seed.json: "versions" (version_number, version_desc,
 * update_url, last_force, and the package check's enable / secretKey) and "showAdvertisement" (0 / 1).
 */
final class VersionRoutes {

    VersionRoutes(BackendServer server) {
        server.on("versionManager/", "getUserAppVersionSecretList", r -> {
            String version = r.str("version_number", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.seed("versions").getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                if (version.equals(v.get("version_number").getAsString()) && v.has("secretKey")) {
                    JsonObject o = new JsonObject();
                    o.add("enable", v.get("enable"));
                    o.add("secretKey", v.get("secretKey"));
                    list.add(o);
                }
            }
            return Reply.ok(list);
        });
        server.on("versionManager/", "getIsShowAdvertisement", r -> Reply.ok(server.seed("showAdvertisement")));
        server.on("service/", "checkAppVersionIsUptoDate", r -> {
            String version = r.str("version_number", "0");
            JsonObject newest = null;
            for (JsonElement e : server.seed("versions").getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                String number = v.get("version_number").getAsString();
                if (compare(number, version) > 0 && (newest == null || compare(number, newest.get("version_number").getAsString()) > 0)) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Reply.of(200, "当前已是最新版本", null);
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"version_number", "version_desc", "update_url", "last_force"}) {
                data.add(k, newest.get(k));
            }
            return Reply.of(4000, "发现新版本", data);
        });
    }

    /** Compares dotted version numbers part by part ("1.10" > "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
