/*
 * Connects AccountActivity's annotated fields to the views in its layout and routes clicks on five
 * of them to onViewClicked. The constructor looks up each view by id in source, casts it to the
 * field's type and attaches a debouncing listener. unbind then nulls every field, detaches those
 * listeners, and can run only once. The five clickable views are kept in this class's own fields
 * because unbind still needs them after the target's fields are cleared, and the black-user row
 * has no field on the target at all.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * These five hold the clickable views so unbind can remove their listeners; blackUserView is the
   * only reference kept to the black-user row.
   */
  private View realNameView;

  private View settingPasswordView;

  private View exchangePayPwdView;

  private View outLoginView;

  private View blackUserView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TitleView; the quoted
    // string only appears in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.my_set_accunot_title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.my_set_accunot_real_name, "field 'mySetAccunotRealName' and method 'onViewClicked'");
    target.mySetAccunotRealName = Utils.castView(view, R.id.my_set_accunot_real_name, "field 'mySetAccunotRealName'", AutoLinearLayout.class);
    realNameView = view;
    // DebouncingOnClickListener ignores further taps until the re-enable it posts to the main
    // thread runs, so a quick double tap opens one page; the tapped view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySetAccunotExchangePhone = Utils.findRequiredViewAsType(source, R.id.my_set_accunot_exchange_phone, "field 'mySetAccunotExchangePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingPasswordButton, "field 'settingPasswordButton' and method 'onViewClicked'");
    target.settingPasswordButton = Utils.castView(view, R.id.settingPasswordButton, "field 'settingPasswordButton'", TextView.class);
    settingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordContent = Utils.findRequiredViewAsType(source, R.id.passwordContent, "field 'passwordContent'", TextView.class);
    target.certifyContent = Utils.findRequiredViewAsType(source, R.id.certifyContent, "field 'certifyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_set_accunot_exchange_pay_pwd, "field 'mySetAccunotExchangePayPwd' and method 'onViewClicked'");
    target.mySetAccunotExchangePayPwd = Utils.castView(view, R.id.my_set_accunot_exchange_pay_pwd, "field 'mySetAccunotExchangePayPwd'", AutoLinearLayout.class);
    exchangePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switches get no listener here; initData in AccountActivity attaches their handlers.
    target.weCaht_switch = Utils.findRequiredViewAsType(source, R.id.weCaht_switch, "field 'weCaht_switch'", SwitchView.class);
    target.qq_switch = Utils.findRequiredViewAsType(source, R.id.qq_switch, "field 'qq_switch'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.my_set_accunot_outlogin, "field 'mySetAccunotOutlogin' and method 'onViewClicked'");
    target.mySetAccunotOutlogin = Utils.castView(view, R.id.my_set_accunot_outlogin, "field 'mySetAccunotOutlogin'", AutoLinearLayout.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached for this row, as the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.my_set_accunot_black_user, "method 'onViewClicked'");
    blackUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mySetAccunotRealName = null;
    target.mySetAccunotExchangePhone = null;
    target.settingPasswordButton = null;
    target.passwordContent = null;
    target.certifyContent = null;
    target.mySetAccunotExchangePayPwd = null;
    target.weCaht_switch = null;
    target.qq_switch = null;
    target.mySetAccunotOutlogin = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    realNameView.setOnClickListener(null);
    realNameView = null;
    settingPasswordView.setOnClickListener(null);
    settingPasswordView = null;
    exchangePayPwdView.setOnClickListener(null);
    exchangePayPwdView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    blackUserView.setOnClickListener(null);
    blackUserView = null;
  }
}
