/*
 * Binds the alarm screen's title bar and address text into OneClickAlarmActivity and wires the
 * alarm button to upDateUserAlarmLocation through ButterKnife. Every lookup is required, so a
 * missing id or wrong view type fails in the constructor. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class OneClickAlarmActivity_ViewBinding implements Unbinder {
  private OneClickAlarmActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this button.
   */
  private View btAlarmView;

  @UiThread
  public OneClickAlarmActivity_ViewBinding(OneClickAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickAlarmActivity_ViewBinding(final OneClickAlarmActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddress'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_alarm, "method 'upDateUserAlarmLocation'");
    btAlarmView = view;
    // Debounced, so a fast second tap does not start a second upload while the first is still
    // being set up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upDateUserAlarmLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneClickAlarmActivity target = this.target;
    // target is nulled first, so a second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.locationAddress = null;

    btAlarmView.setOnClickListener(null);
    btAlarmView = null;
  }
}
