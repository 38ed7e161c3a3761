/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import ads.AdPlaceholder;

public class WindSplashAD {
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        WindAdError refusal = WindAds.refusal(request.placementId);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onSplashAdFailToLoad(refusal, request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        ready = false;
        container.addView(AdPlaceholder.box(activity, listener::onSplashAdClicked, null));
        AdPlaceholder.post(listener::onSplashAdSuccessPresent);
        AdPlaceholder.postDelayed(listener::onSplashClosed, AdPlaceholder.SHOW_MILLIS);
    }
}
