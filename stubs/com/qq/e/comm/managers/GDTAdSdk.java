/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static boolean initialized;
    private static final IGDTAdManager MANAGER = new IGDTAdManager() {
    };

    public static void init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static IGDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
