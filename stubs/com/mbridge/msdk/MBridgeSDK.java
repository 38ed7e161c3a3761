/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import ads.AdPlaceholder;

public class MBridgeSDK {
    private static boolean initialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean ok = !isEmpty(config.get("appId")) && !isEmpty(config.get("appKey"));
        AdPlaceholder.post(() -> {
            if (ok) {
                initialized = true;
                listener.onInitSuccess();
            } else {
                listener.onInitFail("appId or appKey is empty");
            }
        });
    }

    /** Why a request for this unit can't be served, or null. */
    public static String refusal(String unitId) {
        if (!initialized) return "sdk not initialized";
        if (isEmpty(unitId)) return "empty unit id";
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
