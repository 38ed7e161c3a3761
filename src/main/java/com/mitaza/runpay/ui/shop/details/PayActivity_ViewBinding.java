/*
 * Wires a PayActivity. The constructor fills ten view fields from the window or a given root and
 * hooks four clickable views to one onViewClicked. unbind nulls the fields and detaches the
 * listeners, and may run only once.
 */
package com.mitaza.runpay.ui.shop.details;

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
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the pay screen's views (activity_shop_pay) and routes the pay button and the three pay-type rows to onViewClicked.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The click views are kept so that unbind can clear their listeners. The three pay rows are also
   * the target's payLayout fields.
   */
  private View viewRechargebtn;

  private View viewPayLayout1;

  private View viewPayLayout2;

  private View viewPayLayout3;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // When no root is given, the lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each pay row is both a field and a click source, so it is found once with a description
    // naming both and then cast. A view that is not an AutoLinearLayout makes castView throw.
    view = Utils.findRequiredView(source, R.id.payLayout1, "field 'payLayout1' and method 'onViewClicked'");
    target.payLayout1 = Utils.castView(view, R.id.payLayout1, "field 'payLayout1'", AutoLinearLayout.class);
    viewPayLayout1 = view;
    // All four listeners pass the view to onViewClicked, which must tell them apart by id. The
    // debouncing base drops a repeat tap that comes too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payLayout2, "field 'payLayout2' and method 'onViewClicked'");
    target.payLayout2 = Utils.castView(view, R.id.payLayout2, "field 'payLayout2'", AutoLinearLayout.class);
    viewPayLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payLayout3, "field 'payLayout3' and method 'onViewClicked'");
    target.payLayout3 = Utils.castView(view, R.id.payLayout3, "field 'payLayout3'", AutoLinearLayout.class);
    viewPayLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comment_title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'comment_title'", TitleView.class);
    target.shop_comment_context = Utils.findRequiredViewAsType(source, R.id.shop_comment_context, "field 'shop_comment_context'", EditText.class);
    target.shop_comment_contextTip = Utils.findRequiredViewAsType(source, R.id.shop_comment_contextTip, "field 'shop_comment_contextTip'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.paySelectImg1 = Utils.findRequiredViewAsType(source, R.id.paySelectImg1, "field 'paySelectImg1'", ImageView.class);
    target.paySelectImg2 = Utils.findRequiredViewAsType(source, R.id.paySelectImg2, "field 'paySelectImg2'", ImageView.class);
    target.paySelectImg3 = Utils.findRequiredViewAsType(source, R.id.paySelectImg3, "field 'paySelectImg3'", ImageView.class);
    // The pay button is not a field, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
    viewRechargebtn = view;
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
    PayActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout1 = null;
    target.payLayout2 = null;
    target.payLayout3 = null;
    target.comment_title = null;
    target.shop_comment_context = null;
    target.shop_comment_contextTip = null;
    target.amount = null;
    target.paySelectImg1 = null;
    target.paySelectImg2 = null;
    target.paySelectImg3 = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    viewRechargebtn.setOnClickListener(null);
    viewRechargebtn = null;
    viewPayLayout1.setOnClickListener(null);
    viewPayLayout1 = null;
    viewPayLayout2.setOnClickListener(null);
    viewPayLayout2 = null;
    viewPayLayout3.setOnClickListener(null);
    viewPayLayout3 = null;
  }
}
