/*
 * Abstract UnifiedInterstitialADListener that keeps the UnifiedInterstitialAD it serves; callers
 * attach it with setInterstitialAd, and the getter returns null until then.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public abstract class InterstitialAdListenerBase implements UnifiedInterstitialADListener {
    private UnifiedInterstitialAD interstitialAd;

    public void setInterstitialAd(UnifiedInterstitialAD interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public UnifiedInterstitialAD getInterstitialAd() {
        return interstitialAd;
    }
}
