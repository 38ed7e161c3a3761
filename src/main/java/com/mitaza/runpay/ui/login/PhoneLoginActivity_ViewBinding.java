/*
 * Connects PhoneLoginActivity to its views. The constructor looks up each required view in source,
 * assigns the four view fields, and attaches a click listener per clickable view that calls the
 * matching activity method. The WeChat and QQ buttons both call onViewClicked with the clicked
 * view, which dispatches on its id. unbind reverses all of this and can run only once.
 */
package com.mitaza.runpay.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private PhoneLoginActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener afterwards.
   */
  private View viewPhoneCode;

  private View viewLoadErrorLayout;

  private View viewSelectTag;

  private View viewUserAgreement;

  private View viewSecretAgreement;

  private View viewWeChatLogin;

  private View viewQQLogin;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is absent, so a layout that
    // drops one of these ids fails at bind time.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_phoneCode, "field 'bt_phoneCode' and method 'getPhoneCode'");
    target.bt_phoneCode = Utils.castView(view, R.id.bt_phoneCode, "field 'bt_phoneCode'", TextView.class);
    viewPhoneCode = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls getPhoneCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.loadErrorLayout, "field 'loadErrorLayout' and method 'onRefreshWebView'");
    target.loadErrorLayout = Utils.castView(view, R.id.loadErrorLayout, "field 'loadErrorLayout'", AutoLinearLayout.class);
    viewLoadErrorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshWebView();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTag, "field 'selectTag' and method 'onSelect'");
    target.selectTag = Utils.castView(view, R.id.selectTag, "field 'selectTag'", ImageView.class);
    viewSelectTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
    // The agreement links only need a listener, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'agreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.secrit_agreement_tv, "method 'onclick'");
    viewSecretAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_weChat_login, "method 'onViewClicked'");
    viewWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_QQ_login, "method 'onViewClicked'");
    viewQQLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // The guard makes unbind single-use: a second call throws instead of running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.bt_phoneCode = null;
    target.loadErrorLayout = null;
    target.selectTag = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewPhoneCode.setOnClickListener(null);
    viewPhoneCode = null;
    viewLoadErrorLayout.setOnClickListener(null);
    viewLoadErrorLayout = null;
    viewSelectTag.setOnClickListener(null);
    viewSelectTag = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewSecretAgreement.setOnClickListener(null);
    viewSecretAgreement = null;
    viewWeChatLogin.setOnClickListener(null);
    viewWeChatLogin = null;
    viewQQLogin.setOnClickListener(null);
    viewQQLogin = null;
  }
}
