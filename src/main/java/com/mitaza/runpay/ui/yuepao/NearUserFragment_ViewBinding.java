/*
 * Binds the fragment's views and click handlers from its root view, and undoes both later. The
 * constructor looks up each required view, casts it and writes it into the fragment's fields, then
 * attaches debounced click listeners that call the fragment's handler methods. It keeps the
 * clicked views so that unbind can detach their listeners. unbind clears the target first, so a
 * second call throws.
 */
package com.mitaza.runpay.ui.yuepao;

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

import com.google.android.material.appbar.AppBarLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class NearUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private NearUserFragment target;

  /**
   * Views with click listeners are kept only so that unbind can remove those listeners.
   */
  private View emptyView;

  private View menuView;

  private View lineView;

  private View tap1View;

  private View tap2View;

  @UiThread
  public NearUserFragment_ViewBinding(final NearUserFragment target, View source) {
    this.target = target;

    View view;
    // The empty view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", RecyclerView.class);
    target.nearTip = Utils.findRequiredViewAsType(source, R.id.nearTip, "field 'nearTip'", TextView.class);
    target.activityTip = Utils.findRequiredViewAsType(source, R.id.activityTip, "field 'activityTip'", TextView.class);
    target.nearUserTip = Utils.findRequiredViewAsType(source, R.id.nearUserTip, "field 'nearUserTip'", TextView.class);
    // These views are click targets only; no field receives them.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Line, "method 'onLine'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearTap1, "method 'onTap1'");
    tap1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTap1();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearTap2, "method 'onTap2'");
    tap2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTap2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearUserFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.app_bar = null;
    target.rlRefresh = null;
    target.item_list = null;
    target.nearTip = null;
    target.activityTip = null;
    target.nearUserTip = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    tap1View.setOnClickListener(null);
    tap1View = null;
    tap2View.setOnClickListener(null);
    tap2View = null;
  }
}
