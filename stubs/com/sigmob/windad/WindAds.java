/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private boolean started;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (options.appId == null || options.appId.isEmpty() || options.appKey == null || options.appKey.isEmpty()) {
            throw new IllegalArgumentException("appId or appKey is empty");
        }
        started = true;
        return true;
    }

    /** The error for a request made before start or without a placement id, or null. */
    public static WindAdError refusal(String placementId) {
        if (!SHARED.started) return new WindAdError(600100, "sdk not started");
        if (placementId == null || placementId.isEmpty()) return new WindAdError(600101, "empty placement id");
        return null;
    }
}
