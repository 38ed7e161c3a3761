/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.content.Context;

import ads.AdPlaceholder;

public final class KsAdSDK {
    private static boolean started;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** Starts the SDK; false when the config has no app id. The callback follows on the main looper. */
    public static boolean init(Context context, SdkConfig config) {
        boolean ok = config.appId != null && !config.appId.isEmpty();
        started = ok;
        if (config.initCallback != null) {
            AdPlaceholder.post(() -> {
                if (ok) config.initCallback.onSuccess();
                else config.initCallback.onFail(40001, "appId is empty");
            });
        }
        return ok;
    }

    static boolean isStarted() {
        return started;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean on) {
    }

    public static void setProgrammaticRecommend(boolean on) {
    }
}
