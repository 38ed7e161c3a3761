/*
 * Looks up the views of the waiting-order screen in a given root view, stores them in the
 * activity's fields, and routes five clickable views to the activity's single onViewClicked(View)
 * handler. The constructors must run on the UI thread after the layout is set, because every
 * lookup is required and fails if an id is missing. unbind() reverses the work: it clears each
 * field and removes each listener, and it may be called only once per instance.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.mitaza.runpay.widget.custom.MyListView;

public class YuePaoIssueWaitingOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() so that the activity's fields can be cleared. Once it is null, the
     * binding counts as released.
     */
    private YuePaoIssueWaitingOrderActivity target;

    /**
     * These views are kept only so unbind() can detach their click listeners. Three of them (menu,
     * navigation, user location) are not stored in any activity field.
     */
    private View emptyView;
    private View btBackView;
    private View btMenuView;
    private View btNaviView;
    private View userLocationView;

    @UiThread
    public YuePaoIssueWaitingOrderActivity_ViewBinding(YuePaoIssueWaitingOrderActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuePaoIssueWaitingOrderActivity_ViewBinding(final YuePaoIssueWaitingOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error thrown when the id is absent from the
        // layout. The same view is then type-checked as a LinearLayout before it is stored.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // Each listener passes the clicked view on, so onViewClicked must tell the five sources
        // apart by the view's id. The debouncing base class suppresses immediate repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
        btBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These lookups find and cast in one step, so a view of the wrong class fails here rather
        // than at first use.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", MapContainer.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
        target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.runIncomeTip = Utils.findRequiredViewAsType(source, R.id.runIncomeTip, "field 'runIncomeTip'", TextView.class);
        target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", MyListView.class);
        target.numTip2 = Utils.findRequiredViewAsType(source, R.id.numTip2, "field 'numTip2'", TextView.class);
        target.numTip = Utils.findRequiredViewAsType(source, R.id.numTip, "field 'numTip'", TextView.class);
        // This view is bound for clicks only: the description has no field part, so nothing is
        // assigned on the activity.
        view = Utils.findRequiredView(source, R.id.bt_menu, "method 'onViewClicked'");
        btMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_navi, "method 'onViewClicked'");
        btNaviView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userLocation, "method 'onViewClicked'");
        userLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YuePaoIssueWaitingOrderActivity target = this.target;
        // A second unbind() on the same instance fails here, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected even if the activity object outlives its
        // window.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.mMapView = null;
        target.scrollView = null;
        target.map_container = null;
        target.startTime = null;
        target.runDistance = null;
        target.origin = null;
        target.destination = null;
        target.runIncome = null;
        target.endTime = null;
        target.runIncomeTip = null;
        target.listItem = null;
        target.numTip2 = null;
        target.numTip = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
        btBackView.setOnClickListener(null);
        btBackView = null;
        btMenuView.setOnClickListener(null);
        btMenuView = null;
        btNaviView.setOnClickListener(null);
        btNaviView = null;
        userLocationView.setOnClickListener(null);
        userLocationView = null;
    }
}
