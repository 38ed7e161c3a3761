/*
 * Binds the YuePao bill details screen's views into the activity's fields and makes the empty
 * panel call onRefresh when tapped. The one-argument constructor uses the activity window's decor
 * view as the lookup root. unbind reverses the binding and may run only once.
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

public class YuePaoBillDetailsActivity_ViewBinding implements Unbinder {
  private YuePaoBillDetailsActivity target;

  /**
   * Held so that unbind can detach the empty panel's listener.
   */
  private View emptyClickTarget;

  @UiThread
  public YuePaoBillDetailsActivity_ViewBinding(YuePaoBillDetailsActivity target) {
    // The layout must already be set on the window, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuePaoBillDetailsActivity_ViewBinding(final YuePaoBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used both as the empty field and as the refresh click target.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyClickTarget = view;
    // Debouncing drops taps that arrive before its reset runs on the main thread, so a double tap
    // starts one refresh.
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
    target.TipName = Utils.findRequiredViewAsType(source, R.id.TipName, "field 'TipName'", TextView.class);
    target.payTip = Utils.findRequiredViewAsType(source, R.id.payTip, "field 'payTip'", TextView.class);
    target.payTipContent = Utils.findRequiredViewAsType(source, R.id.payTipContent, "field 'payTipContent'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
    // The layout id detailId goes to the view field DetailId, not to the activity's private
    // detailId string.
    target.DetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'DetailId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuePaoBillDetailsActivity target = this.target;
    // Nulling target first makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.TipName = null;
    target.payTip = null;
    target.payTipContent = null;
    target.payTime = null;
    target.createTime = null;
    target.billMoney = null;
    target.DetailId = null;

    // Detaching the listener stops the panel from keeping a callback into the activity.
    emptyClickTarget.setOnClickListener(null);
    emptyClickTarget = null;
  }
}
