/*
 * Binds PictureActivity's banner and page label to its fields and routes taps on the back button
 * to onBack through a debouncing listener. unbind clears those fields and the listener, and it
 * throws if called a second time.
 */
package com.mitaza.runpay.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.youth.banner.Banner;

public class PictureActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private PictureActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewBack;

    @UiThread
    public PictureActivity_ViewBinding(PictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureActivity_ViewBinding(final PictureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has a different type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.pic_banner, "field 'banner'", Banner.class);
        target.bannerIndex = Utils.findRequiredViewAsType(source, R.id.bannerIndex, "field 'bannerIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
        viewBack = view;
        // Debouncing drops rapid repeat taps, so a double tap runs onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.bannerIndex = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
