/*
 * Connects SubmitLineActivity to its layout for ButterKnife. The constructor finds six views by id
 * and stores them in the activity's fields, then gives four clickable views debounced listeners
 * that call onLine, selectTime, onTip and onShowPay. Each clickable view is kept in its own field
 * so that unbind can remove its listener. unbind works once; a second call throws because target
 * is already null.
 */
package com.mitaza.runpay.ui.yuepao.user;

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

public class SubmitLineActivity_ViewBinding implements Unbinder {
  private SubmitLineActivity target;

  private View view7f090100;

  private View view7f090109;

  private View view7f09010a;

  private View view7f090a6b;

  @UiThread
  public SubmitLineActivity_ViewBinding(SubmitLineActivity target) {
    // Without a source view, lookups search the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLineActivity_ViewBinding(final SubmitLineActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type makes the constructor
    // throw, and the quoted text names the field or method in that error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_Line, "method 'onLine'");
    view7f090100 = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a fast
    // double tap does not call onLine twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Time, "method 'selectTime'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Tip, "method 'onTip'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onShowPay'");
    view7f090a6b = view;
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
    SubmitLineActivity target = this.target;
    // target is cleared before anything else, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.money = null;
    target.edit_money = null;
    target.dateTime = null;
    target.timeTip = null;
    target.lineText = null;

    // Each listener is removed before its view is dropped, so the views no longer reach the
    // activity through their click handlers.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
  }
}
