/*
 * Connects the deposit screen's views to ShopRegisterPayActivity: the constructor stores the title
 * view on the activity and looks up six clickable views in the given root. It keeps each clickable
 * view here so that unbind can detach it later. All six listeners pass the tapped view to the
 * single onViewClicked, which has to tell them apart by that view. unbind reverses the work once,
 * nulling the activity's field and every listener so neither side keeps the other reachable.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds the deposit step (shop_register_pay_view): the three tiers and the three pay buttons go to onViewClicked.
 */
public class ShopRegisterPayActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the binding as spent.
   */
  private ShopRegisterPayActivity target;

  private View viewLayout1;

  private View viewLayout2;

  private View viewLayout3;

  private View viewPay500;

  private View viewPay1000;

  private View viewPay5;

  @UiThread
  public ShopRegisterPayActivity_ViewBinding(ShopRegisterPayActivity target) {
    // Searches from the window's decor view, so the layout must already be set, otherwise each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterPayActivity_ViewBinding(final ShopRegisterPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view is not a TitleView.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "method 'onViewClicked'");
    viewLayout1 = view;
    // The debouncing listener drops a tap that arrives before its shared flag is reset on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "method 'onViewClicked'");
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "method 'onViewClicked'");
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay500, "method 'onViewClicked'");
    viewPay500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay1000, "method 'onViewClicked'");
    viewPay1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay5, "method 'onViewClicked'");
    viewPay5 = view;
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
    ShopRegisterPayActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;

    // Each anonymous listener holds the activity, so a view that outlives the screen would keep
    // the activity alive if its listener stayed attached.
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewPay500.setOnClickListener(null);
    viewPay500 = null;
    viewPay1000.setOnClickListener(null);
    viewPay1000 = null;
    viewPay5.setOnClickListener(null);
    viewPay5 = null;
  }
}
