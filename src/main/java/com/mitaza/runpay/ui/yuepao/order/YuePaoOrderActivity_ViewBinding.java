/*
 * Finds the views of the order-list screen in a root view, assigns them to the activity's fields,
 * and wires four clickable views to the activity's onRefresh, onBack, onMessage and onMenu
 * handlers. Binding must happen on the UI thread after the content view is set, because every
 * lookup is required. unbind() clears the fields and listeners and may run only once.
 */
package com.mitaza.runpay.ui.yuepao.order;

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
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class YuePaoOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind() nulls it first, which also guards against a second release.
     */
    private YuePaoOrderActivity target;

    private View emptyView;
    private View btBackView;
    /**
     * messageMenu and orderMenu have no activity field, so these references exist only to remove
     * their listeners later.
     */
    private View messageMenuView;
    private View orderMenuView;

    @UiThread
    public YuePaoOrderActivity_ViewBinding(YuePaoOrderActivity target) {
        // Searches from the decor view, so this constructor works only once the activity's window
        // content is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuePaoOrderActivity_ViewBinding(final YuePaoOrderActivity target, View source) {
        this.target = target;

        View view;
        // The empty view is both a stored field and the retry trigger, which calls onRefresh()
        // without passing the view.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing base class suppresses immediate repeat clicks before the handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onBack'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
        btBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Each of these lookups throws an exception that names the field if the view is missing or
        // of another class.
        target.category_list = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'category_list'", RecyclerView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
        target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.messageMenu, "method 'onMessage'");
        messageMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.orderMenu, "method 'onMenu'");
        orderMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenu();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YuePaoOrderActivity target = this.target;
        // Calling unbind() twice throws here instead of working on bindings that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.category_list = null;
        target.rlRefresh = null;
        target.scrollView = null;
        target.item_list = null;

        // Detaching the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
        btBackView.setOnClickListener(null);
        btBackView = null;
        messageMenuView.setOnClickListener(null);
        messageMenuView = null;
        orderMenuView.setOnClickListener(null);
        orderMenuView = null;
    }
}
