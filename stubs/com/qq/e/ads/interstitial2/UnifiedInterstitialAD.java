/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import ads.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        AdError refusal = AdError.refusal(posId);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show() {
        View screen = AdPlaceholder.overlay(activity, listener::onADClicked);
        AdPlaceholder.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) mediaListener.onVideoStart();
        });
        AdPlaceholder.postDelayed(() -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
            AdPlaceholder.remove(screen);
            listener.onADClosed();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
