/*
 * Connects ServerCardDetailsActivity's annotated fields and its refresh handler to views found by
 * id, and later releases them. The constructor looks up each id in a source view, verifies its
 * class and writes it into the activity's package-visible fields. It also sends clicks on the
 * empty layout to onRefresh. unbind reverses this exactly once: it nulls every field and detaches
 * the click listener, and any further call throws.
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
import com.zhy.autolayout.AutoLinearLayout;

public class ServerCardDetailsActivity_ViewBinding implements Unbinder {
    private ServerCardDetailsActivity target;

    private View emptyView;

    @UiThread
    public ServerCardDetailsActivity_ViewBinding(ServerCardDetailsActivity target) {
        // Searches from the activity window's decor view, so the activity's layout must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerCardDetailsActivity_ViewBinding(final ServerCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the empty
        // layout's id is not in the source view.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        // Held on its own so unbind can detach the listener after target.empty is already null.
        emptyView = view;
        // The debouncing listener ignores repeat clicks until the main thread runs again, so rapid
        // taps on the empty layout trigger one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        // Each lookup below throws if its id is missing or if the found view is not of the stated
        // class.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.billImg = Utils.findRequiredViewAsType(source, R.id.billImg, "field 'billImg'", ImageView.class);
        target.TipName = Utils.findRequiredViewAsType(source, R.id.TipName, "field 'TipName'", TextView.class);
        target.payTip = Utils.findRequiredViewAsType(source, R.id.payTip, "field 'payTip'", TextView.class);
        target.payTipContent = Utils.findRequiredViewAsType(source, R.id.payTipContent, "field 'payTipContent'", TextView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", AutoLinearLayout.class);
        target.billName = Utils.findRequiredViewAsType(source, R.id.billName, "field 'billName'", TextView.class);
        target.billGitName = Utils.findRequiredViewAsType(source, R.id.billGitName, "field 'billGitName'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
        // The detailId view id is bound to the field named DetailId, so the id name and the field
        // name differ here.
        target.DetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'DetailId'", TextView.class);
        // These three rows are checked as AutoLinearLayout; a layout that declares another class
        // for them makes binding throw.
        target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.payTypeLayout, "field 'payTypeLayout'", AutoLinearLayout.class);
        target.gifPageLayout = Utils.findRequiredViewAsType(source, R.id.gifPageLayout, "field 'gifPageLayout'", AutoLinearLayout.class);
        target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerCardDetailsActivity target = this.target;
        // Because target is cleared right after this check, a repeated unbind fails here instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views while the activity object may still be referenced
        // elsewhere.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.billImg = null;
        target.TipName = null;
        target.payTip = null;
        target.payTipContent = null;
        target.nameLayout = null;
        target.billName = null;
        target.billGitName = null;
        target.createTime = null;
        target.endTime = null;
        target.billMoney = null;
        target.DetailId = null;
        target.payTypeLayout = null;
        target.gifPageLayout = null;
        target.endTimeLayout = null;

        // The listener holds target, so detaching it stops the view from calling onRefresh on the
        // activity after unbinding.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
