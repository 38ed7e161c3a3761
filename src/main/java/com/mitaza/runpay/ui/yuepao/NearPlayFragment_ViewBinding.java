/*
 * Butter Knife binding for NearPlayFragment: the constructor looks up each required view in the
 * inflated layout, stores it in the fragment's fields and attaches debounced click listeners. A
 * click on the empty panel calls onRefresh and a click on bt_Line calls onLine. unbind nulls those
 * fields and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.mitaza.runpay.ui.yuepao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class NearPlayFragment_ViewBinding implements Unbinder {
  private NearPlayFragment target;

  /**
   * Kept so that unbind can remove the empty panel's click listener.
   */
  private View emptyView;

  private View lineView;

  @UiThread
  public NearPlayFragment_ViewBinding(final NearPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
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
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_Line, "method 'onLine'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearPlayFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.item_list = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
