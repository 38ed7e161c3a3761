/*
 * Binds CancelOrderActivity's title bar and two text views into its fields, and sends debounced
 * taps on bt_submit to onSubmit, a button with no field of its own. unbind clears the three fields
 * and the listener, and throws if called twice.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  /**
   * Held only so unbind can detach the submit listener, which captures the activity.
   */
  private View submitView;

  /**
   * Searches the window decor view, so it must run after the content view is set.
   */
  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.cancelRule = Utils.findRequiredViewAsType(source, R.id.cancelRule, "field 'cancelRule'", TextView.class);
    target.cancelTip = Utils.findRequiredViewAsType(source, R.id.cancelTip, "field 'cancelTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.cancelRule = null;
    target.cancelTip = null;

    // Removing the listener ends the view's hold on the activity through the captured target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
