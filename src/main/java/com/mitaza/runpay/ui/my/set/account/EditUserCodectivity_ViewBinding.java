/*
 * Looks up the title bar and the invite-code field in the layout and assigns them to
 * EditUserCodectivity's fields; unbind clears both and throws if called a second time. No click
 * listeners are set here, since the activity attaches its own title listener in initData.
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

public class EditUserCodectivity_ViewBinding implements Unbinder {
  private EditUserCodectivity target;

  @UiThread
  public EditUserCodectivity_ViewBinding(EditUserCodectivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserCodectivity_ViewBinding(EditUserCodectivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_indivduality_code, "field 'edit_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserCodectivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.edit_code = null;
  }
}
