/*
 * Binds the four views of the pay-password screen into the activity's fields by id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.mitaza.runpay.widget.group.TitleView;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given type, and the
    // quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.my_set_accunot_paypwd_title, "field 'title'", TitleView.class);
    target.paypwdContextTitle = Utils.findRequiredViewAsType(source, R.id.paypwd_context_title, "field 'paypwdContextTitle'", TextView.class);
    target.paypwdContext = Utils.findRequiredViewAsType(source, R.id.paypwd_context, "field 'paypwdContext'", TextView.class);
    target.paypwdPwl = Utils.findRequiredViewAsType(source, R.id.paypwd_pwl, "field 'paypwdPwl'", PassWordLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call fail at the check above
    // instead of running again.
    this.target = null;

    target.title = null;
    target.paypwdContextTitle = null;
    target.paypwdContext = null;
    target.paypwdPwl = null;
  }
}
