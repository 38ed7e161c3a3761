/*
 * Finds the bt_back TitleView under a given root view, stores it in the activity's field, and
 * clears that field again on unbind.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class DeBlockRuleActivity_ViewBinding implements Unbinder {
  private DeBlockRuleActivity target;

  @UiThread
  public DeBlockRuleActivity_ViewBinding(DeBlockRuleActivity target) {
    // With no root given, the search starts at the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeBlockRuleActivity_ViewBinding(DeBlockRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.bt_back is missing or is not a TitleView, so the
    // layout must contain it.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeBlockRuleActivity target = this.target;
    // target is nulled first, so a second unbind call throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
  }
}
