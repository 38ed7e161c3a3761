/*
 * Finds the signature screen's title bar, text field and counter in a view tree and assigns them
 * to that activity's fields. unbind nulls them. The one-argument form uses the window's decor view
 * as the root, so it must run after the content view is set.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class EditUserSignActivity_ViewBinding implements Unbinder {
  private EditUserSignActivity target;

  @UiThread
  public EditUserSignActivity_ViewBinding(EditUserSignActivity target) {
    // This passes the decor view as the search root to the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserSignActivity_ViewBinding(EditUserSignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the result to the named
    // class; the quoted field name is used in its failure message.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.edit_sign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'edit_sign'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserSignActivity target = this.target;
    // Because target is cleared below, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.edit_sign = null;
    target.textNum = null;
  }
}
