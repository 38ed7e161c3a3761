/*
 * Wires a MakeBillDetailsActivity to its layout. The constructor looks up each required view under
 * a root view, stores it in the activity's fields, and attaches debounced click handlers that call
 * onRefresh and gotoOrder; unbind later reverses all of it. The root is the window's decor view
 * unless another view is passed in. The two clickable views are kept in this object's own fields
 * so unbind can detach their listeners. Construct it once and call unbind at most once.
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

public class MakeBillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MakeBillDetailsActivity target;

  /**
   * Held only so unbind can remove the refresh click listener from the empty-state layout.
   */
  private View view7f0902da;

  private View view7f09081c;

  @UiThread
  public MakeBillDetailsActivity_ViewBinding(MakeBillDetailsActivity target) {
    // Uses the activity's decor view as the search root, so every id below must be somewhere in
    // that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBillDetailsActivity_ViewBinding(final MakeBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The empty view is both a field and a click target, so it is found once as a plain View and
    // then cast; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // Debounced so a burst of taps is collapsed rather than each one starting a reload.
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
    target.billImg = Utils.findRequiredViewAsType(source, R.id.billImg, "field 'billImg'", ImageView.class);
    target.TipName = Utils.findRequiredViewAsType(source, R.id.TipName, "field 'TipName'", TextView.class);
    target.payTip = Utils.findRequiredViewAsType(source, R.id.payTip, "field 'payTip'", TextView.class);
    target.payTipContent = Utils.findRequiredViewAsType(source, R.id.payTipContent, "field 'payTipContent'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", AutoLinearLayout.class);
    target.billName = Utils.findRequiredViewAsType(source, R.id.billName, "field 'billName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.billMoney = Utils.findRequiredViewAsType(source, R.id.billMoney, "field 'billMoney'", TextView.class);
    target.DetailId = Utils.findRequiredViewAsType(source, R.id.detailId, "field 'DetailId'", TextView.class);
    // The order layout has no field on the activity; it is looked up only to attach the handler
    // that calls gotoOrder.
    view = Utils.findRequiredView(source, R.id.orderLayout, "method 'gotoOrder'");
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBillDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.billImg = null;
    target.TipName = null;
    target.payTip = null;
    target.payTipContent = null;
    target.payTime = null;
    target.nameLayout = null;
    target.billName = null;
    target.createTime = null;
    target.billMoney = null;
    target.DetailId = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point back to the activity.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
  }
}
