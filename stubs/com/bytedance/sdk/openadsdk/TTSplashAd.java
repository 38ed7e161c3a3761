/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import ads.AdPlaceholder;

public class TTSplashAd {
    private View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = AdPlaceholder.box(context, () -> listener.onAdClicked(view, 1), null);
    }

    public View getSplashView() {
        return view;
    }

    /** The ad counts from here: shown now, over when its time is up. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        AdPlaceholder.post(() -> listener.onAdShow(view, 1));
        AdPlaceholder.postDelayed(listener::onAdTimeOver, AdPlaceholder.SHOW_MILLIS);
    }
}
