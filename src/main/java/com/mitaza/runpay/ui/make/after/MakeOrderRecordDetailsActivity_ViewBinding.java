/*
 * Connects the views of the order after-sale record details screen to the matching fields of a
 * MakeOrderRecordDetailsActivity, and later disconnects them. The constructor looks up each view
 * by id under a root view, checks its type, stores it in the activity and attaches click handlers
 * to two of them. Those two views are also kept here, so that unbind can remove their listeners
 * after it has cleared every activity field. The binding is usable once: construct it after the
 * layout is in place, and call unbind at most once.
 */
package com.mitaza.runpay.ui.make.after;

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

/**
 * Holds the activity being bound. While target is non-null, the bindings are live.
 */
public class MakeOrderRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared. A second unbind call checks
     * this and fails.
     */
    private MakeOrderRecordDetailsActivity target;

    /**
     * Keeps the clickable empty view outside the activity, because unbind nulls target.empty
     * before it detaches this view's listener.
     */
    private View emptyView;
    /**
     * Keeps the order-code row for the same reason as emptyView: its listener is removed after
     * target.bt_orderCode is already null.
     */
    private View bt_orderCodeView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the first lookup for R.id.empty finds nothing and throws.
     */
    @UiThread
    public MakeOrderRecordDetailsActivity_ViewBinding(MakeOrderRecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Works with any root that contains all these ids. Every lookup is required, so a layout that
     * lacks even one of them fails construction with an exception naming that field.
     */
    @UiThread
    public MakeOrderRecordDetailsActivity_ViewBinding(final MakeOrderRecordDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message if the id is missing; it names both
        // the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'OnRefresh'");
        // Checks that the found view really is a LinearLayout. A layout that uses a different
        // class for R.id.empty fails here rather than later with a ClassCastException in the
        // activity.
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener ignores taps that arrive before its posted reset runs on the
        // main thread, so a quick double tap on the empty view calls OnRefresh only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRefresh();
            }
        });
        // findRequiredViewAsType combines the lookup and the type check done in two steps above,
        // and is used for every view that has no click handler.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.AfterSaleOrderId = Utils.findRequiredViewAsType(source, R.id.afterSaleOrderId, "field 'AfterSaleOrderId'", TextView.class);
        target.afterSaleCreateTime = Utils.findRequiredViewAsType(source, R.id.afterSaleCreateTime, "field 'afterSaleCreateTime'", TextView.class);
        target.afterSaleCreateTime1 = Utils.findRequiredViewAsType(source, R.id.afterSaleCreateTime1, "field 'afterSaleCreateTime1'", TextView.class);
        target.afterSaleHandleTime = Utils.findRequiredViewAsType(source, R.id.afterSaleHandleTime, "field 'afterSaleHandleTime'", TextView.class);
        target.completeTime = Utils.findRequiredViewAsType(source, R.id.completeTime, "field 'completeTime'", TextView.class);
        target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refundAmount, "field 'refundAmount'", TextView.class);
        target.reasonName = Utils.findRequiredViewAsType(source, R.id.reasonName, "field 'reasonName'", TextView.class);
        target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddress'", TextView.class);
        target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
        target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
        target.refundDescription = Utils.findRequiredViewAsType(source, R.id.refundDescription, "field 'refundDescription'", TextView.class);
        target.refundDescription1 = Utils.findRequiredViewAsType(source, R.id.refundDescription1, "field 'refundDescription1'", TextView.class);
        target.handleNote = Utils.findRequiredViewAsType(source, R.id.handleNote, "field 'handleNote'", TextView.class);
        // Reuses the local view variable. bt_orderCode needs the untyped view for the listener,
        // the typed view for the activity field, and a copy kept for unbind.
        view = Utils.findRequiredView(source, R.id.bt_orderCode, "field 'bt_orderCode' and method 'editOrderCode'");
        target.bt_orderCode = Utils.castView(view, R.id.bt_orderCode, "field 'bt_orderCode'", AutoLinearLayout.class);
        bt_orderCodeView = view;
        // Tapping the order-code row calls the activity's editOrderCode, with the same double-tap
        // suppression as the empty view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editOrderCode();
            }
        });
        target.afterLayout1 = Utils.findRequiredViewAsType(source, R.id.afterLayout1, "field 'afterLayout1'", AutoLinearLayout.class);
        target.afterLayout2 = Utils.findRequiredViewAsType(source, R.id.afterLayout2, "field 'afterLayout2'", AutoLinearLayout.class);
        target.afterLayout3 = Utils.findRequiredViewAsType(source, R.id.afterLayout3, "field 'afterLayout3'", AutoLinearLayout.class);
        // The dot and line fields take plain View with no cast, so any widget type in the layout
        // satisfies them.
        target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
        target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
        target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.finishTip1 = Utils.findRequiredViewAsType(source, R.id.finishTip1, "field 'finishTip1'", TextView.class);
        target.finishTip2 = Utils.findRequiredViewAsType(source, R.id.finishTip2, "field 'finishTip2'", TextView.class);
        target.finishTip3 = Utils.findRequiredViewAsType(source, R.id.finishTip3, "field 'finishTip3'", TextView.class);
        // This second set of lines and dots is bound the same way as the first. Each id must exist
        // even if the activity only shows it for some states.
        target.line1_1 = Utils.findRequiredView(source, R.id.line1_1, "field 'line1_1'");
        target.line1_2 = Utils.findRequiredView(source, R.id.line1_2, "field 'line1_2'");
        target.line1_3 = Utils.findRequiredView(source, R.id.line1_3, "field 'line1_3'");
        target.line1_4 = Utils.findRequiredView(source, R.id.line1_4, "field 'line1_4'");
        target.line1_5 = Utils.findRequiredView(source, R.id.line1_5, "field 'line1_5'");
        target.line1_6 = Utils.findRequiredView(source, R.id.line1_6, "field 'line1_6'");
        target.line1_7 = Utils.findRequiredView(source, R.id.line1_7, "field 'line1_7'");
        target.line1_8 = Utils.findRequiredView(source, R.id.line1_8, "field 'line1_8'");
        target.dot1_1 = Utils.findRequiredView(source, R.id.dot1_1, "field 'dot1_1'");
        target.dot1_2 = Utils.findRequiredView(source, R.id.dot1_2, "field 'dot1_2'");
        target.dot1_3 = Utils.findRequiredView(source, R.id.dot1_3, "field 'dot1_3'");
        target.dot1_4 = Utils.findRequiredView(source, R.id.dot1_4, "field 'dot1_4'");
        target.dot1_5 = Utils.findRequiredView(source, R.id.dot1_5, "field 'dot1_5'");
        target.Tip1 = Utils.findRequiredViewAsType(source, R.id.Tip1, "field 'Tip1'", TextView.class);
        target.Tip2 = Utils.findRequiredViewAsType(source, R.id.Tip2, "field 'Tip2'", TextView.class);
        target.Tip3 = Utils.findRequiredViewAsType(source, R.id.Tip3, "field 'Tip3'", TextView.class);
        target.Tip4 = Utils.findRequiredViewAsType(source, R.id.Tip4, "field 'Tip4'", TextView.class);
        target.Tip5 = Utils.findRequiredViewAsType(source, R.id.Tip5, "field 'Tip5'", TextView.class);
        target.Time1 = Utils.findRequiredViewAsType(source, R.id.Time1, "field 'Time1'", TextView.class);
        target.Time2 = Utils.findRequiredViewAsType(source, R.id.Time2, "field 'Time2'", TextView.class);
        target.Time3 = Utils.findRequiredViewAsType(source, R.id.Time3, "field 'Time3'", TextView.class);
        target.Time4 = Utils.findRequiredViewAsType(source, R.id.Time4, "field 'Time4'", TextView.class);
        target.Time5 = Utils.findRequiredViewAsType(source, R.id.Time5, "field 'Time5'", TextView.class);
        target.afterTipContent = Utils.findRequiredViewAsType(source, R.id.afterTipContent, "field 'afterTipContent'", TextView.class);
        target.afterProgressLayout1 = Utils.findRequiredViewAsType(source, R.id.afterProgressLayout1, "field 'afterProgressLayout1'", AutoLinearLayout.class);
        target.afterProgressLayout2 = Utils.findRequiredViewAsType(source, R.id.afterProgressLayout2, "field 'afterProgressLayout2'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeOrderRecordDetailsActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding is marked cleared even if a later step throws.
        this.target = null;

        // Every field assigned in the constructor is reset here. A new binding added above needs a
        // matching null here.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.AfterSaleOrderId = null;
        target.afterSaleCreateTime = null;
        target.afterSaleCreateTime1 = null;
        target.afterSaleHandleTime = null;
        target.completeTime = null;
        target.refundAmount = null;
        target.reasonName = null;
        target.detailedAddress = null;
        target.consigneeName = null;
        target.consigneePhone = null;
        target.refundDescription = null;
        target.refundDescription1 = null;
        target.handleNote = null;
        target.bt_orderCode = null;
        target.afterLayout1 = null;
        target.afterLayout2 = null;
        target.afterLayout3 = null;
        target.dot1 = null;
        target.dot2 = null;
        target.dot3 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.finishTip1 = null;
        target.finishTip2 = null;
        target.finishTip3 = null;
        target.line1_1 = null;
        target.line1_2 = null;
        target.line1_3 = null;
        target.line1_4 = null;
        target.line1_5 = null;
        target.line1_6 = null;
        target.line1_7 = null;
        target.line1_8 = null;
        target.dot1_1 = null;
        target.dot1_2 = null;
        target.dot1_3 = null;
        target.dot1_4 = null;
        target.dot1_5 = null;
        target.Tip1 = null;
        target.Tip2 = null;
        target.Tip3 = null;
        target.Tip4 = null;
        target.Tip5 = null;
        target.Time1 = null;
        target.Time2 = null;
        target.Time3 = null;
        target.Time4 = null;
        target.Time5 = null;
        target.afterTipContent = null;
        target.afterProgressLayout1 = null;
        target.afterProgressLayout2 = null;

        // emptyView is always non-null at this point, because the constructor either assigned it
        // or threw. Removing the listener stops later taps from calling into the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
        bt_orderCodeView.setOnClickListener(null);
        bt_orderCodeView = null;
    }
}
