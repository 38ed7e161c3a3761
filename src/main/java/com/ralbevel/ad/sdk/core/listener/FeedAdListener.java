/*
 * Feed callbacks in which click, dismiss and dislike selection each name the SingleFeedAd
 * concerned, and ready ads arrive as a list for the host to show.
 */
package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;

import java.util.List;

/**
 * 信息流广告回调
 */
public interface FeedAdListener extends AdListener {
    void onAdClick(SingleFeedAd ad);

    void onAdDismiss(SingleFeedAd ad);

    /** 广告可以交给宿主展示 */
    void onAdReadyShow(List<SingleFeedAd> ads);

    void onDislikeShow();

    void onDislikeDismiss();

    void onDislikeSelected(SingleFeedAd ad, String reason);
}
