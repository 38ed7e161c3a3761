/*
 * Binds MyOrderActivity's title bar and its four order rows, whose taps all go to onViewClicked.
 * unbind nulls the field and removes the row listeners, and it may run only once.
 */
package com.mitaza.runpay.ui.my.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds MyOrderActivity's title and its four order rows; each row goes to onViewClicked.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Holds the four rows so unbind can remove their listeners.
   */
  private View[] itemViews;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    // onViewClicked receives the tapped row, so it must tell the rows apart by id.
    int[] ids = {R.id.itemList0, R.id.itemList1, R.id.itemList2, R.id.itemList3};
    itemViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      itemViews[i] = view;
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
    MyOrderActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;

    for (View view : itemViews) {
      view.setOnClickListener(null);
    }
    itemViews = null;
  }
}
