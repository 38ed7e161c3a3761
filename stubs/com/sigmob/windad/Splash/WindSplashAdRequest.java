/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
