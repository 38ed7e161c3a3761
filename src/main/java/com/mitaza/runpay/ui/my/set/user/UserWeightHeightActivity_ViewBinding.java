/*
 * Connects UserWeightHeightActivity's views by ID and routes two clicks: bt_back goes to onBack
 * and bt_goMain goes to gotoMain. bt_back is both a bound field and a click source, while
 * bt_goMain is kept only so its listener can be detached later. Lookups are required, so a missing
 * or mistyped view fails during binding.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class UserWeightHeightActivity_ViewBinding implements Unbinder {
  private UserWeightHeightActivity target;

  private View btBackView;

  private View btGoMainView;

  @UiThread
  public UserWeightHeightActivity_ViewBinding(UserWeightHeightActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWeightHeightActivity_ViewBinding(final UserWeightHeightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onBack'");
    // The view found for the click is cast to ImageView for the field, so one lookup serves both.
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.editContent1 = Utils.findRequiredViewAsType(source, R.id.editContent1, "field 'editContent1'", EditText.class);
    target.editContent2 = Utils.findRequiredViewAsType(source, R.id.editContent2, "field 'editContent2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_goMain, "method 'gotoMain'");
    btGoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWeightHeightActivity target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.editContent1 = null;
    target.editContent2 = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btGoMainView.setOnClickListener(null);
    btGoMainView = null;
  }
}
