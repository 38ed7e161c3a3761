/* Part of the backend stand-in (see BackendServer): the ad SDK's config server (com.ralbevel.ad.sdk's ApiClient). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * api/ssp/media (a media's platform accounts, "-1" for a platform it has none on), api/ssp/adPlace (an
 * ad place's policy: timers and groups of platform configs; data null when it has no configs), and the
 * two event reports api/ssp/adPlace/call and api/track/userBehavior, kept in memory. Media and ad places
 * come from seed.json ("adMedia", "adPlaces"). The SDK counts code 1 as success.
 */
public final class AdRoutes {
    private static final int OK = 1;
    private static final String[] EVENT_FIELDS = {"event", "appId", "deviceId", "adPlaceId", "platform", "posId", "adType", "time"};
    private static final Map<BackendServer, AdRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<JsonObject> tracks = new ArrayList<>();

    AdRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        server.on("api/ssp/", "media", r -> {
            long mediaId = r.lng("mediaId", 0);
            for (JsonElement e : server.seed("adMedia").getAsJsonArray()) {
                JsonObject media = e.getAsJsonObject();
                if (media.get("mediaId").getAsLong() == mediaId) {
                    return Reply.of(OK, "success", media);
                }
            }
            throw Reply.fail(400, "媒体不存在：" + mediaId);
        });
        server.on("api/ssp/", "adPlace", r -> Reply.of(OK, "success", policy(r.lng("adPlaceId", 0))));
        server.on("api/ssp/adPlace/", "call", r -> record(calls, r));
        server.on("api/track/", "userBehavior", r -> record(tracks, r));
    }

    /** The ad place's policy with each config marked with the place's ad type, or null when it has no configs. */
    private JsonObject policy(long adPlaceId) {
        for (JsonElement e : server.seed("adPlaces").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("adPlaceId").getAsLong() != adPlaceId || place.getAsJsonArray("groups").size() == 0) {
                continue;
            }
            JsonObject policy = place.deepCopy();
            for (JsonElement group : policy.getAsJsonArray("groups")) {
                for (JsonElement config : group.getAsJsonArray()) {
                    config.getAsJsonObject().add("adType", place.get("adType"));
                }
            }
            return policy;
        }
        return null;
    }

    private Reply record(List<JsonObject> into, Req r) {
        JsonObject event = new JsonObject();
        for (String k : EVENT_FIELDS) {
            if (r.json(k) != null) event.add(k, r.json(k));
        }
        into.add(event);
        return Reply.of(OK, "success", new JsonObject());
    }

    /** The events reported so far to api/ssp/adPlace/call ("call") or api/track/userBehavior ("track"). */
    public static List<JsonObject> events(BackendServer server, String kind) {
        synchronized (server) {
            AdRoutes routes = BY_SERVER.get(server);
            return new ArrayList<>("call".equals(kind) ? routes.calls : routes.tracks);
        }
    }
}
