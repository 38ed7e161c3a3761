/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

import ads.AdPlaceholder;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private boolean allowShowCloseBtn;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String refusal = MBridgeSDK.refusal(ids.getUnitId());
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onLoadFailed(ids, refusal);
                return;
            }
            Runnable close = allowShowCloseBtn ? () -> {
                removeAllViews();
                listener.onCloseBanner(ids);
            } : null;
            addView(AdPlaceholder.box(getContext(), () -> listener.onClick(ids), close),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onLoadSuccessed(ids);
            listener.onLogImpression(ids);
        });
    }

    public void release() {
        removeAllViews();
    }
}
