/*
 * Wires a ShopGoodsDetailsActivity to its layout by finding each view by resource id under a root
 * view, casting it and storing it in the activity's fields. The empty-state layout gets a click
 * listener that calls onRefresh, and the goodsLayout view gets one that calls onMoreGoods. unbind
 * reverses this by clearing the fields and detaching both listeners, and it may run only once
 * after the constructor.
 */
package com.mitaza.runpay.ui.shop.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;
import com.youth.banner.Banner;

public class ShopGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind; a null here is how a second unbind call is
   * detected.
   */
  private ShopGoodsDetailsActivity target;

  /**
   * Kept only so unbind can detach the listeners set on the empty-state view and, below, on
   * goodsLayout.
   */
  private View emptyView;

  private View goodsLayout;

  @UiThread
  public ShopGoodsDetailsActivity_ViewBinding(ShopGoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsDetailsActivity_ViewBinding(final ShopGoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent under source, and
    // castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener drops clicks that follow one still being handled, so a fast double
    // tap calls onRefresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Each of these lookups both finds and casts, and a missing id or wrong view type throws, so
    // the layout must contain every one of them.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.shop_pic_banner, "field 'banner'", Banner.class);
    target.bannerIndex = Utils.findRequiredViewAsType(source, R.id.bannerIndex, "field 'bannerIndex'", TextView.class);
    // Field bannerImgCount is bound to the view whose id is ImgCount; the field and id names
    // differ here.
    target.bannerImgCount = Utils.findRequiredViewAsType(source, R.id.ImgCount, "field 'bannerImgCount'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goodsDescription, "field 'goodsDescription'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.businessShopIcon = Utils.findRequiredViewAsType(source, R.id.businessShopIcon, "field 'businessShopIcon'", ImageView.class);
    target.shopAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.shopAppraiseLevel, "field 'shopAppraiseLevel'", TextView.class);
    target.businessShopName = Utils.findRequiredViewAsType(source, R.id.businessShopName, "field 'businessShopName'", TextView.class);
    target.shop_goods_list = Utils.findRequiredViewAsType(source, R.id.shop_goods_list, "field 'shop_goods_list'", MyGridView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", LinearLayout.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", LinearLayout.class);
    // Only a click listener is attached here; goodsLayout has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.goodsLayout, "method 'onMoreGoods'");
    goodsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes any later unbind throw instead of
    // clearing twice.
    ShopGoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.banner = null;
    target.bannerIndex = null;
    target.bannerImgCount = null;
    target.goodsName = null;
    target.goodsDescription = null;
    target.goodsPrice = null;
    target.businessShopIcon = null;
    target.shopAppraiseLevel = null;
    target.businessShopName = null;
    target.shop_goods_list = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.label1 = null;
    target.label2 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    emptyView.setOnClickListener(null);
    emptyView = null;
    goodsLayout.setOnClickListener(null);
    goodsLayout = null;
  }
}
