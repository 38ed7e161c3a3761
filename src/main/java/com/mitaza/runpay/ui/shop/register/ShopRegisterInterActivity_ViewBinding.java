/*
 * Binds the terms activity's title, next button and checkbox image, and routes clicks to its three
 * handlers. The next button calls onViewClicked, the checkbox calls agreementImg, and the
 * agreement text calls lookEnterInfo. Each click goes through a debounced listener. unbind nulls
 * the three fields, detaches every listener, and can be called only once.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopRegisterInterActivity_ViewBinding implements Unbinder {
  private ShopRegisterInterActivity target;

  /**
   * These references are held so unbind can detach listeners. user_agreement_tv has no activity
   * field, so this is its only reference.
   */
  private View nextBtnView;
  private View loginCheckoutImgView;
  private View userAgreementTvView;

  @UiThread
  public ShopRegisterInterActivity_ViewBinding(ShopRegisterInterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterInterActivity_ViewBinding(final ShopRegisterInterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.shop_register_basic_title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is discarded.
        target.onViewClicked();
      }
    });
    // Debouncing on the checkbox keeps a quick double tap from toggling twice and ending back at
    // the original state.
    view = Utils.findRequiredView(source, R.id.login_checkout_img, "field 'loginCheckoutImg' and method 'agreementImg'");
    target.loginCheckoutImg = Utils.castView(view, R.id.login_checkout_img, "field 'loginCheckoutImg'", SquareImageView.class);
    loginCheckoutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'lookEnterInfo'");
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookEnterInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRegisterInterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nextBtn = null;
    target.loginCheckoutImg = null;

    // Listeners are removed after target is nulled. The local copy still lets the fields be
    // cleared, and a repeat call has already thrown at the null check.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginCheckoutImgView.setOnClickListener(null);
    loginCheckoutImgView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;
  }
}
