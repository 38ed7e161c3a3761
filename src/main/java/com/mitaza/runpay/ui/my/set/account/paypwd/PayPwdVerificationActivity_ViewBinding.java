/*
 * Binds the verification screen's title, message, code input and button to the activity's fields.
 * Button clicks are routed to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener, and it throws if called a second time.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.mitaza.runpay.widget.group.TitleView;

public class PayPwdVerificationActivity_ViewBinding implements Unbinder {
  private PayPwdVerificationActivity target;

  private View verificationBtnView;

  @UiThread
  public PayPwdVerificationActivity_ViewBinding(PayPwdVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdVerificationActivity_ViewBinding(final PayPwdVerificationActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.paypwd_verification_title, "field 'title'", TitleView.class);
    target.verificationContext = Utils.findRequiredViewAsType(source, R.id.verification_context, "field 'verificationContext'", TextView.class);
    target.verificationPwl = Utils.findRequiredViewAsType(source, R.id.verification_pwl, "field 'verificationPwl'", PassWordLayout.class);
    // The button is looked up once, cast into its field, and also kept here so unbind can detach
    // the click listener later.
    View view = Utils.findRequiredView(source, R.id.verification_btn, "field 'verificationBtn' and method 'onViewClicked'");
    target.verificationBtn = Utils.castView(view, R.id.verification_btn, "field 'verificationBtn'", TextView.class);
    verificationBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.verificationContext = null;
    target.verificationPwl = null;
    target.verificationBtn = null;

    // The anonymous listener holds the activity through target, so removing it drops that
    // reference along with the view.
    verificationBtnView.setOnClickListener(null);
    verificationBtnView = null;
  }
}
