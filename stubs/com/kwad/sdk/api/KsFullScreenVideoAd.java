/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import ads.AdPlaceholder;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        View screen = AdPlaceholder.overlay(activity, listener::onAdClicked);
        AdPlaceholder.post(listener::onVideoPlayStart);
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoPlayEnd();
            AdPlaceholder.remove(screen);
            listener.onPageDismiss();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
