/*
 * Binds OutLoginVerificationCodeActivity to its layout in the ButterKnife style. The constructor
 * looks up the title, phone text, code button and code input by id, stores them in the activity's
 * fields, and attaches debounced click listeners that call getCode and onSumbit. The two clicked
 * views are also kept here so that unbind can detach their listeners. unbind clears the target's
 * fields and can run only once.
 */
package com.mitaza.runpay.ui.my.set.account;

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

public class OutLoginVerificationCodeActivity_ViewBinding implements Unbinder {
  private OutLoginVerificationCodeActivity target;

  private View bt_codeView;
  private View sumbitView;

  @UiThread
  public OutLoginVerificationCodeActivity_ViewBinding(OutLoginVerificationCodeActivity target) {
    // Binding against the window's decor view lets every id in the activity's content be found
    // from one root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLoginVerificationCodeActivity_ViewBinding(final OutLoginVerificationCodeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'title'", TitleView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    // bt_code is both a field and a click target, so it is looked up once without a type and then
    // cast, instead of going through findRequiredViewAsType.
    View view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'getCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", TextView.class);
    bt_codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The submit view is only a click target, so no field on the activity receives it; it is kept
    // in sumbitView just so unbind can remove its listener.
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
    OutLoginVerificationCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userPhone = null;
    target.bt_code = null;
    target.code = null;

    bt_codeView.setOnClickListener(null);
    bt_codeView = null;
    sumbitView.setOnClickListener(null);
    sumbitView = null;
  }
}
