/*
 * Connects AboutActivity to its layout. Two views are stored in its fields, and four rows get
 * click listeners that all call onViewClicked, which must tell them apart by view id. unbind
 * undoes this and may run only once.
 */
package com.mitaza.runpay.ui.my.set.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds AboutActivity's version text and title; the four rows go to onViewClicked.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Holds the four clickable rows so unbind can remove their listeners.
   */
  private View[] clickViews;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.versionNumber, "field 'versionNumber'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);

    int[] ids = {R.id.about_update, R.id.about_user_agreement, R.id.about_privacy_agreement, R.id.about_user_sign};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A required lookup: an id missing from the layout fails here, and the quoted text names the
      // method in the error.
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops repeat clicks that arrive before the previous one is
      // handled, so a double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNumber = null;
    target.bt_back = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
