/*
 * Connects MakeListFragment's fields and click handlers to the views of an inflated layout, and
 * releases them again in unbind. The constructor finds each required view by id, assigns it to the
 * matching fragment field, and connects the empty view, tv_empty_refresh and bt_quitCollect to
 * onRefresh, goTo and cancelCollect through debouncing listeners. Those three clickable views are
 * also kept in fields so unbind can remove their listeners.
 */
package com.mitaza.runpay.ui.my.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.SlideRecyclerView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class MakeListFragment_ViewBinding implements Unbinder {
    private MakeListFragment target;

    /**
     * Keep the clickable views for empty, tv_empty_refresh and bt_quitCollect, in that order, so
     * unbind can detach their listeners.
     */
    private View view7f0902da;

    private View view7f090b3d;

    private View view7f090158;

    @UiThread
    public MakeListFragment_ViewBinding(final MakeListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        view7f0902da = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a fast double tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        // Views without click handlers are found and cast in one call, so a view of the wrong type
        // fails here and not later in the fragment.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh' and method 'goTo'");
        target.tv_empty_refresh = Utils.castView(view, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        view7f090b3d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_quitCollect, "field 'bt_quitCollect' and method 'cancelCollect'");
        target.bt_quitCollect = Utils.castView(view, R.id.bt_quitCollect, "field 'bt_quitCollect'", TextView.class);
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelCollect();
            }
        });
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
        target.collectRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_collectRecyclerView, "field 'collectRecyclerView'", SlideRecyclerView.class);
    }

    /**
     * Can only succeed once. target is cleared first, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MakeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each fragment view field so the fragment no longer refers to a layout that is
        // gone; any later use of these fields would hit null.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_text = null;
        target.tv_empty_refresh = null;
        target.bt_quitCollect = null;
        target.rlRefresh = null;
        target.collectRecyclerView = null;

        // Removes the listeners, which hold the fragment, so the views no longer keep the fragment
        // reachable.
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f090b3d.setOnClickListener(null);
        view7f090b3d = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
    }
}
