/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import ads.AdPlaceholder;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The feed item's view; it counts as shown once it is on screen. */
    public View getFeedView(Context context) {
        if (view == null) {
            view = AdPlaceholder.box(context, () -> listener.onAdClicked(), () -> {
                AdPlaceholder.remove(view);
                listener.onDislikeClicked();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AdPlaceholder.post(() -> listener.onAdShow());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
