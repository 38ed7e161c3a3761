/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;

import ads.AdPlaceholder;

public class MBRewardVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String refusal = MBridgeSDK.refusal(ids.getUnitId());
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onVideoLoadFail(ids, refusal);
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        show(null, null);
    }

    public void show(String userId, String extraData) {
        ready = false;
        View screen = AdPlaceholder.overlay((Activity) context, () -> listener.onVideoAdClicked(ids));
        AdPlaceholder.post(() -> listener.onAdShow(ids));
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
            AdPlaceholder.remove(screen);
            listener.onAdClose(ids, new RewardInfo(true));
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
