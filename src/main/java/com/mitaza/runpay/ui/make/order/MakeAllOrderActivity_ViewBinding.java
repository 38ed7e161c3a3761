/*
 * Connects MakeAllOrderActivity's three view fields to views in its layout and later clears them.
 * The one-argument constructor searches the window's decor view. Each lookup is required, so a
 * missing id or a wrong view type fails during binding with the field name in the message. unbind
 * works only once: target is cleared first, so a second call throws IllegalStateException.
 */
package com.mitaza.runpay.ui.make.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class MakeAllOrderActivity_ViewBinding implements Unbinder {
    private MakeAllOrderActivity target;

    @UiThread
    public MakeAllOrderActivity_ViewBinding(MakeAllOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeAllOrderActivity_ViewBinding(MakeAllOrderActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.make_list_title, "field 'title'", TitleView.class);
        target.listTablayout = Utils.findRequiredViewAsType(source, R.id.make_list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
        target.listVp = Utils.findRequiredViewAsType(source, R.id.make_list_vp, "field 'listVp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeAllOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.listTablayout = null;
        target.listVp = null;
    }
}
