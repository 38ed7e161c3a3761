/*
 * Wires the phone binding screen's fields and clicks. The constructor finds the phone input, the
 * load-error layout and the next button by id. It routes taps on the next button to onNext and
 * taps on the webview refresh layout to onRefreshWebView, and unbind clears the fields and
 * listeners once.
 */
package com.mitaza.runpay.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewNext;

  private View viewWebviewRefresh;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.loadErrorLayout = Utils.findRequiredViewAsType(source, R.id.loadErrorLayout, "field 'loadErrorLayout'", AutoLinearLayout.class);
    // bt_next is looked up once, then cast for the field and reused for the click listener, so one
    // missing id fails with a single error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onNext'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_webview_refresh, "method 'onRefreshWebView'");
    viewWebviewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshWebView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.loadErrorLayout = null;
    target.bt_next = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewWebviewRefresh.setOnClickListener(null);
    viewWebviewRefresh = null;
  }
}
