/*
 * Binds ShopBillActivity's title bar and pager fields from its layout, and clears them again in
 * unbind.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopBillActivity_ViewBinding implements Unbinder {
    private ShopBillActivity target;

    @UiThread
    public ShopBillActivity_ViewBinding(ShopBillActivity target) {
        // With no explicit root, lookups start at the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopBillActivity_ViewBinding(ShopBillActivity target, View source) {
        // Both lookups throw if the id is missing or is not of the given class.
        this.target = target;
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        ShopBillActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.bt_back = null;
            target.listVp = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
