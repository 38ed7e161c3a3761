/*
 * Interstitial callbacks adding click, completion and dismiss.
 */
package com.ralbevel.ad.sdk.core.listener;

/**
 * 插屏广告回调
 */
public interface InterstitialAdListener extends AdListener {
    void onAdClick();

    void onAdComplete();

    void onAdDismiss();
}
