/*
 * Binds the task bill details screen's views into the activity's fields and makes the empty panel
 * call onRefresh when it is clicked. The one-argument constructor binds against the activity
 * window's decor view. unbind nulls each of those fields, detaches the panel's listener and fails
 * if it is called twice.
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

public class TaskBillDetailsActivity_ViewBinding implements Unbinder {
  private TaskBillDetailsActivity target;

  /**
   * Kept so that unbind can remove the listener from the empty panel.
   */
  private View emptyClickTarget;

  @UiThread
  public TaskBillDetailsActivity_ViewBinding(TaskBillDetailsActivity target) {
    // Views are looked up from the whole window, so the content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBillDetailsActivity_ViewBinding(final TaskBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The empty panel is both a bound field and a click target, so it is found once, cast, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyClickTarget = view;
    // The debouncing listener drops taps that arrive before its reset runs on the main thread, so
    // a quick double tap starts one refresh.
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
    target.billDesc = Utils.findRequiredViewAsType(source, R.id.billDesc, "field 'billDesc'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    // The layout id detailId is bound to the activity field orderDetailId.
    target.orderDetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'orderDetailId'", TextView.class);
    target.unBlockMoney = Utils.findRequiredViewAsType(source, R.id.unBlockMoney, "field 'unBlockMoney'", TextView.class);
    target.blockMoney = Utils.findRequiredViewAsType(source, R.id.blockMoney, "field 'blockMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBillDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch listeners that
    // were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.billName = null;
    target.billMoney = null;
    target.loseMoney = null;
    target.billDesc = null;
    target.createTime = null;
    target.orderDetailId = null;
    target.unBlockMoney = null;
    target.blockMoney = null;

    // Detaching the listener stops the panel from keeping a callback into the activity.
    emptyClickTarget.setOnClickListener(null);
    emptyClickTarget = null;
  }
}
