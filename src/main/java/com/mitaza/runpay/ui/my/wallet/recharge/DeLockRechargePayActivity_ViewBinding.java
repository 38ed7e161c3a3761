/*
 * Connects DeLockRechargePayActivity's eleven view fields to views under a source root and sends
 * clicks on six views to the activity's single onViewClicked(View) method. The constructor looks
 * up each view by id and stores it on the activity. For views that take clicks, it also keeps the
 * view in this object so unbind can remove the listener later. unbind nulls the activity fields
 * and these references in one pass and may run only once.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoRelativeLayout;

public class DeLockRechargePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private DeLockRechargePayActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners set in the
   * constructor; three of them (amount pay layout, recharge button, agreement text) have no field
   * on the activity at all.
   */
  private View agreementImgView;

  private View wecharPayLayoutView;

  private View aliPayLayoutView;

  private View amountPayLayoutView;

  private View rechargeBtnView;

  private View recAgreementView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * otherwise the required lookups throw.
   */
  @UiThread
  public DeLockRechargePayActivity_ViewBinding(DeLockRechargePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeLockRechargePayActivity_ViewBinding(final DeLockRechargePayActivity target,
      View source) {
    this.target = target;

    // Reused holder that carries each clickable view from lookup through cast to listener
    // registration.
    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'title'", TitleView.class);
    target.rechargeWecharPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_wechar_pay_check, "field 'rechargeWecharPayCheck'", ImageView.class);
    target.rechargeAlipayPayCheck = Utils.findRequiredViewAsType(source, R.id.recharge_alipay_pay_check, "field 'rechargeAlipayPayCheck'", ImageView.class);
    target.recharge_amount_pay_check = Utils.findRequiredViewAsType(source, R.id.recharge_amount_pay_check, "field 'recharge_amount_pay_check'", ImageView.class);
    // A clickable view is found once, cast to fill the field, and the same instance gets a
    // debouncing listener that passes the clicked view to onViewClicked, so one handler serves
    // every source.
    view = Utils.findRequiredView(source, R.id.meka_agreement_img, "field 'agreementImg' and method 'onViewClicked'");
    target.agreementImg = Utils.castView(view, R.id.meka_agreement_img, "field 'agreementImg'", SquareImageView.class);
    agreementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TipName = Utils.findRequiredViewAsType(source, R.id.TipName, "field 'TipName'", TextView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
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
    // Only the click is needed here, so the view is kept for unbind but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.recharge_amount_pay_layout, "method 'onViewClicked'");
    amountPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DeLockRechargePayActivity target = this.target;
    // this.target is cleared before anything else, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rechargeWecharPayCheck = null;
    target.rechargeAlipayPayCheck = null;
    target.recharge_amount_pay_check = null;
    target.agreementImg = null;
    target.TipName = null;
    target.money1 = null;
    target.money2 = null;
    target.amount = null;
    target.wecharPayLayout = null;
    target.aliPayLayout = null;

    // Each anonymous listener captures the activity, so removing them drops the reference the
    // views hold back to it.
    agreementImgView.setOnClickListener(null);
    agreementImgView = null;
    wecharPayLayoutView.setOnClickListener(null);
    wecharPayLayoutView = null;
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    amountPayLayoutView.setOnClickListener(null);
    amountPayLayoutView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    recAgreementView.setOnClickListener(null);
    recAgreementView = null;
  }
}
