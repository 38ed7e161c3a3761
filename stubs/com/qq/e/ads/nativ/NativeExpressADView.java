/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdPlaceholder.box(context, () -> listener.onADClicked(this), () -> {
            AdPlaceholder.remove(this);
            listener.onADClosed(this);
        }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void render() {
        AdPlaceholder.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
