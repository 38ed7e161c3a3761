/*
 * Connects the activity's annotated fields and click methods to the views of its layout. The
 * constructor finds each view by resource id and assigns it to the matching field. It attaches
 * debounced click listeners that call onRefresh, onBack, onSearch and onCollect, keeping those
 * clicked views so unbind can detach them. unbind nulls every bound field and removes the
 * listeners, and may run only once.
 */
package com.mitaza.runpay.ui.shop.menu;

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

public class ShopMenuActivity_ViewBinding implements Unbinder {
  private ShopMenuActivity target;

  private View viewEmpty;

  private View viewBack;

  private View viewSearch;

  private View viewCollect;

  @UiThread
  public ShopMenuActivity_ViewBinding(ShopMenuActivity target) {
    // Binding from an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMenuActivity_ViewBinding(final ShopMenuActivity target, View source) {
    this.target = target;

    View view;
    // The empty layout is both a field and the refresh click target, so it is looked up once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.head_recycler = Utils.findRequiredViewAsType(source, R.id.head_recycler, "field 'head_recycler'", RecyclerView.class);
    target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.right_recycler, "field 'rightRecycler'", RecyclerView.class);
    target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'leftRecycler'", RecyclerView.class);
    target.emptyShopLayout = Utils.findRequiredViewAsType(source, R.id.emptyShopLayout, "field 'emptyShopLayout'", LinearLayout.class);
    target.empty_shop_icon = Utils.findRequiredViewAsType(source, R.id.empty_shop_icon, "field 'empty_shop_icon'", ImageView.class);
    target.empty_shop_tv = Utils.findRequiredViewAsType(source, R.id.empty_shop_tv, "field 'empty_shop_tv'", TextView.class);
    // The back, search and collect views are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_collect, "method 'onCollect'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.head_recycler = null;
    target.rightRecycler = null;
    target.leftRecycler = null;
    target.emptyShopLayout = null;
    target.empty_shop_icon = null;
    target.empty_shop_tv = null;

    // Removing the listeners drops their references to the activity; the view fields are then
    // nulled.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
  }
}
