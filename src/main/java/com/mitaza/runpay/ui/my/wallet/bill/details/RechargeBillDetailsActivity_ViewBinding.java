/*
 * Connects RechargeBillDetailsActivity's annotated fields and its refresh handler to views found
 * by id, and later releases them. The constructor looks up each id in a source view, checks its
 * class and assigns it directly into the activity's package-visible fields. It also routes clicks
 * on the empty layout to onRefresh. unbind undoes all of this once: it nulls every field and
 * removes the click listener, and a second call throws.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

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
import com.mitaza.runpay.widget.group.TitleView;

public class RechargeBillDetailsActivity_ViewBinding implements Unbinder {
    private RechargeBillDetailsActivity target;

    private View emptyView;

    @UiThread
    public RechargeBillDetailsActivity_ViewBinding(RechargeBillDetailsActivity target) {
        // Searches from the activity window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeBillDetailsActivity_ViewBinding(final RechargeBillDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent, instead of
        // leaving a null field behind.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        // Kept separately so unbind can still remove the listener after target.empty has been
        // nulled.
        emptyView = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread runs
        // again, so a burst of taps starts one reload rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        // Each remaining lookup throws if its id is missing or if the view is not of the given
        // class.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.billImg = Utils.findRequiredViewAsType(source, R.id.billImg, "field 'billImg'", ImageView.class);
        target.TipName = Utils.findRequiredViewAsType(source, R.id.TipName, "field 'TipName'", TextView.class);
        target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
        target.billStatus = Utils.findRequiredViewAsType(source, R.id.billStatus, "field 'billStatus'", TextView.class);
        target.failReason = Utils.findRequiredViewAsType(source, R.id.failReason, "field 'failReason'", TextView.class);
        target.payTipContent = Utils.findRequiredViewAsType(source, R.id.payTipContent, "field 'payTipContent'", TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.reChargeNumber = Utils.findRequiredViewAsType(source, R.id.reChargeNumber, "field 'reChargeNumber'", TextView.class);
        target.billId = Utils.findRequiredViewAsType(source, R.id.billId, "field 'billId'", TextView.class);
        target.detailsTip = Utils.findRequiredViewAsType(source, R.id.detailsTip, "field 'detailsTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeBillDetailsActivity target = this.target;
        // target is cleared right after this check, so only the first unbind proceeds and any
        // later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected even while the activity object
        // still exists.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.billImg = null;
        target.TipName = null;
        target.billMoney = null;
        target.billStatus = null;
        target.failReason = null;
        target.payTipContent = null;
        target.payPrice = null;
        target.payTime = null;
        target.reChargeNumber = null;
        target.billId = null;
        target.detailsTip = null;

        // The listener captured target, so removing it stops the view from calling back into the
        // activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
