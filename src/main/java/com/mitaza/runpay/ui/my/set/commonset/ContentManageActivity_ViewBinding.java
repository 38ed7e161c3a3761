/*
 * Binds ContentManageActivity's title bar and switch fields to their views by id and clears them
 * again on unbind. findRequiredViewAsType makes a missing view or a view of the wrong type fail at
 * bind time rather than later.
 */
package com.mitaza.runpay.ui.my.set.commonset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ContentManageActivity_ViewBinding implements Unbinder {
  private ContentManageActivity target;

  @UiThread
  public ContentManageActivity_ViewBinding(ContentManageActivity target) {
    // With no explicit root, the ids are searched for in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentManageActivity_ViewBinding(ContentManageActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.bt_switch = Utils.findRequiredViewAsType(source, R.id.bt_switch, "field 'bt_switch'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentManageActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.bt_switch = null;
  }
}
