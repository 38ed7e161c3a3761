/*
 * Wires the recharge screen's layout views into fields of a LockActivity and routes clicks on six
 * of those views to its onViewClicked method. The constructor looks up every view by resource ID
 * under one root view and assigns it to the matching field. For each clickable view it also
 * installs a debouncing listener and keeps a private reference to that view. unbind reverses this:
 * it clears the activity's fields, detaches each stored listener and can succeed only once per
 * binding.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.RechargeCheck;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LockActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LockActivity target;

  /**
   * These six View fields exist only so unbind can remove the click listener each view was given.
   * Two of them, the wallet help view and the agreement text, have no matching field on the
   * activity.
   */
  private View agreementImgView;

  private View rechargeBtnView;

  private View wecharPayLayoutView;

  private View aliPayLayoutView;

  private View walletHelpView;

  private View recAgreementView;

  /**
   * Uses the window's decor view as the lookup root, so every bound ID must exist somewhere in the
   * activity's whole window hierarchy.
   */
  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is missing under source or the view has a different class. A
   * layout change that renames or retypes one of these views therefore fails here, when the screen
   * is bound, rather than later with a null field. The quoted descriptions appear only in that
   * exception's message.
   */
  @UiThread
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'title'", TitleView.class);
    target.rechargeWecharPayImg = Utils.findRequiredViewAsType(source, R.id.recharge_wechar_pay_img, "field 'rechargeWecharPayImg'", ImageView.class);
    target.rechargeAlipayPayImg = Utils.findRequiredViewAsType(source, R.id.recharge_alipay_pay_img, "field 'rechargeAlipayPayImg'", ImageView.class);
    target.rechargeCheckout1 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_1, "field 'rechargeCheckout1'", RechargeCheck.class);
    target.rechargeCheckout2 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_2, "field 'rechargeCheckout2'", RechargeCheck.class);
    target.rechargeCheckout3 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_3, "field 'rechargeCheckout3'", RechargeCheck.class);
    target.rechargeCheckout4 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_4, "field 'rechargeCheckout4'", RechargeCheck.class);
    target.rechargeCheckout5 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_5, "field 'rechargeCheckout5'", RechargeCheck.class);
    target.rechargeCheckout6 = Utils.findRequiredViewAsType(source, R.id.recharge_checkout_6, "field 'rechargeCheckout6'", RechargeCheck.class);
    target.rechargeWecharPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_wechar_pay_check, "field 'rechargeWecharPayCheck'", SquareImageView.class);
    target.rechargeAlipayPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_alipay_pay_check, "field 'rechargeAlipayPayCheck'", ImageView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // for the field. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.meka_agreement_img, "field 'agreementImg' and method 'onViewClicked'");
    target.agreementImg = Utils.castView(view, R.id.meka_agreement_img, "field 'agreementImg'", ImageView.class);
    agreementImgView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice. Because all six views share one handler,
    // the activity can only tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeMoneyEt = Utils.findRequiredViewAsType(source, R.id.recharge_money_et, "field 'rechargeMoneyEt'", EditText.class);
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
    // Only a click target: this view is not stored on the activity, just kept here for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.recharge_wallet_help, "method 'onViewClicked'");
    walletHelpView = view;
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
    LockActivity target = this.target;
    // The target is read and cleared before anything else, so a second unbind call throws instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rechargeWecharPayImg = null;
    target.rechargeAlipayPayImg = null;
    target.rechargeCheckout1 = null;
    target.rechargeCheckout2 = null;
    target.rechargeCheckout3 = null;
    target.rechargeCheckout4 = null;
    target.rechargeCheckout5 = null;
    target.rechargeCheckout6 = null;
    target.rechargeWecharPayCheck = null;
    target.rechargeAlipayPayCheck = null;
    target.agreementImg = null;
    target.rechargeBtn = null;
    target.rechargeMoneyEt = null;
    target.wecharPayLayout = null;
    target.aliPayLayout = null;

    // Each anonymous listener holds the activity, so listeners left on views that are still
    // referenced would keep the activity reachable.
    agreementImgView.setOnClickListener(null);
    agreementImgView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    wecharPayLayoutView.setOnClickListener(null);
    wecharPayLayoutView = null;
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    walletHelpView.setOnClickListener(null);
    walletHelpView = null;
    recAgreementView.setOnClickListener(null);
    recAgreementView = null;
  }
}
