/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import ads.AdPlaceholder;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        View screen = AdPlaceholder.overlay(activity, () -> listener.onAdVideoBarClick());
        AdPlaceholder.post(listener::onAdShow);
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            AdPlaceholder.remove(screen);
            listener.onAdClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
