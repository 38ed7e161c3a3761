/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setUserId(String userId) {
    }

    public void setOptions(Map<String, Object> options) {
    }
}
