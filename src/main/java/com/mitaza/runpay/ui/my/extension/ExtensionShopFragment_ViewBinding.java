/*
 * Binds the shop fragment's views with ButterKnife. The constructor looks up each required view
 * under the given root and stores it in the fragment's fields. It also routes taps on the
 * empty-state layout to the fragment's onRefresh. unbind nulls those fields and detaches the click
 * listener. It may run only once per binding object, because a second call finds target already
 * cleared and throws.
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
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ExtensionShopFragment_ViewBinding implements Unbinder {
  private ExtensionShopFragment target;

  /**
   * Keeps the empty-state layout after the fragment's own field is nulled, so unbind can still
   * remove its click listener.
   */
  private View view7f0902da;

  @UiThread
  public ExtensionShopFragment_ViewBinding(final ExtensionShopFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent under source, so a layout missing any of these
    // ids fails while binding instead of leaving a null field.
    View view =
        Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener filters rapid repeat taps, so a quick burst on the empty view does
    // not start several refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", AutoLinearLayout.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottomTip, "field 'bottomTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw.
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.itemRecyclerView = null;
    target.rlRefresh = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.bottomTip = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
