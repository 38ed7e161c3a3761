/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

import ads.AdPlaceholder;

public class MBMediaView extends FrameLayout {

    public MBMediaView(Context context) {
        super(context);
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setSoundIndicatorVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setFullScreenViewBackgroundColor(int color) {
    }

    public void setFollowActivityOrientation(boolean follow) {
    }

    public void setNativeAd(Campaign campaign) {
        removeAllViews();
        addView(AdPlaceholder.box(getContext(), null, null),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
