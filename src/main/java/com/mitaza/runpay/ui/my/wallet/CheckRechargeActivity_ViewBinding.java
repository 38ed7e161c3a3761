/*
 * Connects CheckRechargeActivity to its layout. The title view goes into a field, and the lock and
 * deblock tiles each get a listener that calls onViewClicked with the tapped view. Each tile is
 * kept in its own field so unbind can remove its listener; unbind runs once and throws if
 * repeated.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds CheckRechargeActivity's title and its two recharge tiles; both tiles go to onViewClicked.
 */
public class CheckRechargeActivity_ViewBinding implements Unbinder {
  private CheckRechargeActivity target;

  private View lockLayoutView;

  private View deblockLayoutView;

  @UiThread
  public CheckRechargeActivity_ViewBinding(CheckRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRechargeActivity_ViewBinding(final CheckRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.my_wallet_title, "field 'title'", TitleView.class);
    // A required lookup: a missing id fails here, and the message names the method.
    view = Utils.findRequiredView(source, R.id.img_wallet_lock_layout, "method 'onViewClicked'");
    lockLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tiles share onViewClicked, which receives the tapped view and must tell the two
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wallet_deblock_layout, "method 'onViewClicked'");
    deblockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before cleanup, so a second call hits the check above and throws.
    this.target = null;

    target.title = null;

    // Each listener is removed before its reference is dropped, so the tile no longer holds the
    // activity.
    lockLayoutView.setOnClickListener(null);
    lockLayoutView = null;
    deblockLayoutView.setOnClickListener(null);
    deblockLayoutView = null;
  }
}
