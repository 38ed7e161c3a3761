/*
 * Abstract SplashADListener that holds the SplashAD given to setSplashAd; the getter returns null
 * before that call.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public abstract class SplashAdListenerBase implements SplashADListener {
    private SplashAD splashAd;

    public void setSplashAd(SplashAD splashAd) {
        this.splashAd = splashAd;
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }
}
