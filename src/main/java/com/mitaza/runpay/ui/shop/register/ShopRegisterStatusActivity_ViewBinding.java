/*
 * Wires the shop registration status screen's views to its activity. The constructor looks up each
 * view by id, stores most of them in the activity's fields, and routes clicks on the three tap
 * views to one onViewClicked method. unbind reverses all of this and may run only once, because a
 * second call throws.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopRegisterStatusActivity_ViewBinding implements Unbinder {
  private ShopRegisterStatusActivity target;

  /**
   * These are kept so that unbind can detach the listeners, including the one on downTap, which
   * has no field on the activity.
   */
  private View submitTapView;

  private View editTapView;

  private View downTapView;

  @UiThread
  public ShopRegisterStatusActivity_ViewBinding(ShopRegisterStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterStatusActivity_ViewBinding(final ShopRegisterStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, so a
    // layout change shows up here rather than as a later null.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTip = Utils.findRequiredViewAsType(source, R.id.statusTip, "field 'statusTip'", TextView.class);
    target.statusContent = Utils.findRequiredViewAsType(source, R.id.statusContent, "field 'statusContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTap, "field 'submitTap' and method 'onViewClicked'");
    target.submitTap = Utils.castView(view, R.id.submitTap, "field 'submitTap'", TextView.class);
    submitTapView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after the first
    // one, so a quick double tap fires once. The clicked view is passed on so the shared handler
    // can tell the three taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTap, "field 'editTap' and method 'onViewClicked'");
    target.editTap = Utils.castView(view, R.id.editTap, "field 'editTap'", TextView.class);
    editTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downTap, "method 'onViewClicked'");
    downTapView = view;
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
    ShopRegisterStatusActivity target = this.target;
    // Nulling target before clearing the views makes a second call fail fast instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.statusImg = null;
    target.statusTip = null;
    target.statusContent = null;
    target.submitTap = null;
    target.editTap = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity.
    submitTapView.setOnClickListener(null);
    submitTapView = null;
    editTapView.setOnClickListener(null);
    editTapView = null;
    downTapView.setOnClickListener(null);
    downTapView = null;
  }
}
