/*
 * Connects BillActivity's title, tab strip and non-scrolling pager to its fields, each required by
 * id, and nulls them in unbind. No click listeners are set, so there is nothing else to undo.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds BillActivity's title, tab strip and pager.
 */
public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.listTablayout = null;
    target.listVp = null;
  }
}
