/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.MBridgeSDK;

import ads.AdPlaceholder;

public class MBSplashHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        String refusal = MBridgeSDK.refusal(ids.getUnitId());
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                loadListener.onLoadFailed(ids, refusal, 1);
                return;
            }
            ready = true;
            loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        container.addView(AdPlaceholder.box(activity, () -> showListener.onAdClicked(ids), null));
        AdPlaceholder.post(() -> showListener.onShowSuccessed(ids));
        AdPlaceholder.postDelayed(() -> showListener.onDismiss(ids, 2), AdPlaceholder.SHOW_MILLIS);
    }
}
