/*
 * Abstract WindRewardedVideoAdListener that stores its WindRewardedVideoAd for subclasses to read;
 * the getter returns null until setSigmobRewardVideoAd has run, and subclasses supply the
 * callbacks.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public abstract class SigmobRewardVideoAdListenerBase implements WindRewardedVideoAdListener {
    private WindRewardedVideoAd sigmobRewardVideoAd;

    public void setSigmobRewardVideoAd(WindRewardedVideoAd sigmobRewardVideoAd) {
        this.sigmobRewardVideoAd = sigmobRewardVideoAd;
    }

    public WindRewardedVideoAd getSigmobRewardVideoAd() {
        return sigmobRewardVideoAd;
    }
}
