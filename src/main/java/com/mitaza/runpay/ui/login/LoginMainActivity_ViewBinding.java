/*
 * Connects LoginMainActivity's annotated fields and click handlers to views looked up in a source
 * view, and undoes that on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each clickable view is kept in its own field so unbind can remove its
 * listener. Clicks pass through DebouncingOnClickListener before reaching onSelect, agreement,
 * onclick or onViewClicked, and four buttons share onViewClicked, which branches on the view id.
 */
package com.mitaza.runpay.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null to detect a second call.
   */
  private LoginMainActivity target;

  /**
   * The view fields below are kept only so unbind can clear each click listener.
   */
  private View view7f090293;

  private View view7f09024b;

  private View view7f090532;

  private View view7f090284;

  private View view7f090279;

  private View view7f09022a;

  private View view7f0900e4;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the source view; the description string
    // names the field or method in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // selectTag is looked up once and serves both as the bound field and as the click target for
    // onSelect.
    view = Utils.findRequiredView(source, R.id.selectTag, "field 'selectTag' and method 'onSelect'");
    target.selectTag = Utils.castView(view, R.id.selectTag, "field 'selectTag'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'agreement'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.secrit_agreement_tv, "method 'onclick'");
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    // The four onViewClicked bindings pass the clicked view p0 along, since that method chooses
    // its branch from the id.
    view = Utils.findRequiredView(source, R.id.phoneLogin, "method 'onViewClicked'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLoginType, "method 'onViewClicked'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_weChat_login, "method 'onViewClicked'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_QQ_login, "method 'onViewClicked'");
    view7f0900e4 = view;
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
    LoginMainActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.selectTag = null;

    // Removing each listener drops the anonymous listeners that capture the activity, so the views
    // no longer hold it.
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
