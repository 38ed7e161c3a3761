/*
 * Abstract WindSplashADListener that holds its WindSplashAD, attached through setSigmobSplashAd;
 * getSigmobSplashAd returns null before that call.
 */
package com.ralbevel.ad.sdk.platform.listener;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;

public abstract class SigmobSplashAdListenerBase implements WindSplashADListener {
    private WindSplashAD sigmobSplashAd;

    public void setSigmobSplashAd(WindSplashAD sigmobSplashAd) {
        this.sigmobSplashAd = sigmobSplashAd;
    }

    public WindSplashAD getSigmobSplashAd() {
        return sigmobSplashAd;
    }
}
