/*
 * Binds a ProfitBillDetailsActivity's fields to views under a root and routes taps through
 * debounced listeners: the empty-state layout calls onRefresh and the buy button calls onBuy.
 * unbind clears the fields and the listeners. The root defaults to the window's decor view. Each
 * lookup is required, so the layout must contain every listed id, and unbind may run only once.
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

public class ProfitBillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ProfitBillDetailsActivity target;

  /**
   * Kept so unbind can remove the empty-state layout's refresh listener.
   */
  private View view7f0902da;

  /**
   * Kept so unbind can remove the buy button's click listener.
   */
  private View view7f090118;

  @UiThread
  public ProfitBillDetailsActivity_ViewBinding(ProfitBillDetailsActivity target) {
    // Searches from the decor view, so every id must be present anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitBillDetailsActivity_ViewBinding(final ProfitBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it is both stored in a field and given a click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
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
    target.billName = Utils.findRequiredViewAsType(source, R.id.billName, "field 'billName'", TextView.class);
    target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
    target.loseMoney = Utils.findRequiredViewAsType(source, R.id.loseMoney, "field 'loseMoney'", TextView.class);
    target.loseMoneyTip = Utils.findRequiredViewAsType(source, R.id.loseMoneyTip, "field 'loseMoneyTip'", TextView.class);
    target.billDesc = Utils.findRequiredViewAsType(source, R.id.billDesc, "field 'billDesc'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    // The layout id detailId fills orderDetailId, because the activity already uses the name
    // detailId for the intent value.
    target.orderDetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'orderDetailId'", TextView.class);
    target.unBlockMoney = Utils.findRequiredViewAsType(source, R.id.unBlockMoney, "field 'unBlockMoney'", TextView.class);
    target.blockMoney = Utils.findRequiredViewAsType(source, R.id.blockMoney, "field 'blockMoney'", TextView.class);
    // The buy button is likewise both a field and a click target, so it follows the same
    // find-then-cast pattern.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'bt_buy' and method 'onBuy'");
    target.bt_buy = Utils.castView(view, R.id.bt_buy, "field 'bt_buy'", TextView.class);
    view7f090118 = view;
    // Debounced so rapid repeated taps are collapsed rather than each one calling onBuy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitBillDetailsActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.billName = null;
    target.billMoney = null;
    target.loseMoney = null;
    target.loseMoneyTip = null;
    target.billDesc = null;
    target.createTime = null;
    target.orderDetailId = null;
    target.unBlockMoney = null;
    target.blockMoney = null;
    target.bt_buy = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    // Detaching the listener means the button no longer holds a handler that refers to the
    // activity.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
