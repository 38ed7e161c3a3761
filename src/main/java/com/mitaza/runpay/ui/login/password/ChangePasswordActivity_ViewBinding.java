/*
 * Binds ChangePasswordActivity's views and click handlers in the ButterKnife style. The
 * constructor looks up each required view in the given root, assigns it to the activity's field,
 * and for the four buttons installs a debouncing click listener that calls the matching activity
 * method. unbind reverses this, clearing the activity's view fields and removing the listeners,
 * and may run only once.
 */
package com.mitaza.runpay.ui.login.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so its null state marks the binding as already undone.
   */
  private ChangePasswordActivity target;

  private View eyeView;

  private View eye1View;

  private View eye2View;

  private View submitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With only the activity given, its window's decor view becomes the root, so every ID is
    // searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view has another type; the quoted text names
    // the field for that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'title'", TitleView.class);
    target.originalPassword = Utils.findRequiredViewAsType(source, R.id.originalPassword, "field 'originalPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.reNewPassword = Utils.findRequiredViewAsType(source, R.id.reNewPassword, "field 'reNewPassword'", EditText.class);
    // Clickable views are found first as plain View so the same reference can take the listener
    // and be kept for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_eye, "field 'bt_eye' and method 'eyeShow'");
    target.bt_eye = Utils.castView(view, R.id.bt_eye, "field 'bt_eye'", ImageView.class);
    eyeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // reset, so a quick double tap runs eyeShow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_eye1, "field 'bt_eye1' and method 'eyeShow1'");
    target.bt_eye1 = Utils.castView(view, R.id.bt_eye1, "field 'bt_eye1'", ImageView.class);
    eye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeShow1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_eye2, "field 'bt_eye2' and method 'eyeShow2'");
    target.bt_eye2 = Utils.castView(view, R.id.bt_eye2, "field 'bt_eye2'", ImageView.class);
    eye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeShow2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sumbit, "field 'bt_sumbit' and method 'onSumbit'");
    target.bt_sumbit = Utils.castView(view, R.id.bt_sumbit, "field 'bt_sumbit'", TextView.class);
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
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.originalPassword = null;
    target.newPassword = null;
    target.reNewPassword = null;
    target.bt_eye = null;
    target.bt_eye1 = null;
    target.bt_eye2 = null;
    target.bt_sumbit = null;

    // Listeners are removed from the kept views so they no longer call into the activity after
    // unbind.
    eyeView.setOnClickListener(null);
    eyeView = null;
    eye1View.setOnClickListener(null);
    eye1View = null;
    eye2View.setOnClickListener(null);
    eye2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
