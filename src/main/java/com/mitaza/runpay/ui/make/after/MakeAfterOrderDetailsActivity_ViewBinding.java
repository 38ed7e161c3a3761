/*
 * Connects the views of an activity's layout to fields on a MakeAfterOrderDetailsActivity and
 * routes three view clicks to its methods, then undoes all of it in unbind. The constructor looks
 * up each view by id under one root view and casts it to the field's type. It keeps the three
 * clickable views in private fields so unbind can later detach their listeners. The instance is
 * meant to be unbound once: unbind clears the stored target, so a second call throws instead of
 * running the cleanup again.
 */
package com.mitaza.runpay.ui.make.after;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Acts as the ButterKnife Unbinder for the activity, so the activity can hold this object and call
 * unbind when its views should be released.
 */
public class MakeAfterOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value here is what marks the
     * bindings as already cleared.
     */
    private MakeAfterOrderDetailsActivity target;

    /**
     * These three views carry click listeners, so they are kept here; the same views are also
     * stored on the target, but those fields get nulled before the listeners are removed.
     */
    private View emptyView;
    private View copyView;
    private View goodsItemView;

    /**
     * Uses the window's decor view as the search root, so every bound id must already be inflated
     * into this activity's window when this runs.
     */
    @UiThread
    public MakeAfterOrderDetailsActivity_ViewBinding(MakeAfterOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the lookups can run against any view tree that contains all these
     * ids, not only the window.
     */
    @UiThread
    public MakeAfterOrderDetailsActivity_ViewBinding(final MakeAfterOrderDetailsActivity target, View source) {
        // Stored before any lookup so that unbind has a target even though the listeners below
        // also capture the final parameter directly.
        this.target = target;

        View view;
        // The view is fetched once and used both for the field cast and for the click listener;
        // the description string names the field and method so a missing id or wrong type fails
        // with a readable message from ButterKnife.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // ButterKnife's debouncing listener drops a click that comes in while another debounced
        // click is still being handled, so a burst of taps calls onRefresh once rather than
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        // Each of these lookups is required: if the id is absent or the view is not of the given
        // class, binding stops with an exception and the fields after it stay unset.
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.TipLayout = Utils.findRequiredViewAsType(source, R.id.TipLayout, "field 'TipLayout'", AutoLinearLayout.class);
        target.ButtonLayout = Utils.findRequiredViewAsType(source, R.id.ButtonLayout, "field 'ButtonLayout'", AutoLinearLayout.class);

        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.orderStatusTip = Utils.findRequiredViewAsType(source, R.id.orderStatusTip, "field 'orderStatusTip'", TextView.class);
        target.orderIcon = Utils.findRequiredViewAsType(source, R.id.orderIcon, "field 'orderIcon'", ImageView.class);

        target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
        target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);

        target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
        target.taskSubheading = Utils.findRequiredViewAsType(source, R.id.taskSubheading, "field 'taskSubheading'", TextView.class);
        target.taskLayout = Utils.findRequiredViewAsType(source, R.id.taskLayout, "field 'taskLayout'", AutoLinearLayout.class);
        // Binding goes by resource id, not field name, so the field progress is filled from the
        // view with id progress_bar.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);

        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsProperties = Utils.findRequiredViewAsType(source, R.id.goodsProperties, "field 'goodsProperties'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
        target.allGoodsMoney = Utils.findRequiredViewAsType(source, R.id.allGoodsMoney, "field 'allGoodsMoney'", TextView.class);
        // Typed as EditText, so the layout must use an EditText or a subclass for remark or the
        // cast check fails.
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);

        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.createTimeLayout = Utils.findRequiredViewAsType(source, R.id.createTimeLayout, "field 'createTimeLayout'", AutoLinearLayout.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.payTimeLayout, "field 'payTimeLayout'", AutoLinearLayout.class);
        target.taskFinishTime = Utils.findRequiredViewAsType(source, R.id.taskFinishTime, "field 'taskFinishTime'", TextView.class);
        target.taskFinishTimeLayout = Utils.findRequiredViewAsType(source, R.id.taskFinishTimeLayout, "field 'taskFinishTimeLayout'", AutoLinearLayout.class);
        target.shipTime = Utils.findRequiredViewAsType(source, R.id.shipTime, "field 'shipTime'", TextView.class);
        target.shipTimeLayout = Utils.findRequiredViewAsType(source, R.id.shipTimeLayout, "field 'shipTimeLayout'", AutoLinearLayout.class);
        target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", TextView.class);
        target.tradeTimeLayout = Utils.findRequiredViewAsType(source, R.id.tradeTimeLayout, "field 'tradeTimeLayout'", AutoLinearLayout.class);
        target.orderIdContent = Utils.findRequiredViewAsType(source, R.id.orderIdContent, "field 'orderIdContent'", TextView.class);
        // Same pattern as the empty view: the copy button is both stored as a TextView field and
        // given a listener that calls copy.
        view = Utils.findRequiredView(source, R.id.bt_copy, "field 'bt_copy' and method 'copy'");
        target.bt_copy = Utils.castView(view, R.id.bt_copy, "field 'bt_copy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });

        target.finishTip = Utils.findRequiredViewAsType(source, R.id.finishTip, "field 'finishTip'", TextView.class);
        target.taskCount = Utils.findRequiredViewAsType(source, R.id.taskCount, "field 'taskCount'", TextView.class);
        // Tapping the whole goods row calls Goto; the row is bound as an AutoLinearLayout, so the
        // layout's view at goodsItem must be one.
        view = Utils.findRequiredView(source, R.id.goodsItem, "field 'goodsItem' and method 'Goto'");
        target.goodsItem = Utils.castView(view, R.id.goodsItem, "field 'goodsItem'", AutoLinearLayout.class);
        goodsItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Goto();
            }
        });

        // The three buttons are bound only as fields with no listeners here, so any click handling
        // for them has to be set elsewhere.
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version so the listeners
     * below are still removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is cleared next, yet every view field on the
        // activity still has to be reached through it.
        MakeAfterOrderDetailsActivity target = this.target;
        // Guards against a double unbind: after the first call target is null, so a second call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views, so nothing it
        // keeps after unbind points at the old view tree.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;
        target.TipLayout = null;
        target.ButtonLayout = null;

        target.orderStatus = null;
        target.orderStatusTip = null;
        target.orderIcon = null;

        target.consignee = null;
        target.consigneePhone = null;
        target.address = null;

        target.taskName = null;
        target.taskSubheading = null;
        target.taskLayout = null;
        target.progress = null;

        target.layout1 = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.goodsProperties = null;
        target.goodsPrice = null;
        target.goodsPrice2 = null;
        target.freight = null;
        target.goodsNum = null;
        target.allGoodsMoney = null;
        target.remark = null;
        target.allMoney = null;

        target.createTime = null;
        target.createTimeLayout = null;
        target.payTime = null;
        target.payTimeLayout = null;
        target.taskFinishTime = null;
        target.taskFinishTimeLayout = null;
        target.shipTime = null;
        target.shipTimeLayout = null;
        target.tradeTime = null;
        target.tradeTimeLayout = null;
        target.orderIdContent = null;
        target.bt_copy = null;

        target.finishTip = null;
        target.taskCount = null;
        target.goodsItem = null;

        target.button1 = null;
        target.button2 = null;
        target.button3 = null;

        // Removing the listeners matters because each anonymous listener captures the activity;
        // leaving them set would keep the activity reachable from these views.
        emptyView.setOnClickListener(null);
        emptyView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        goodsItemView.setOnClickListener(null);
        goodsItemView = null;
    }
}
