/*
 * Butter Knife binding for ShopMoreGoodsActivity: the constructor finds each bound id under a root
 * view and assigns the view, type-checked, to the matching activity field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as that root, so
 * it has to run after the layout has been set.
 */
package com.mitaza.runpay.ui.shop.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopMoreGoodsActivity_ViewBinding implements Unbinder {
  private ShopMoreGoodsActivity target;

  @UiThread
  public ShopMoreGoodsActivity_ViewBinding(ShopMoreGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, and the quoted
   * field name goes into that error message.
   */
  @UiThread
  public ShopMoreGoodsActivity_ViewBinding(ShopMoreGoodsActivity target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.down_refresh = Utils.findRequiredViewAsType(source, R.id.down_refresh, "field 'down_refresh'", VerticalSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", MyListView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.goodNum, "field 'goodNum'", TextView.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws IllegalStateException; then
   * each bound field is nulled so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopMoreGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.flowLayout = null;
    target.down_refresh = null;
    target.scrollView = null;
    target.shopList = null;
    target.goodNum = null;
  }
}
