/*
 * Connects NearUserInfoFragment's annotated fields to views in the root view the caller passes in,
 * and sends taps on the empty view to onRefresh. There is only the constructor that takes a root
 * view, because a fragment has no window to search. unbind nulls every field and removes the click
 * listener, and it may run only once.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyListView;

public class NearUserInfoFragment_ViewBinding implements Unbinder {
  private NearUserInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the empty view after the target's field
   * is cleared.
   */
  private View view7f0902da;

  @UiThread
  public NearUserInfoFragment_ViewBinding(final NearUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // Repeated taps in quick succession reach onRefresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearUserInfoFragment target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.scrollView = null;
    target.item_list = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
