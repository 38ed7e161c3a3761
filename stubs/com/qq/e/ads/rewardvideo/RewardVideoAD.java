/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import ads.AdPlaceholder;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdError refusal = AdError.refusal(posId);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(refusal);
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        View screen = AdPlaceholder.overlay(activity, listener::onADClick);
        AdPlaceholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        AdPlaceholder.postDelayed(() -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            if (options != null) reward.put("userId", options.getUserId());
            listener.onReward(reward);
            AdPlaceholder.remove(screen);
            listener.onADClose();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
