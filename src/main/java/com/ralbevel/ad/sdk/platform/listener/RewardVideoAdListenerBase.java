/*
 * Abstract RewardVideoADListener that keeps a RewardVideoAD attached through setRewardVideoAd;
 * getRewardVideoAd returns null until that call.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public abstract class RewardVideoAdListenerBase implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAd;

    public void setRewardVideoAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    public RewardVideoAD getRewardVideoAd() {
        return rewardVideoAd;
    }
}
