/*
 * Binds the activity's view fields, using the same lookup-and-clear pattern as the fragment
 * binding. A one-argument constructor searches the whole window.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class ExtensionUserInfoActivity_ViewBinding implements Unbinder {
  private ExtensionUserInfoActivity target;

  @UiThread
  public ExtensionUserInfoActivity_ViewBinding(ExtensionUserInfoActivity target) {
    // The decor view is the window's root, so every view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionUserInfoActivity_ViewBinding(ExtensionUserInfoActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
    target.avtorImg = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtorImg'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickName'", TextView.class);
    target.AllMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'AllMoney'", TextView.class);
    target.statusType = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusType'", ImageView.class);
  }

  /**
   * After the first call the binding keeps no reference to the activity, and a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtensionUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.listTablayout = null;
    target.listVp = null;
    target.avtorImg = null;
    target.nickName = null;
    target.AllMoney = null;
    target.statusType = null;
  }
}
