/*
 * Connects ReChargeOrderActivity's annotated fields to the views of its layout and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type, and wires clicks on the empty view to onRefresh. unbind clears the fields and removes that
 * listener, and it may be called only once.
 */
package com.mitaza.runpay.ui.my.order;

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

public class ReChargeOrderActivity_ViewBinding implements Unbinder {
  private ReChargeOrderActivity target;
  private View view7f0902da;

  @UiThread
  public ReChargeOrderActivity_ViewBinding(ReChargeOrderActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeOrderActivity_ViewBinding(final ReChargeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    // The empty view is both a field and the click source for onRefresh, so it is also kept in
    // view7f0902da for unbind.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so rapid taps
    // trigger a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rlRefresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeOrderActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.rlRefresh = null;
    target.item_list = null;

    // Detaching the listener stops it from calling onRefresh on the released activity.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
