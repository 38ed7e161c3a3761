/*
 * Wires the password login screen. The constructor finds the phone and password inputs and the
 * agreement tick image by id, then sends taps on the tick, the forget-password button and the
 * login button to onSelect, onForgetPassword and onLogin. unbind clears the three fields and the
 * three listeners, and throws if run a second time.
 */
package com.mitaza.runpay.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeat unbind throw.
   */
  private PasswordLoginActivity target;

  private View viewSelectTag;

  private View viewForgetPassword;

  private View viewLogin;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Uses the window's decor view, so all ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // selectTag is both a field and a click source, so one lookup feeds the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.selectTag, "field 'selectTag' and method 'onSelect'");
    target.selectTag = Utils.castView(view, R.id.selectTag, "field 'selectTag'", ImageView.class);
    viewSelectTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_password, "method 'onForgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onLogin'");
    viewLogin = view;
    // Rapid repeat taps are filtered by the debouncing listener before reaching onLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.password = null;
    target.selectTag = null;

    // Removing listeners stops taps after unbind from reaching an activity whose fields are now
    // null.
    viewSelectTag.setOnClickListener(null);
    viewSelectTag = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
