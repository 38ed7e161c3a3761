/*
 * Binds a VerificationCodeActivity to its layout. It fills the title, phone text, code button and
 * code input fields from views found by id. It wires debounced clicks on the code button to
 * getCode and on the sumbit view to onSumbit. unbind clears those fields and listeners and may be
 * called only once.
 */
package com.mitaza.runpay.ui.login.password;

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

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View submitView;
  /**
   * These references exist only so unbind can detach the listeners it set.
   */
  private View codeButtonView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // The decor view is the search root, so every required id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'title'", TitleView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'getCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", TextView.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The sumbit view is required but is not stored on the activity. submitView here is its only
    // reference, which unbind uses.
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'onSumbit'");
    submitView = view;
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
    VerificationCodeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userPhone = null;
    target.bt_code = null;
    target.code = null;

    // Removing the listeners drops their captured reference to the activity.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
