/*
 * Binds the views of a DeLockRechargeActivity to its fields and wires three click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id under a root view, casts it
 * to the field's declared type and stores it on the target. Views that carry click methods are
 * also kept in this object's own fields so unbind can detach their listeners. unbind may be called
 * only once after binding.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class DeLockRechargeActivity_ViewBinding implements Unbinder {
  private DeLockRechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the empty view; backView and goView
   * serve the same purpose for their views.
   */
  private View emptyView;

  private View backView;

  private View goView;

  @UiThread
  public DeLockRechargeActivity_ViewBinding(DeLockRechargeActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeLockRechargeActivity_ViewBinding(final DeLockRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefreshData'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // Clicks go through DebouncingOnClickListener, which drops extra clicks fired in quick
    // succession before calling onRefreshData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshData();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onBack'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.certifyLayout = Utils.findRequiredViewAsType(source, R.id.certifyLayout, "field 'certifyLayout'", AutoLinearLayout.class);
    // Bound as a plain View, so no cast is done for line.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // bt_Go has no field on the target; it is looked up only to attach the onGo handler and is
    // held in goView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_Go, "method 'onGo'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeLockRechargeActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.rlRefresh = null;
    target.item_recycler = null;
    target.scrollView = null;
    target.tipLayout = null;
    target.tip = null;
    target.certifyLayout = null;
    target.line = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which capture
    // the activity.
    emptyView.setOnClickListener(null);
    emptyView = null;
    backView.setOnClickListener(null);
    backView = null;
    goView.setOnClickListener(null);
    goView = null;
  }
}
