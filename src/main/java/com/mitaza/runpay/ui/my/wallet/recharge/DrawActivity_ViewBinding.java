/*
 * Connects DrawActivity's sixteen view fields to views under a source root and sends clicks on
 * nine views to the activity's onViewClicked(View). Every lookup requires the view to exist with
 * the expected type, or binding stops with an exception. Views that take clicks are also kept in
 * this object so unbind can remove their debouncing listeners. unbind clears the activity fields
 * and the listener references in one pass and may be called only once.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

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
import com.mitaza.runpay.widget.custom.RechargeCheck;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DrawActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a second unbind throw.
   */
  private DrawActivity target;

  /**
   * Click-target references held only for unbind; hide, back and help have no matching field on
   * the activity.
   */
  private View mekaAgreementLayoutView;

  private View agreementImgView;

  private View wecharPayLayoutView;

  private View aliPayLayoutView;

  private View hideView;

  private View backView;

  private View walletHelpView;

  private View rechargeBtnView;

  private View recAgreementView;

  /**
   * Uses the window's decor view as the search root, so this must run after the content layout is
   * set.
   */
  @UiThread
  public DrawActivity_ViewBinding(DrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawActivity_ViewBinding(final DrawActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between lookup, cast and listener registration.
    View view;
    target.rechargeWecharPayImg = Utils.findRequiredViewAsType(source, R.id.recharge_wechar_pay_img, "field 'rechargeWecharPayImg'", ImageView.class);
    target.rechargeAlipayPayImg = Utils.findRequiredViewAsType(source, R.id.recharge_alipay_pay_img, "field 'rechargeAlipayPayImg'", ImageView.class);
    target.rechargeAllmoney = Utils.findRequiredViewAsType(source, R.id.recharge_allmoney, "field 'rechargeAllmoney'", TextView.class);
    // The six amount controls are bound as RechargeCheck; if any of recharge_checkout_1 to
    // recharge_checkout_6 is missing, the whole bind fails.
    target.rechargeCheckout1 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_1, "field 'rechargeCheckout1'", RechargeCheck.class);
    target.rechargeCheckout2 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_2, "field 'rechargeCheckout2'", RechargeCheck.class);
    target.rechargeCheckout3 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_3, "field 'rechargeCheckout3'", RechargeCheck.class);
    target.rechargeCheckout4 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_4, "field 'rechargeCheckout4'", RechargeCheck.class);
    target.rechargeCheckout5 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_5, "field 'rechargeCheckout5'", RechargeCheck.class);
    target.rechargeCheckout6 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_6, "field 'rechargeCheckout6'", RechargeCheck.class);
    target.rechargeAlipayPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_alipay_pay_check, "field 'rechargeAlipayPayCheck'", ImageView.class);
    target.rechargeWecharPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_wechar_pay_check, "field 'rechargeWecharPayCheck'", ImageView.class);
    // Clickable views are cast after the untyped lookup so one found instance both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.meka_agreement_layout, "field 'mekaAgreementLayout' and method 'onViewClicked'");
    target.mekaAgreementLayout = Utils.castView(view, R.id.meka_agreement_layout, "field 'mekaAgreementLayout'", AutoLinearLayout.class);
    mekaAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement layout and its image each get their own listener, and each passes its own view
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.meka_agreement_img, "field 'agreementImg' and method 'onViewClicked'");
    target.agreementImg = Utils.castView(view, R.id.meka_agreement_img, "field 'agreementImg'", SquareImageView.class);
    agreementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener, so unbind only nulls it.
    target.drawPhoneEt = Utils.findRequiredViewAsType(source, R.id.draw_phone_et, "field 'drawPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recharge_wechar_pay_layout, "field 'wecharPayLayout' and method 'onViewClicked'");
    target.wecharPayLayout = Utils.castView(view, R.id.recharge_wechar_pay_layout, "field 'wecharPayLayout'", AutoRelativeLayout.class);
    wecharPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_alipay_pay_layout, "field 'aliPayLayout' and method 'onViewClicked'");
    target.aliPayLayout = Utils.castView(view, R.id.recharge_alipay_pay_layout, "field 'aliPayLayout'", AutoRelativeLayout.class);
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast because no field takes it; the listener alone makes it useful.
    view = Utils.findRequiredView(source, R.id.hide, "method 'onViewClicked'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_wallet_help, "method 'onViewClicked'");
    walletHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener forwards to the same onViewClicked, so the handler receives the clicked view
    // and must tell sources apart from it.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recAgreement, "method 'onViewClicked'");
    recAgreementView = view;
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
    DrawActivity target = this.target;
    // Throws when called a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeWecharPayImg = null;
    target.rechargeAlipayPayImg = null;
    target.rechargeAllmoney = null;
    target.rechargeCheckout1 = null;
    target.rechargeCheckout2 = null;
    target.rechargeCheckout3 = null;
    target.rechargeCheckout4 = null;
    target.rechargeCheckout5 = null;
    target.rechargeCheckout6 = null;
    target.rechargeAlipayPayCheck = null;
    target.rechargeWecharPayCheck = null;
    target.mekaAgreementLayout = null;
    target.agreementImg = null;
    target.drawPhoneEt = null;
    target.wecharPayLayout = null;
    target.aliPayLayout = null;

    // Listeners are removed in the order they were added; each one captures the activity, so
    // clearing them stops the views holding it.
    mekaAgreementLayoutView.setOnClickListener(null);
    mekaAgreementLayoutView = null;
    agreementImgView.setOnClickListener(null);
    agreementImgView = null;
    wecharPayLayoutView.setOnClickListener(null);
    wecharPayLayoutView = null;
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    backView.setOnClickListener(null);
    backView = null;
    walletHelpView.setOnClickListener(null);
    walletHelpView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    recAgreementView.setOnClickListener(null);
    recAgreementView = null;
  }
}
