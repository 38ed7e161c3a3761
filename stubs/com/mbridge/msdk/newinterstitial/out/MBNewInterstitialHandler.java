/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ads.AdPlaceholder;

public class MBNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
    }

    public void load() {
        String refusal = MBridgeSDK.refusal(ids.getUnitId());
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onResourceLoadFail(ids, refusal);
                return;
            }
            listener.onLoadCampaignSuccess(ids);
            ready = true;
            listener.onResourceLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        View screen = AdPlaceholder.overlay((Activity) context, () -> listener.onAdClicked(ids));
        AdPlaceholder.post(() -> listener.onAdShow(ids));
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete(ids);
            AdPlaceholder.remove(screen);
            listener.onAdClose(ids, new RewardInfo(false));
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
