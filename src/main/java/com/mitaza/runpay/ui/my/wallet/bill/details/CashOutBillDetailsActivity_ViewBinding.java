/*
 * Connects CashOutBillDetailsActivity to its views. The constructor looks up each id in a source
 * view, stores the result in the target's matching field, and attaches a debounced click listener
 * to the empty panel that calls onRefresh. unbind undoes this by setting every field to null and
 * removing the listener. Only one unbind is allowed per binding; a second call throws
 * IllegalStateException.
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

public class CashOutBillDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there; a null value is how a repeated unbind is detected.
     */
    private CashOutBillDetailsActivity target;

    /**
     * Kept separately so unbind can still remove the click listener after target.empty has been
     * set to null.
     */
    private View emptyView;

    @UiThread
    public CashOutBillDetailsActivity_ViewBinding(CashOutBillDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashOutBillDetailsActivity_ViewBinding(CashOutBillDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source does not contain the id. The description names both
        // the field and the click method so the error points at both.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        // castView checks that the found view really is a LinearLayout before assigning it.
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap on the panel starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRefresh();
            }
        });
        // Each lookup below also checks the view's class, so a changed widget type in the layout
        // fails here rather than later.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", AutoLinearLayout.class);
        target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layoutEndTime, "field 'layoutEndTime'", AutoLinearLayout.class);
        target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layoutReason, "field 'layoutReason'", AutoLinearLayout.class);
        // The line and round views are bound as plain View, since the activity only changes their
        // background and layout params.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.round1 = Utils.findRequiredView(source, R.id.round1, "field 'round1'");
        target.round2 = Utils.findRequiredView(source, R.id.round2, "field 'round2'");
        target.round3 = Utils.findRequiredView(source, R.id.round3, "field 'round3'");
        target.finishTip = Utils.findRequiredViewAsType(source, R.id.finishTip, "field 'finishTip'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'updateTime'", TextView.class);
        target.createTime2 = Utils.findRequiredViewAsType(source, R.id.createTime2, "field 'createTime2'", TextView.class);
        target.updateTime2 = Utils.findRequiredViewAsType(source, R.id.updateTime2, "field 'updateTime2'", TextView.class);
        target.cashoutId = Utils.findRequiredViewAsType(source, R.id.cashoutId, "field 'cashoutId'", TextView.class);
        target.orderErrCode = Utils.findRequiredViewAsType(source, R.id.orderErrCode, "field 'orderErrCode'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.cashoutDesc = Utils.findRequiredViewAsType(source, R.id.cashoutDesc, "field 'cashoutDesc'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.outMoney = Utils.findRequiredViewAsType(source, R.id.outMoney, "field 'outMoney'", TextView.class);
        target.serviceFee = Utils.findRequiredViewAsType(source, R.id.serviceFee, "field 'serviceFee'", TextView.class);
        target.cashType = Utils.findRequiredViewAsType(source, R.id.cashType, "field 'cashType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local first lets the check and the clearing work on the same
        // reference.
        CashOutBillDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call takes the exception branch.
        this.target = null;

        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.topLayout = null;
        target.layoutEndTime = null;
        target.layoutReason = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.round1 = null;
        target.round2 = null;
        target.round3 = null;
        target.finishTip = null;
        target.createTime = null;
        target.updateTime = null;
        target.createTime2 = null;
        target.updateTime2 = null;
        target.cashoutId = null;
        target.orderErrCode = null;
        target.bt_back = null;
        target.cashoutDesc = null;
        target.amount = null;
        target.outMoney = null;
        target.serviceFee = null;
        target.cashType = null;

        // Removes the listener that captured the target, then drops the reference to the panel.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
