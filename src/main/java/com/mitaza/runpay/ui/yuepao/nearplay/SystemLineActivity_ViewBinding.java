/*
 * Stores the title bar and list from the layout in SystemLineActivity's fields, and unbind clears
 * them. No click listeners are attached here; the activity sets its own title listener.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class SystemLineActivity_ViewBinding implements Unbinder {
  private SystemLineActivity target;

  @UiThread
  public SystemLineActivity_ViewBinding(SystemLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemLineActivity_ViewBinding(SystemLineActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemLineActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.item_list = null;
  }
}
