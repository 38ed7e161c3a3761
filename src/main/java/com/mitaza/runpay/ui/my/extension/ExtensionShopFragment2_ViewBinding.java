/*
 * Looks up each view field of ExtensionShopFragment2 in its layout, checks its type and assigns
 * it, and routes clicks on the empty view to onRefresh. unbind nulls those fields, detaches the
 * click listener and may be called only once.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ExtensionShopFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ExtensionShopFragment2 target;
    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View emptyView;

    @UiThread
    public ExtensionShopFragment2_ViewBinding(final ExtensionShopFragment2 target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method when the layout lacks this id.
        // castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener ignores clicks that follow one just handled, so one tap triggers
        // a single page-1 reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", AutoLinearLayout.class);
        target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottomTip, "field 'bottomTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtensionShopFragment2 target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.itemRecyclerView = null;
        target.rlRefresh = null;
        target.scrollView = null;
        target.bottomLayout = null;
        target.bottomTip = null;

        // Removing the listener drops its reference to the fragment.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
