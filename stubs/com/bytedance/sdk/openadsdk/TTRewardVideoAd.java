/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import ads.AdPlaceholder;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        View screen = AdPlaceholder.overlay(activity, () -> listener.onAdVideoBarClick());
        AdPlaceholder.post(listener::onAdShow);
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            AdPlaceholder.remove(screen);
            listener.onAdClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
