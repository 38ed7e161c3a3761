/*
 * Connects TeachingVideoFragment2's annotated fields to views found under a layout root, and
 * routes clicks on the empty panel to onRefresh. The constructor looks up each id and fails if a
 * required view is missing or has the wrong type. It stores the empty view in view7f0902da so that
 * unbind can later detach its click listener. unbind clears every bound field and may run only
 * once per instance.
 */
package com.mitaza.runpay.ui.playvideo;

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

public class TeachingVideoFragment2_ViewBinding implements Unbinder {
  private TeachingVideoFragment2 target;

  private View view7f0902da;

  @UiThread
  public TeachingVideoFragment2_ViewBinding(final TeachingVideoFragment2 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the empty field and its click binding, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so
    // rapid taps do not start overlapping fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingVideoFragment2 target = this.target;
    // target is nulled by the first unbind, so any second call lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.item_recycler = null;

    // The click listener is removed from the stored view so that it no longer holds a reference to
    // the fragment.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
