/*
 * Wires CashInBillDetailsActivity's annotated fields to views in its layout and clears them again.
 * The constructor looks up each view by id under the given root and casts it to the field's type.
 * It also attaches a debounced click listener on the empty panel that calls onRefresh. unbind must
 * run once after binding: it drops the target, nulls every bound field and removes the listener it
 * added.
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

public class CashInBillDetailsActivity_ViewBinding implements Unbinder {
  private CashInBillDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the empty panel.
   */
  private View emptyView;

  @UiThread
  public CashInBillDetailsActivity_ViewBinding(CashInBillDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashInBillDetailsActivity_ViewBinding(final CashInBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is absent the call throws, naming the quoted field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start two requests.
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
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(source, R.id.Money, "field 'Money'", TextView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.rechargeMoney, "field 'rechargeMoney'", TextView.class);
    target.giveMoney = Utils.findRequiredViewAsType(source, R.id.giveMoney, "field 'giveMoney'", TextView.class);
    target.rechargeType = Utils.findRequiredViewAsType(source, R.id.rechargeType, "field 'rechargeType'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.rechargeWay = Utils.findRequiredViewAsType(source, R.id.rechargeWay, "field 'rechargeWay'", TextView.class);
    target.thirdTradeNo = Utils.findRequiredViewAsType(source, R.id.thirdTradeNo, "field 'thirdTradeNo'", TextView.class);
    target.giveMoneyLayout = Utils.findRequiredViewAsType(source, R.id.giveMoneyLayout, "field 'giveMoneyLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashInBillDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.orderName = null;
    target.Money = null;
    target.rechargeMoney = null;
    target.giveMoney = null;
    target.rechargeType = null;
    target.createDate = null;
    target.endDate = null;
    target.rechargeWay = null;
    target.thirdTradeNo = null;
    target.giveMoneyLayout = null;

    // The listener captures the activity, so leaving it in place would keep the activity reachable
    // through the view.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
