/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import ads.AdPlaceholder;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        WindAdError refusal = WindAds.refusal(id);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onInterstitialAdLoadError(refusal, id);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(id);
            listener.onInterstitialAdPreLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.placementId;
        ready = false;
        View screen = AdPlaceholder.overlay(activity, () -> listener.onInterstitialAdClicked(id));
        AdPlaceholder.post(() -> listener.onInterstitialAdPlayStart(id));
        AdPlaceholder.postDelayed(() -> {
            listener.onInterstitialAdPlayEnd(id);
            AdPlaceholder.remove(screen);
            listener.onInterstitialAdClosed(id);
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
