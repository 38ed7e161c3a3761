/*
 * Binds the activity's view fields to views found in a layout and routes clicks on the empty panel
 * to onRefresh. Each field is looked up by id with a required-view check, so a missing or wrongly
 * typed view fails at bind time with a message that names the field. unbind clears each field and
 * the click listener. A second unbind call throws because target is already null.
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

public class ShopBillDetailsActivity_ViewBinding implements Unbinder {
    private ShopBillDetailsActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View emptyView;

    @UiThread
    public ShopBillDetailsActivity_ViewBinding(ShopBillDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopBillDetailsActivity_ViewBinding(ShopBillDetailsActivity target, View source) {
        this.target = target;


        View view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled, so
        // a burst of taps starts one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });


        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.businessIcon = Utils.findRequiredViewAsType(source, R.id.businessIcon, "field 'businessIcon'", ImageView.class);
        target.billName = Utils.findRequiredViewAsType(source, R.id.billName, "field 'billName'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
        target.DetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'DetailId'", TextView.class);
        target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopBillDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the null check above reject any later unbind
        // call.
        this.target = null;


        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.bt_back = null;

        target.businessIcon = null;//商家图标
        target.billName = null;//商家名称
        target.createTime = null;//创建时间
        target.billMoney = null;//账单金额
        target.DetailId = null;//账单号
        target.payTypeText = null;//支付类型

        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
