/*
 * Binds MessageMakeActivity's annotated fields to views found by id, and routes clicks on the
 * empty view to onRefresh through a debouncing listener. Each lookup is required: a missing id or
 * mismatched type fails during binding, with the description string naming the field. unbind
 * clears every bound field and removes the listener, and it may be called only once.
 */
package com.mitaza.runpay.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class MessageMakeActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag; unbind nulls it and throws IllegalStateException when it is
     * already null.
     */
    private MessageMakeActivity target;

    /**
     * Held only so unbind can take the click listener off the empty view.
     */
    private View emptyView;

    @UiThread
    public MessageMakeActivity_ViewBinding(MessageMakeActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageMakeActivity_ViewBinding(final MessageMakeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // Rapid repeat taps are ignored by the debouncing listener, so a double tap triggers one
        // refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageMakeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.itemRecyclerView = null;
        target.rlRefresh = null;

        // After the fields are nulled, the listener is removed and emptyView is dropped, so the
        // binding keeps no reference to the view or the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
