/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import ads.AdPlaceholder;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    /** The view to place; it counts as shown from here and ends when its time is up. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdPlaceholder.box(context, listener::onAdClicked, null);
        AdPlaceholder.post(listener::onAdShowStart);
        AdPlaceholder.postDelayed(listener::onAdShowEnd, AdPlaceholder.SHOW_MILLIS);
        return view;
    }
}
