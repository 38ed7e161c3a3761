/*
 * Wires IdCardInfoActivity's four view fields to their layout views and nulls them again on
 * unbind.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class IdCardInfoActivity_ViewBinding implements Unbinder {
  private IdCardInfoActivity target;

  @UiThread
  public IdCardInfoActivity_ViewBinding(IdCardInfoActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardInfoActivity_ViewBinding(IdCardInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.userSex, "field 'userSex'", TextView.class);
    target.userIdCard = Utils.findRequiredViewAsType(source, R.id.userIdCard, "field 'userIdCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardInfoActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.userName = null;
    target.userSex = null;
    target.userIdCard = null;
  }
}
