/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ads.AdPlaceholder;

public class TTNativeExpressAd {
    private View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        // the "×" opens the dislike choice; the stand-in picks its first reason
        view = AdPlaceholder.box(context, () -> listener.onAdClicked(view, 1), () -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, 1);
        });
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }
}
