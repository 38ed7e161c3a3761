/*
 * Connects the example activity's bt_back field to the TitleView with that id, and clears the
 * field again on unbind. The field is usable only between construction and unbind, and unbind may
 * run just once.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopRegisterExampleActivity_ViewBinding implements Unbinder {
  private ShopRegisterExampleActivity target;

  @UiThread
  public ShopRegisterExampleActivity_ViewBinding(ShopRegisterExampleActivity target) {
    // Views are looked up in the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterExampleActivity_ViewBinding(ShopRegisterExampleActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRegisterExampleActivity target = this.target;
    // Clearing target before the field means a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
  }
}
