/*
 * Looks up PhoneRechargeActivity's views by id inside a root view, stores them in the activity's
 * fields, and routes clicks on bt_userPhone to onPhone through a debouncing listener. unbind
 * reverses this by nulling those fields and detaching the listener, and it can succeed only once
 * per binding object.
 */
package com.mitaza.runpay.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.ZpPhoneEditText;
import com.mitaza.runpay.widget.group.TitleView;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View userPhoneView;

  @UiThread
  public PhoneRechargeActivity_ViewBinding(PhoneRechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", ZpPhoneEditText.class);
    target.phoneTip = Utils.findRequiredViewAsType(source, R.id.phoneTip, "field 'phoneTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.bt_userPhone, "method 'onPhone'");
    userPhoneView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap calls onPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeActivity target = this.target;
    // Because target is cleared right after this check, a second call to unbind throws here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.phoneEdit = null;
    target.phoneTip = null;
    target.recyclerView = null;

    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
  }
}
