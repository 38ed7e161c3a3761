/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import ads.AdPlaceholder;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindAdError refusal = WindAds.refusal(id);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onVideoAdLoadError(refusal, id);
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(id);
            listener.onVideoAdPreLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.placementId;
        ready = false;
        View screen = AdPlaceholder.overlay(activity, () -> listener.onVideoAdClicked(id));
        AdPlaceholder.post(() -> listener.onVideoAdPlayStart(id));
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoAdPlayEnd(id);
            AdPlaceholder.remove(screen);
            listener.onVideoAdClosed(new WindRewardInfo(true), id);
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
