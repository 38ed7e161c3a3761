/*
 * Looks up the nickname screen's title bar and text field in a view tree and stores them in that
 * activity's fields. unbind clears the fields again. The one-argument constructor searches the
 * window's decor view, so the layout must already be set when it runs.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    // This delegates to the two-argument constructor with the decor view as the root for
    // findRequiredViewAsType.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.edit_indivduality_ed = Utils.findRequiredViewAsType(source, R.id.edit_indivduality_ed, "field 'edit_indivduality_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.edit_indivduality_ed = null;
  }
}
