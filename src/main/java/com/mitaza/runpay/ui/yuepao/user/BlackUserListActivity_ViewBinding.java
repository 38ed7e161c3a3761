/*
 * Connects BlackUserListActivity's annotated fields to the views with matching ids in its layout,
 * and sends taps on the empty view to onRefresh. The constructors look up every view at once.
 * unbind nulls each field and removes the click listener, and it may run only once.
 */
package com.mitaza.runpay.ui.yuepao.user;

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

public class BlackUserListActivity_ViewBinding implements Unbinder {
  private BlackUserListActivity target;

  /**
   * Keeps the empty view so that unbind can still remove its click listener after the target's
   * field has been nulled.
   */
  private View view7f0902da;

  @UiThread
  public BlackUserListActivity_ViewBinding(BlackUserListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackUserListActivity_ViewBinding(final BlackUserListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one quick
    // double tap calls onRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackUserListActivity target = this.target;
    // target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.rlRefresh = null;
    target.item_list = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
