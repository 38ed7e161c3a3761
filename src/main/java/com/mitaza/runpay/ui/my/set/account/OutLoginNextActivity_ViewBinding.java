/*
 * Connects OutLoginNextActivity to its views. It fills the title bar, avatar and name fields, and
 * attaches a click listener to the outLogin button that calls onOutLogin. The button view is kept
 * in a field so unbind can detach the listener as well as null the three fields. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class OutLoginNextActivity_ViewBinding implements Unbinder {
  private OutLoginNextActivity target;

  /**
   * This is held only so unbind can remove the click listener later.
   */
  private View bt_outLogin;

  @UiThread
  public OutLoginNextActivity_ViewBinding(OutLoginNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLoginNextActivity_ViewBinding(final OutLoginNextActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // findRequiredView fails if the id is missing, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.bt_outLogin, "method 'onOutLogin'");
    bt_outLogin = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap does not post two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutLoginNextActivity target = this.target;
    // target is nulled just after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.userIcon = null;
    target.userName = null;

    // Detaching the listener stops the button from keeping a reference to the destroyed activity.
    bt_outLogin.setOnClickListener(null);
    bt_outLogin = null;
  }
}
