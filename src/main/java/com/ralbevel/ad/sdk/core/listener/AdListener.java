package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.rsp.AdError;

/**
 * 广告事件基础回调
 */
public interface AdListener {
    /** 广告加载成功 */
    default void onAdLoad() {
    }

    /** 广告加载失败 */
    default void onAdLoadError(AdError adError) {
    }

    /** 广告展示 */
    void onAdShow();

    /** 广告展示失败 */
    void onAdShowError(AdError adError);
}
