/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import ads.AdPlaceholder;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View screen = AdPlaceholder.overlay(activity, listener::onAdClicked);
        AdPlaceholder.post(listener::onVideoPlayStart);
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            AdPlaceholder.remove(screen);
            listener.onPageDismiss();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
