/*
 * Connects MakeFeeMoreActivity's annotated fields to views found in its layout and sends clicks on
 * the empty panel to onRefresh. The constructor looks up every required view and stores it on the
 * target. unbind nulls those fields and removes the click listener, and it may run only once.
 */
package com.mitaza.runpay.ui.make.search;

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

public class MakeFeeMoreActivity_ViewBinding implements Unbinder {
  private MakeFeeMoreActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been nulled.
   */
  private View emptyView;

  @UiThread
  public MakeFeeMoreActivity_ViewBinding(MakeFeeMoreActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeFeeMoreActivity_ViewBinding(final MakeFeeMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description names the field and the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two reloads.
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
    target.down_refresh = Utils.findRequiredViewAsType(source, R.id.down_refresh, "field 'down_refresh'", VerticalSwipeRefreshLayout.class);
    target.common_list = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'common_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeFeeMoreActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.down_refresh = null;
    target.common_list = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
