/*
 * Abstract WindInterstitialAdListener that stores its WindInterstitialAd for subclasses to read;
 * the getter returns null until setSigmobInterstitialAd has run, and subclasses supply the
 * callbacks.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public abstract class SigmobInterstitialAdListenerBase implements WindInterstitialAdListener {
    private WindInterstitialAd sigmobInterstitialAd;

    public void setSigmobInterstitialAd(WindInterstitialAd sigmobInterstitialAd) {
        this.sigmobInterstitialAd = sigmobInterstitialAd;
    }

    public WindInterstitialAd getSigmobInterstitialAd() {
        return sigmobInterstitialAd;
    }
}
