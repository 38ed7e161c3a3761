/*
 * Connects the activity goods grid to ShopMoreActivity: seven views become fields, and a tap on
 * the empty view calls onRefresh with no argument. Only that one listener exists, so unbind
 * detaches just it after nulling the fields.
 */
package com.mitaza.runpay.ui.shop.search;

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

/**
 * Binds the activity goods grid (shop_activity_more_view); a tap on the empty view reloads through onRefresh.
 */
public class ShopMoreActivity_ViewBinding implements Unbinder {
  private ShopMoreActivity target;

  /**
   * Kept only so unbind can remove the empty view's listener.
   */
  private View viewEmpty;

  @UiThread
  public ShopMoreActivity_ViewBinding(ShopMoreActivity target) {
    // The decor view must already contain the layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMoreActivity_ViewBinding(final ShopMoreActivity target, View source) {
    this.target = target;

    View view;
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    viewEmpty = view;
    // The tap ignores the clicked view and calls onRefresh directly; debouncing still stops a
    // double tap from reloading twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    // bt_back is stored but gets no listener from this binding.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.common_list = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'common_list'", RecyclerView.class);
    target.down_refresh = Utils.findRequiredViewAsType(source, R.id.down_refresh, "field 'down_refresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMoreActivity target = this.target;
    // Throws on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_icon = null;
    target.empty = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.common_list = null;
    target.down_refresh = null;

    // Removing the listener releases its hold on the activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
  }
}
