/*
 * Binds ChangeLineActivity's annotated fields to views found under a root view, and wires three
 * buttons to onLine, selectTime and onShowPay through debouncing click listeners. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and listeners,
 * and it can run only once.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ChangeLineActivity_ViewBinding implements Unbinder {
  private ChangeLineActivity target;

  private View lineView;

  private View timeView;

  private View submitView;

  @UiThread
  public ChangeLineActivity_ViewBinding(ChangeLineActivity target) {
    // The decor view is searched, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLineActivity_ViewBinding(final ChangeLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the description
    // string names the field in that error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_Line, "method 'onLine'");
    // The view is kept in a field so that unbind can later remove its listener.
    lineView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click is
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Time, "method 'selectTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onShowPay'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLineActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.money = null;
    target.edit_money = null;
    target.dateTime = null;
    target.timeTip = null;
    target.lineText = null;

    // Clearing the listeners stops the views from holding references to the activity.
    lineView.setOnClickListener(null);
    lineView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
