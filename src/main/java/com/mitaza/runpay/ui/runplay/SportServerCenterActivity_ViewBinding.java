/*
 * Fills the activity's annotated view fields from a root view and hooks a click on the empty view
 * to onRefreshData. unbind nulls those fields and removes the listener, and a second unbind
 * throws.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class SportServerCenterActivity_ViewBinding implements Unbinder {
  private SportServerCenterActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is nulled.
   */
  private View emptyView;

  @UiThread
  public SportServerCenterActivity_ViewBinding(SportServerCenterActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportServerCenterActivity_ViewBinding(final SportServerCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefreshData'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener drops rapid repeat taps so one burst triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshData();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportServerCenterActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.rlRefresh = null;
    target.item_recycler = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
