/*
 * Connects the category shop list screen to ShopCategoryActivity. The title, category name, list,
 * pull-to-refresh, scroll view and empty-state pieces become fields. Four views (empty, scan,
 * register and bill) send taps to onViewClicked. The empty view is the only one that is both a
 * field and a click source, so it is fetched once and cast. unbind nulls the nine fields, detaches
 * the four listeners and throws if run twice.
 */
package com.mitaza.runpay.ui.shop.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

/**
 * Binds the category shop list (shop_categry_view) and routes scan, register, bill and the empty view to onViewClicked.
 */
public class ShopCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ShopCategoryActivity target;

  private View viewShopScan;

  private View viewEmpty;

  private View viewShopRegister;

  private View viewShopBill;

  @UiThread
  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target) {
    // Binds against the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCategoryActivity_ViewBinding(final ShopCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.shop_recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'shop_recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    // The lookup fails if the view at down_refresh is not a VerticalSwipeRefreshLayout.
    target.down_refresh = Utils.findRequiredViewAsType(source, R.id.down_refresh, "field 'down_refresh'", VerticalSwipeRefreshLayout.class);
    // The message names both the field and the method, so a missing empty view reports both uses.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    viewEmpty = view;
    // Tapping the empty view reaches the same onViewClicked as the buttons, with the empty layout
    // as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // shopScan, shopRegister and shopBill are not stored on the activity; only this binding keeps
    // them, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.shopScan, "method 'onViewClicked'");
    viewShopScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopRegister, "method 'onViewClicked'");
    viewShopRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopBill, "method 'onViewClicked'");
    viewShopBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryActivity target = this.target;
    // Guards against a double unbind, after which the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.categoryName = null;
    target.shop_recyclerView = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.down_refresh = null;
    target.empty = null;
    target.empty_icon = null;
    target.scrollView = null;

    // Each listener holds the activity through target, so leaving one attached could keep the
    // screen in memory after it is gone.
    viewShopScan.setOnClickListener(null);
    viewShopScan = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewShopRegister.setOnClickListener(null);
    viewShopRegister = null;
    viewShopBill.setOnClickListener(null);
    viewShopBill = null;
  }
}
