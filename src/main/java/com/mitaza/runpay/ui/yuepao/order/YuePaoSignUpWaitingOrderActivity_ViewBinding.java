/*
 * Wires the sign-up waiting-order screen's views and click handlers into its activity, then later
 * undoes that wiring. The constructor finds each view by resource id in the given root, checks its
 * type and stores it in a field of the activity. Seven clickable views get debouncing listeners
 * that all forward the clicked view to the activity's onViewClicked. unbind must be called once,
 * after construction; it nulls the activity's view fields and removes every listener this class
 * attached.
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

public class YuePaoSignUpWaitingOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays non-null from construction until unbind, and unbind uses it
     * as its "already cleared" guard.
     */
    private YuePaoSignUpWaitingOrderActivity target;

    /**
     * These seven references exist only so unbind can detach click listeners, including from
     * bt_navi, userLocation, button1 and button3, which have no field on the activity.
     */
    private View viewEmpty;
    private View viewBack;
    private View viewButton2;
    private View viewNavi;
    private View viewUserLocation;
    private View viewButton1;
    private View viewButton3;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched; the layout
     * must already be set on the window or the required lookups fail.
     */
    @UiThread
    public YuePaoSignUpWaitingOrderActivity_ViewBinding(YuePaoSignUpWaitingOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuePaoSignUpWaitingOrderActivity_ViewBinding(final YuePaoSignUpWaitingOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the id is absent, and
        // castView then checks that the view really is a LinearLayout before it is assigned.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        viewEmpty = view;
        // The debouncing listener suppresses rapid repeated clicks; passing the clicked view lets
        // one onViewClicked tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views: they are found and type-checked but get no listener, so they need no
        // entry among the retained view fields.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity field mMapView is filled from the layout id mapView; the two names differ,
        // so renaming one does not rename the other.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", MapContainer.class);
        target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", MyListView.class);
        target.numTip2 = Utils.findRequiredViewAsType(source, R.id.numTip2, "field 'numTip2'", TextView.class);
        target.numTip = Utils.findRequiredViewAsType(source, R.id.numTip, "field 'numTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
        target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", TextView.class);
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
        target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.runIncomeTip = Utils.findRequiredViewAsType(source, R.id.runIncomeTip, "field 'runIncomeTip'", TextView.class);
        target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
        // From here on the views only get a listener and are never stored on the activity, so the
        // retained field is the sole handle for later cleanup.
        view = Utils.findRequiredView(source, R.id.bt_navi, "method 'onViewClicked'");
        viewNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userLocation, "method 'onViewClicked'");
        viewUserLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
        viewButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
        viewButton3 = view;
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
        // A local copy keeps the activity reachable while its fields are cleared, even though
        // this.target is nulled right after the check.
        YuePaoSignUpWaitingOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before any cleanup makes a second unbind call throw instead of running
        // the cleanup twice.
        this.target = null;

        // After this the activity's view fields are null, so any later code in the activity that
        // touches them would hit a NullPointerException.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.mMapView = null;
        target.scrollView = null;
        target.map_container = null;
        target.listItem = null;
        target.numTip2 = null;
        target.numTip = null;
        target.button2 = null;
        target.startTime = null;
        target.runDistance = null;
        target.origin = null;
        target.destination = null;
        target.runIncome = null;
        target.endTime = null;
        target.runIncomeTip = null;
        target.avtor = null;
        target.nick = null;
        target.score = null;
        target.sexAge = null;
        target.sign = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // keeping the activity reachable; the references are then dropped here too.
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewButton2.setOnClickListener(null);
        viewButton2 = null;
        viewNavi.setOnClickListener(null);
        viewNavi = null;
        viewUserLocation.setOnClickListener(null);
        viewUserLocation = null;
        viewButton1.setOnClickListener(null);
        viewButton1 = null;
        viewButton3.setOnClickListener(null);
        viewButton3 = null;
    }
}
