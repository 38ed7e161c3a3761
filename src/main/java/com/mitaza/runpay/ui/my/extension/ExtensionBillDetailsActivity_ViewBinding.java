/*
 * Binds ExtensionBillDetailsActivity's annotated fields to views found under a root view and
 * attaches click listeners that call onRefresh and onSelectDateTime. unbind reverses this by
 * clearing the fields and listeners.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ExtensionBillDetailsActivity_ViewBinding implements Unbinder {
  private ExtensionBillDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from the empty view.
   */
  private View emptyView;

  private View selectDateTimeView;

  @UiThread
  public ExtensionBillDetailsActivity_ViewBinding(ExtensionBillDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionBillDetailsActivity_ViewBinding(final ExtensionBillDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks that arrive close together
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectDateTime, "method 'onSelectDateTime'");
    selectDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionBillDetailsActivity target = this.target;
    // unbind may succeed only once, because target is set to null right after this check; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;
    target.scrollView = null;
    target.dateTime = null;

    // Removing the listeners drops the click listeners that reference the activity from these
    // views.
    emptyView.setOnClickListener(null);
    emptyView = null;
    selectDateTimeView.setOnClickListener(null);
    selectDateTimeView = null;
  }
}
