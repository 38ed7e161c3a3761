/*
 * Sets DrawRuleActivity's title bar field from a source view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the content layout must already
 * contain bt_back as a TitleView, or the lookup throws. No listeners are set here, so unbind only
 * nulls the field.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class DrawRuleActivity_ViewBinding implements Unbinder {
  private DrawRuleActivity target;

  @UiThread
  public DrawRuleActivity_ViewBinding(DrawRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawRuleActivity_ViewBinding(DrawRuleActivity target, View source) {
    this.target = target;

    // Throws if bt_back is missing or is not a TitleView; the quoted text names the field in that
    // error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawRuleActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
  }
}
