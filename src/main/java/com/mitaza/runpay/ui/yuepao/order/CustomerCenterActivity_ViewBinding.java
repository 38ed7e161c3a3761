/*
 * Binds the customer-center screen's views into fields of CustomerCenterActivity and wires two
 * buttons to its onPhone and onChat methods through ButterKnife's lookup helpers. The constructor
 * must run on the UI thread after the activity's layout is set, because every lookup is required
 * and fails if the id is absent or holds a different view type. unbind undoes all of this once: it
 * clears the activity's fields, detaches both listeners and drops its own references.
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

public class CustomerCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here means the bindings are already cleared.
   */
  private CustomerCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * button.
   */
  private View btCallView;

  private View btChatView;

  @UiThread
  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.statusTip = Utils.findRequiredViewAsType(source, R.id.statusTip, "field 'statusTip'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.runIncomeTip = Utils.findRequiredViewAsType(source, R.id.runIncomeTip, "field 'runIncomeTip'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_call, "method 'onPhone'");
    btCallView = view;
    // The debounced listener drops taps that arrive before the main thread re-enables clicks, so a
    // quick double tap calls onPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chat, "method 'onChat'");
    btChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCenterActivity target = this.target;
    // Nulling target before anything else is cleared makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.statusTip = null;
    target.startTime = null;
    target.runDistance = null;
    target.origin = null;
    target.destination = null;
    target.runIncome = null;
    target.endTime = null;
    target.runIncomeTip = null;

    btCallView.setOnClickListener(null);
    btCallView = null;
    btChatView.setOnClickListener(null);
    btChatView = null;
  }
}
