/*
 * Looks up the views of MakeAfterRequestActivity's layout and stores them in the activity's
 * fields. It also routes clicks on the reason row and on the submit button to the activity's
 * onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind reverses both steps and may run only once,
 * because the cleared target is what marks a finished binding.
 */
package com.mitaza.runpay.ui.make.after;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeAfterRequestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MakeAfterRequestActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View reasonLayoutView;
  private View btSubmitView;

  @UiThread
  public MakeAfterRequestActivity_ViewBinding(MakeAfterRequestActivity target) {
    // The decor view holds the content views only once the layout has been set, so binding must
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeAfterRequestActivity_ViewBinding(final MakeAfterRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.contentNum, "field 'contentNum'", TextView.class);
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridViewLayout'", MyGridView.class);
    target.contactsLayout = Utils.findRequiredViewAsType(source, R.id.contactsLayout, "field 'contactsLayout'", AutoLinearLayout.class);
    target.TipLayout = Utils.findRequiredViewAsType(source, R.id.TipLayout, "field 'TipLayout'", AutoLinearLayout.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.moneyLayout, "field 'moneyLayout'", AutoLinearLayout.class);
    target.reasonTip = Utils.findRequiredViewAsType(source, R.id.reasonTip, "field 'reasonTip'", TextView.class);
    target.reasonContent = Utils.findRequiredViewAsType(source, R.id.reasonContent, "field 'reasonContent'", TextView.class);
    // The layout id money fills the field returnMoney, so the two names differ.
    target.returnMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'returnMoney'", TextView.class);
    target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.contactsPhone, "field 'contactsPhone'", TextView.class);
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contactsName, "field 'contactsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reasonLayout, "method 'onViewClicked'");
    reasonLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has
    // finished dispatching, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, so onViewClicked must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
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
    MakeAfterRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws instead of running again.
    this.target = null;

    target.bt_back = null;
    target.editContent = null;
    target.contentNum = null;
    target.gridViewLayout = null;
    target.contactsLayout = null;
    target.TipLayout = null;
    target.moneyLayout = null;
    target.reasonTip = null;
    target.reasonContent = null;
    target.returnMoney = null;
    target.contactsPhone = null;
    target.contactsName = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    reasonLayoutView.setOnClickListener(null);
    reasonLayoutView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
