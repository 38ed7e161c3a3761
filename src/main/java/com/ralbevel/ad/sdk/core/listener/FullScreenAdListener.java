/*
 * Full-screen video callbacks adding click, completion and dismiss.
 */
package com.ralbevel.ad.sdk.core.listener;

/**
 * 全屏视频广告回调
 */
public interface FullScreenAdListener extends AdListener {
    void onAdClick();

    void onAdComplete();

    void onAdDismiss();
}
