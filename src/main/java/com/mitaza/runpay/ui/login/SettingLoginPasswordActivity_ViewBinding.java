/*
 * Binds the set-login-password screen. Two new-password inputs become fields. Three views, the
 * bt_null view, the cancel button and the save button, all send clicks to the single
 * onViewClicked(View) handler, which must branch on the view it receives. unbind clears both
 * fields and all three listeners and fails if called again.
 */
package com.mitaza.runpay.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class SettingLoginPasswordActivity_ViewBinding implements Unbinder {
  private SettingLoginPasswordActivity target;

  /**
   * Holds the bt_null view under this name only so unbind can detach its listener.
   */
  private View view7f09014f;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public SettingLoginPasswordActivity_ViewBinding(SettingLoginPasswordActivity target) {
    // Looks views up across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLoginPasswordActivity_ViewBinding(final SettingLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newPassword1 = Utils.findRequiredViewAsType(source, R.id.newPassword1, "field 'newPassword1'", EditText.class);
    target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.newPassword2, "field 'newPassword2'", EditText.class);
    // None of the three clickable views is stored on the activity; they are kept here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_null, "method 'onViewClicked'");
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLoginPasswordActivity target = this.target;
    // Throws on repeat calls because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword1 = null;
    target.newPassword2 = null;

    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
