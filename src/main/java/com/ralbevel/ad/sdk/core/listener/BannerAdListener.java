/*
 * Banner callbacks for click, dismiss and the dislike panel, added to the base load and show
 * events.
 */
package com.ralbevel.ad.sdk.core.listener;

/**
 * 横幅广告回调
 */
public interface BannerAdListener extends AdListener {
    void onAdClick();

    void onAdDismiss();

    void onDislikeShow();

    void onDislikeSelected(String reason);

    void onDislikeDismiss();
}
