/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import ads.AdPlaceholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View screen = AdPlaceholder.overlay(activity, listener::onAdClicked);
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoPlayEnd();
            AdPlaceholder.remove(screen);
            listener.onAdClosed();
            listener.onPageDismiss();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
