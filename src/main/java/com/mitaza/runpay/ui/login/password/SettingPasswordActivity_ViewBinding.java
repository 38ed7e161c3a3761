/*
 * Connects a SettingPasswordActivity to its inflated layout. The constructor finds the title bar,
 * both password inputs, both eye buttons and the submit button by id, stores them in the
 * activity's fields, and attaches debounced click listeners that call eyeShow, eyeShow2 and
 * onSumbit. The three clicked views are also kept here so that unbind can detach their listeners,
 * and unbind may run only once per binding.
 */
package com.mitaza.runpay.ui.login.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  /**
   * These are the raw references to the three clickable views. They are kept apart from the
   * activity's fields so unbind can still remove listeners after those fields are set to null.
   */
  private View eye1View;
  private View eye2View;
  private View submitView;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // The window's decor view is the search root, so every required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'title'", TitleView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.reNewPassword = Utils.findRequiredViewAsType(source, R.id.reNewPassword, "field 'reNewPassword'", EditText.class);
    // One lookup serves both the field cast and the listener. If the id is absent,
    // findRequiredView throws with this description, which names both uses.
    view = Utils.findRequiredView(source, R.id.bt_eye1, "field 'bt_eye1' and method 'eyeShow'");
    target.bt_eye1 = Utils.castView(view, R.id.bt_eye1, "field 'bt_eye1'", ImageView.class);
    eye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_eye2, "field 'bt_eye2' and method 'eyeShow2'");
    target.bt_eye2 = Utils.castView(view, R.id.bt_eye2, "field 'bt_eye2'", ImageView.class);
    eye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeShow2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sumbit, "field 'bt_sumbit' and method 'onSumbit'");
    target.bt_sumbit = Utils.castView(view, R.id.bt_sumbit, "field 'bt_sumbit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSumbit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // target also serves as the bound flag: a second unbind call finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.newPassword = null;
    target.reNewPassword = null;
    target.bt_eye1 = null;
    target.bt_eye2 = null;
    target.bt_sumbit = null;

    // Clearing the listeners releases the anonymous listener objects, each of which holds the
    // final target reference.
    eye1View.setOnClickListener(null);
    eye1View = null;
    eye2View.setOnClickListener(null);
    eye2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
