/*
 * Binds the single title-bar field of ExtensionIntroduceActivity from a root view and clears it
 * again in unbind.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ExtensionIntroduceActivity_ViewBinding implements Unbinder {
  private ExtensionIntroduceActivity target;

  @UiThread
  public ExtensionIntroduceActivity_ViewBinding(ExtensionIntroduceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionIntroduceActivity_ViewBinding(ExtensionIntroduceActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionIntroduceActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
  }
}
