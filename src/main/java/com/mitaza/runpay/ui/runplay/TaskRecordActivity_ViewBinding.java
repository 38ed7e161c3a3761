/*
 * Fills TaskRecordActivity's annotated view fields from a root view, and sends clicks on the empty
 * view to onRefreshData. The one-argument constructor uses the window's decor view as that root.
 * The binder keeps the activity and the empty view so unbind can null every bound field and remove
 * the click listener.
 */
package com.mitaza.runpay.ui.runplay;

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

public class TaskRecordActivity_ViewBinding implements Unbinder {
    private TaskRecordActivity target;

    /**
     * Held separately because unbind nulls target.empty before it removes the listener from this
     * view.
     */
    private View emptyView;

    @UiThread
    public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskRecordActivity_ViewBinding(final TaskRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
        target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefreshData'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap on the empty view starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshData();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call fail the check above.
        this.target = null;

        target.bt_back = null;
        target.rlRefresh = null;
        target.item_recycler = null;
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;

        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
