/* Stand-in for the Sigmob (com.sigmob.windad) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after start, show a plain placeholder and call back on the main looper. */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresent();

    void onSplashAdSuccessLoad();

    void onSplashAdFailToLoad(WindAdError error, String placementId);

    void onSplashAdClicked();

    void onSplashClosed();
}
