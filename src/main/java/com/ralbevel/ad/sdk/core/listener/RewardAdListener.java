/*
 * Rewarded video callbacks adding click, completion, reward and dismiss.
 */
package com.ralbevel.ad.sdk.core.listener;

/**
 * 激励视频广告回调
 */
public interface RewardAdListener extends AdListener {
    void onAdClick();

    /** 视频播放完成 */
    void onAdComplete();

    /** 满足奖励条件 */
    void onReward();

    void onAdDismiss();
}
