/*
 * Connects OutLoginActivity to its layout. The title view goes into a field, the agreement link is
 * wired to goTo and the next button to onNext, and neither method receives the view. unbind clears
 * the field and both listeners and throws if called twice.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds OutLoginActivity's title; the agreement link goes to goTo and the next button to onNext.
 */
public class OutLoginActivity_ViewBinding implements Unbinder {
  private OutLoginActivity target;

  private View[] clickViews;

  @UiThread
  public OutLoginActivity_ViewBinding(OutLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLoginActivity_ViewBinding(final OutLoginActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    // Index 0 is the link and index 1 the button. unbind walks the whole array, so both slots must
    // be filled before it runs.
    clickViews = new View[2];
    view = Utils.findRequiredView(source, R.id.bt_tj, "method 'goTo'");
    clickViews[0] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goTo takes no argument, so the clicked view is dropped.
        target.goTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onNext'");
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field keeps the activity from holding the title view after unbinding.
    target.bt_back = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    // Listeners are removed first, so the views no longer reference the activity through the
    // anonymous classes.
    clickViews = null;
  }
}
