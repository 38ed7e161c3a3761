/*
 * Connects TeachingVideoFragment's annotated view fields to views found under a layout root, and
 * forwards clicks on the empty panel to its onRefresh. Each required id must exist and match the
 * declared type, or the lookup fails. The empty view is kept in view7f0902da so unbind can detach
 * its listener. unbind nulls every bound field and throws if it is called a second time.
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

public class TeachingVideoFragment_ViewBinding implements Unbinder {
  private TeachingVideoFragment target;

  private View view7f0902da;

  @UiThread
  public TeachingVideoFragment_ViewBinding(final TeachingVideoFragment target, View source) {
    this.target = target;

    View view;
    // This single lookup backs both the empty field and the onRefresh click handler.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // Debouncing drops a second tap that arrives while the previous one is still pending.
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
    TeachingVideoFragment target = this.target;
    // A second unbind finds target already nulled and fails here.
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

    // Detaching the listener keeps the view from holding a reference to the fragment after unbind.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
