/*
 * Binds `TransactionActivity`'s view fields by id and routes clicks on the empty view to its
 * `onRefresh`, and `unbind` reverses this. The single-argument constructor searches from the
 * window's decor view, so the layout must already be set. `unbind` nulls every bound field and
 * removes the click listener.
 */
package com.mitaza.runpay.ui.message;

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

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  /**
   * Kept so `unbind` can remove the click listener after `target.empty` has been set to null.
   */
  private View emptyView;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup of the `empty` view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps do not start several reloads.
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
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionActivity target = this.target;
    // `target` is cleared on the first call, so a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;
    target.rlRefresh = null;

    // Uses the saved view because the target's field was already set to null above.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
