/*
 * Connects the order list fragment's six view fields to views under the given root and routes taps
 * on the empty view to onRefresh. unbind nulls those fields and detaches the listener. Only the
 * clicked view is kept in a field here, so unbind can reach it after the fragment's own field is
 * cleared. A second unbind throws.
 */
package com.mitaza.runpay.ui.servercard;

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
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class ServerCardOrderFragment_ViewBinding implements Unbinder {
  private ServerCardOrderFragment target;

  private View emptyView;

  @UiThread
  public ServerCardOrderFragment_ViewBinding(ServerCardOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    // Binds the view with id refresh into rlRefresh, whose name differs from the id, and requires
    // its type to be VerticalSwipeRefreshLayout.
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerCardOrderFragment target = this.target;
    // Throws on a repeated call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.item_recycler = null;

    // Detaching the listener drops the reference to the fragment that the anonymous class holds.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
