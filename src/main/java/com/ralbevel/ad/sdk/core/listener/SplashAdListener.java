/*
 * Splash callbacks adding only click and dismiss.
 */
package com.ralbevel.ad.sdk.core.listener;

/**
 * 开屏广告回调
 */
public interface SplashAdListener extends AdListener {
    void onAdClick();

    void onAdDismiss();
}
