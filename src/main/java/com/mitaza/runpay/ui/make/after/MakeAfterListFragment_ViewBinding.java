/*
 * A Butter Knife binding: it finds the fragment's views inside the given source view, assigns them
 * to its fields, and sends taps on the empty container to OnRefresh. unbind nulls every field,
 * detaches that click listener, and may run only once.
 */
package com.mitaza.runpay.ui.make.after;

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

public class MakeAfterListFragment_ViewBinding implements Unbinder {
  private MakeAfterListFragment target;

  private View emptyView;

  @UiThread
  public MakeAfterListFragment_ViewBinding(final MakeAfterListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the empty field and the click target. The view is kept in emptyView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'OnRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // Taps go through Butter Knife's DebouncingOnClickListener, which filters rapid repeat clicks
    // before calling OnRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.make_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.makeList = Utils.findRequiredViewAsType(source, R.id.make_item_list, "field 'makeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAfterListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.scrollView = null;
    target.makeList = null;

    // The listener is removed so the empty view no longer refers to the fragment once the bindings
    // are cleared.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
