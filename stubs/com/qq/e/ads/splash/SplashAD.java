/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import ads.AdPlaceholder;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError refusal = AdError.refusal(posId);
        AdPlaceholder.post(() -> {
            if (refusal != null) listener.onNoAD(refusal);
            else listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(AdPlaceholder.box(activity, listener::onADClicked, null));
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        AdPlaceholder.postDelayed(listener::onADDismissed, AdPlaceholder.SHOW_MILLIS);
    }
}
