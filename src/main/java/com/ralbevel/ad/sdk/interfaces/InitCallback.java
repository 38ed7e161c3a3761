/*
 * Initialisation result; a failure names the platform, code and message.
 */
package com.ralbevel.ad.sdk.interfaces;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;

/**
 * SDK初始化回调
 */
public interface InitCallback {
    void success();

    void fail(AdPlatformEnum platform, int code, String msg);
}
