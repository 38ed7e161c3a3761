/*
 * ButterKnife binding for MakeOrderSubmitResultActivity. The constructor assigns the tip layout
 * and tip text fields and routes three buttons to the activity's single onViewClicked. unbind
 * reverses all of it. The button views are kept in fields only so unbind can detach their
 * listeners later.
 */
package com.mitaza.runpay.ui.make.after;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeOrderSubmitResultActivity_ViewBinding implements Unbinder {
  private MakeOrderSubmitResultActivity target;

  private View viewBtHome;

  private View viewBtFinish;

  private View viewBtRecord;

  @UiThread
  public MakeOrderSubmitResultActivity_ViewBinding(MakeOrderSubmitResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderSubmitResultActivity_ViewBinding(final MakeOrderSubmitResultActivity target, View source) {
    this.target = target;

    View view;
    target.TipLayout = Utils.findRequiredViewAsType(source, R.id.TipLayout, "field 'TipLayout'", AutoLinearLayout.class);
    target.requestTip = Utils.findRequiredViewAsType(source, R.id.requestTip, "field 'requestTip'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // failed binding in that error.
    view = Utils.findRequiredView(source, R.id.bt_home, "method 'onViewClicked'");
    viewBtHome = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onViewClicked'");
    viewBtFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_record, "method 'onViewClicked'");
    viewBtRecord = view;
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
    MakeOrderSubmitResultActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TipLayout = null;
    target.requestTip = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // back into a torn-down activity.
    viewBtHome.setOnClickListener(null);
    viewBtHome = null;
    viewBtFinish.setOnClickListener(null);
    viewBtFinish = null;
    viewBtRecord.setOnClickListener(null);
    viewBtRecord = null;
  }
}
