package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.model.config.AdConfig;

/**
 * Splash ad holding the platform ad object and its config.
 */
public class SplashAd extends BaseAd {
    public SplashAd(Object ad, AdConfig config) {
        super(ad, config);
    }
}
