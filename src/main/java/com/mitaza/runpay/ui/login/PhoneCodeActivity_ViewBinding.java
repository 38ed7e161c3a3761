/*
 * Binds PhoneCodeActivity's views. The constructors look up each required view by id, assign it to
 * the activity's field, and route clicks on the countdown label to getVerification through a
 * debouncing listener. unbind nulls those fields and removes the click listener, and it can
 * succeed only once.
 */
package com.mitaza.runpay.ui.login;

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

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's timeCount field
   * has been nulled.
   */
  private View timeCountView;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // The one-argument form searches the activity window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PassWordLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.timeCount, "field 'timeCount' and method 'getVerification'");
    target.timeCount = Utils.castView(view, R.id.timeCount, "field 'timeCount'", TextView.class);
    timeCountView = view;
    // The debouncing listener drops rapid repeat taps, so one quick burst of taps sends a single
    // resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any second unbind call throw at the check
    // above.
    this.target = null;

    target.bt_back = null;
    target.phoneCode = null;
    target.timeCount = null;
    target.phone = null;

    timeCountView.setOnClickListener(null);
    timeCountView = null;
  }
}
