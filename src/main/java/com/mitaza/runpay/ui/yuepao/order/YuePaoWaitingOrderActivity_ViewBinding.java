/*
 * Binds the waiting-order screen's layout to its activity and tears that binding down again. The
 * constructor looks up each required view by id in a root view, checks its type, stores most of
 * them in activity fields and attaches debouncing click listeners to nine of them. Eight of those
 * listeners pass the clicked view to the activity's onViewClicked, while the help area calls
 * goToHelp with no argument. unbind may run only once; it clears every activity field set here,
 * then removes the listeners through references this class retains.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class YuePaoWaitingOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; it is non-null from construction until unbind, which treats
     * null as "already cleared".
     */
    private YuePaoWaitingOrderActivity target;

    /**
     * Nine retained clickable views, kept so unbind can clear their listeners; bt_navi,
     * userLocation, bt_cancelRule and bt_gotoPay are held only here, not on the activity.
     */
    private View viewEmpty;
    private View viewBack;
    private View viewHelperLayout;
    private View viewCodeLayout;
    private View viewScanLayout;
    private View viewNavi;
    private View viewUserLocation;
    private View viewCancelRule;
    private View viewGotoPay;

    /**
     * Searches the activity's whole window through its decor view, so the content layout must
     * already be set before this is called.
     */
    @UiThread
    public YuePaoWaitingOrderActivity_ViewBinding(YuePaoWaitingOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuePaoWaitingOrderActivity_ViewBinding(final YuePaoWaitingOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail with this description in its error, and a view
        // of the wrong class makes castView fail instead of silently mis-assigning.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        viewEmpty = view;
        // Debounced so a burst of taps yields one call; the clicked view is forwarded so
        // onViewClicked can branch on its id.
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
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.statusTip = Utils.findRequiredViewAsType(source, R.id.statusTip, "field 'statusTip'", TextView.class);
        // button1, button2 and button3 are bound as plain fields with no listener here, so any
        // click handling for them has to be set up by the activity itself.
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
        // Field mMapView is tied to the layout id mapView, so the id and the field name must be
        // changed separately.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", MapContainer.class);
        target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
        target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.runIncomeTip = Utils.findRequiredViewAsType(source, R.id.runIncomeTip, "field 'runIncomeTip'", TextView.class);
        // userDataLayout, button_Ok and timeWarningTip are display-only: they are found and
        // type-checked but get no listener.
        target.userDataLayout = Utils.findRequiredViewAsType(source, R.id.userDataLayout, "field 'userDataLayout'", AutoLinearLayout.class);
        target.button_Ok = Utils.findRequiredViewAsType(source, R.id.button_Ok, "field 'button_Ok'", TextView.class);
        target.timeWarningTip = Utils.findRequiredViewAsType(source, R.id.timeWarningTip, "field 'timeWarningTip'", TextView.class);
        // This is the only handler that does not go through onViewClicked; goToHelp receives no
        // view, so it cannot tell which view was clicked.
        view = Utils.findRequiredView(source, R.id.helperLayout, "field 'helperLayout' and method 'goToHelp'");
        target.helperLayout = Utils.castView(view, R.id.helperLayout, "field 'helperLayout'", AutoRelativeLayout.class);
        viewHelperLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToHelp();
            }
        });
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", AutoLinearLayout.class);
        // codeLayout and scanLayout are both stored on the activity and routed to onViewClicked,
        // which must separate them by id.
        view = Utils.findRequiredView(source, R.id.codeLayout, "field 'codeLayout' and method 'onViewClicked'");
        target.codeLayout = Utils.castView(view, R.id.codeLayout, "field 'codeLayout'", AutoLinearLayout.class);
        viewCodeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onViewClicked'");
        target.scanLayout = Utils.castView(view, R.id.scanLayout, "field 'scanLayout'", AutoLinearLayout.class);
        viewScanLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views, including the code image and the warning and pay areas, are only
        // located and typed; none gets a click handler.
        target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
        target.cancelWarningLayout = Utils.findRequiredViewAsType(source, R.id.cancelWarningLayout, "field 'cancelWarningLayout'", AutoLinearLayout.class);
        target.cancelWarningTip = Utils.findRequiredViewAsType(source, R.id.cancelWarningTip, "field 'cancelWarningTip'", TextView.class);
        target.gotoPayLayout = Utils.findRequiredViewAsType(source, R.id.gotoPayLayout, "field 'gotoPayLayout'", AutoLinearLayout.class);
        // The remaining four clickables exist in the layout only for their clicks; they are never
        // assigned to activity fields, so the retained references are the only way to unhook them.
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
        view = Utils.findRequiredView(source, R.id.bt_cancelRule, "method 'onViewClicked'");
        viewCancelRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_gotoPay, "method 'onViewClicked'");
        viewGotoPay = view;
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
        // Holding the activity in a local lets its fields be cleared after this.target has already
        // been set to null.
        YuePaoWaitingOrderActivity target = this.target;
        // Calling unbind a second time reaches this check with a null target and throws, because
        // the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, 36 in total; activity code that reads them
        // after unbind would get null.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.title = null;
        target.statusTip = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.mMapView = null;
        target.scrollView = null;
        target.map_container = null;
        target.avtor = null;
        target.nick = null;
        target.score = null;
        target.sexAge = null;
        target.sign = null;
        target.startTime = null;
        target.runDistance = null;
        target.origin = null;
        target.destination = null;
        target.runIncome = null;
        target.endTime = null;
        target.runIncomeTip = null;
        target.userDataLayout = null;
        target.button_Ok = null;
        target.timeWarningTip = null;
        target.helperLayout = null;
        target.statusLayout = null;
        target.codeLayout = null;
        target.scanLayout = null;
        target.codeImg = null;
        target.cancelWarningLayout = null;
        target.cancelWarningTip = null;
        target.gotoPayLayout = null;

        // Each listener closes over the activity, so detaching all nine keeps the views from
        // holding it after unbind; each reference is dropped right after its listener is removed.
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHelperLayout.setOnClickListener(null);
        viewHelperLayout = null;
        viewCodeLayout.setOnClickListener(null);
        viewCodeLayout = null;
        viewScanLayout.setOnClickListener(null);
        viewScanLayout = null;
        viewNavi.setOnClickListener(null);
        viewNavi = null;
        viewUserLocation.setOnClickListener(null);
        viewUserLocation = null;
        viewCancelRule.setOnClickListener(null);
        viewCancelRule = null;
        viewGotoPay.setOnClickListener(null);
        viewGotoPay = null;
    }
}
