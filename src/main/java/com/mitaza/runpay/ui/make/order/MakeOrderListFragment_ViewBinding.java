/*
 * Binds the order-list fragment's layout views to its fields and routes clicks on the empty-state
 * container to the fragment's onRefresh. The constructor looks up each required view by id in the
 * given root and casts it to the field's type. unbind undoes this by nulling the fields and
 * detaching the click listener. A binding can be unbound only once.
 */
package com.mitaza.runpay.ui.make.order;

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

public class MakeOrderListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; cleared by unbind, and its null value marks the binding as already
   * released.
   */
  private MakeOrderListFragment target;

  /**
   * Kept apart from target.empty so unbind can still remove the click listener after the
   * fragment's fields have been nulled.
   */
  private View emptyView;

  @UiThread
  public MakeOrderListFragment_ViewBinding(final MakeOrderListFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming this description if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // A debounced listener, so rapid repeated taps on the empty state do not fire several reloads
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.make_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.makeList = Utils.findRequiredViewAsType(source, R.id.make_item_list, "field 'makeList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.makeList = null;
    target.scrollView = null;

    // The listener is detached here so the view no longer calls into the fragment after unbinding.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
