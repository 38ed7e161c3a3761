/*
 * Banner kind of BaseAd; only its class sets it apart.
 */
package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.model.config.AdConfig;

public class BannerAd extends BaseAd {
    public BannerAd(Object ad, AdConfig config) {
        super(ad, config);
    }
}
