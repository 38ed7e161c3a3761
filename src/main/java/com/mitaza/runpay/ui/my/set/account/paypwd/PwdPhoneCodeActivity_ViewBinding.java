/*
 * Binds the phone-check screen's title, phone label, code button and code input to the activity's
 * fields. Clicks on the code button go to getCode, and clicks on the submit view go to onSumbit.
 * unbind clears all of these and throws if called twice.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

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

public class PwdPhoneCodeActivity_ViewBinding implements Unbinder {
  private PwdPhoneCodeActivity target;

  private View btCodeView;

  private View sumbitView;

  @UiThread
  public PwdPhoneCodeActivity_ViewBinding(PwdPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdPhoneCodeActivity_ViewBinding(final PwdPhoneCodeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'title'", TitleView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    // The code button is both a field and a click target. It is found once, cast for the field,
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'getCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", TextView.class);
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The submit view has no field. It is kept only so its click listener can be removed on
    // unbind.
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'onSumbit'");
    sumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSumbit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdPhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userPhone = null;
    target.bt_code = null;
    target.code = null;

    // Both listeners refer to the activity through target, so removing them drops those
    // references.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    sumbitView.setOnClickListener(null);
    sumbitView = null;
  }
}
