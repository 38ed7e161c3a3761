package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.model.config.AdConfig;

/**
 * Full-screen video ad holding the platform ad object and its config.
 */
public class FullScreenAd extends BaseAd {
    public FullScreenAd(Object ad, AdConfig config) {
        super(ad, config);
    }
}
