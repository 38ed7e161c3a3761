/*
 * Ad kinds, each with a lowercase string id.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 广告类型
 */
public enum AdType {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    FULLSCREEN("fullscreen"),
    BANNER("banner"),
    FEED("feed");

    private final String id;

    AdType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
