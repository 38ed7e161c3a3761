/*
 * Connects CreatePlayActivity to its views. The constructor looks up the four empty-state views by
 * id, stores them in the activity's fields, and attaches the onBack handler to the bt_back button.
 * unbind reverses this by nulling those fields and detaching the listener, and it may be called
 * once only.
 */
package com.mitaza.runpay.ui.yuepao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class CreatePlayActivity_ViewBinding implements Unbinder {
  private CreatePlayActivity target;

  private View view2131296527;

  @UiThread
  public CreatePlayActivity_ViewBinding(CreatePlayActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePlayActivity_ViewBinding(final CreatePlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    // Keeps the button so unbind can remove its listener later.
    view2131296527 = view;
    // Blocks further clicks until the main thread resets the debounce flag, so a fast double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlayActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
