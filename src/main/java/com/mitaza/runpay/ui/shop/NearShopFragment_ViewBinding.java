/*
 * Connects NearShopFragment to its inflated layout with Butter Knife. The constructor finds each
 * view in the source view by resource ID, checks its type, stores it in a field of the fragment,
 * and attaches debounced click listeners that all forward to the fragment's single onViewClicked
 * method. The click views are also kept in this object, so unbind can later null the fragment's
 * view fields, detach every listener, and drop the fragment reference. unbind must be called once,
 * after the constructor; a second call throws.
 */
package com.mitaza.runpay.ui.shop;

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

import com.google.android.material.appbar.AppBarLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class NearShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that
   * the bindings are already cleared.
   */
  private NearShopFragment target;

  /**
   * The views that received click listeners are kept here so unbind can remove those listeners
   * even though some of these views are not stored on the fragment.
   */
  private View emptyClickView;

  private View shopScanClickView;
  private View shopBillClickView;
  private View shopRegisterClickView;
  private View selectAddressLayoutClickView;
  private View shopMenuClickView;

  private View tab1ClickView;
  private View tab2ClickView;
  private View tab3ClickView;
  private View tab4ClickView;
  private View tab5ClickView;

  private View btMoreClickView;

  /**
   * Must run on the main thread; findRequiredView throws IllegalStateException with the given
   * description if an ID is missing from the layout, so a layout change that drops any of these
   * IDs fails here at bind time.
   */
  @UiThread
  public NearShopFragment_ViewBinding(final NearShopFragment target, View source) {
    this.target = target;

    View view;
    // The empty view is both a fragment field and a click target, which is why its description
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    // castView throws if the view with this ID is not a LinearLayout, so changing its type in the
    // layout requires changing the field type as well.
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyClickView = view;
    // The debouncing listener drops a second click that arrives before the main loop re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    // The field name does not match the layout ID make_banner; renaming either side must keep this
    // mapping in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.make_banner, "field 'banner'", Banner.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    // Bound to goods_fee_list despite the field being named goods_shop_list, so the layout ID, not
    // the field name, decides which view is bound.
    target.goods_shop_list = Utils.findRequiredViewAsType(source, R.id.goods_fee_list, "field 'goods_shop_list'", MyGridView.class);
    target.shop_recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'shop_recyclerView'", RecyclerView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shopLayout, "field 'shopLayout'", AutoLinearLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", AutoLinearLayout.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddress'", TextView.class);
    target.activityTip = Utils.findRequiredViewAsType(source, R.id.activityTip, "field 'activityTip'", TextView.class);
    target.addressTip = Utils.findRequiredViewAsType(source, R.id.addressTip, "field 'addressTip'", TextView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1Text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2Text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3Text, "field 'tab3Text'", TextView.class);
    target.tab4Text = Utils.findRequiredViewAsType(source, R.id.tab4Text, "field 'tab4Text'", TextView.class);
    target.tab5Text = Utils.findRequiredViewAsType(source, R.id.tab5Text, "field 'tab5Text'", TextView.class);
    // The five tab lines are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1Line, "field 'tab1Line'");
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2Line, "field 'tab2Line'");
    target.tab3Line = Utils.findRequiredView(source, R.id.tab3Line, "field 'tab3Line'");
    target.tab4Line = Utils.findRequiredView(source, R.id.tab4Line, "field 'tab4Line'");
    target.tab5Line = Utils.findRequiredView(source, R.id.tab5Line, "field 'tab5Line'");

    // This view and the ones after it are bound only for clicks; the fragment gets no field for
    // them, so the local reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.shopScan, "method 'onViewClicked'");
    shopScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopBill, "method 'onViewClicked'");
    shopBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopRegister, "method 'onViewClicked'");
    shopRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.selectAddressLayout, "method 'onViewClicked'");
    selectAddressLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopMenu, "method 'onViewClicked'");
    shopMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // All five tabs and the other click views share one handler, so onViewClicked has to tell them
    // apart from the view it is passed.
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    tab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tab5, "method 'onViewClicked'");
    tab5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.bt_more, "method 'onViewClicked'");
    btMoreClickView = view;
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
    // The field is read into a local and cleared first, so the rest of unbind works on the local
    // while any later call sees null and fails fast.
    NearShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views of a layout that is
    // being torn down.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.app_bar = null;
    target.banner = null;
    target.rlRefresh = null;
    target.goods_shop_list = null;
    target.shop_recyclerView = null;
    target.shopLayout = null;
    target.activityLayout = null;
    target.locationAddress = null;
    target.activityTip = null;
    target.addressTip = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.tab4Text = null;
    target.tab5Text = null;
    target.tab1Line = null;
    target.tab2Line = null;
    target.tab3Line = null;
    target.tab4Line = null;
    target.tab5Line = null;

    // Each listener captures the fragment, so detaching it lets the view hierarchy be released
    // independently of the fragment; a null click view here would mean the constructor never
    // completed.
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;

    shopScanClickView.setOnClickListener(null);
    shopScanClickView = null;
    shopBillClickView.setOnClickListener(null);
    shopBillClickView = null;
    shopRegisterClickView.setOnClickListener(null);
    shopRegisterClickView = null;
    selectAddressLayoutClickView.setOnClickListener(null);
    selectAddressLayoutClickView = null;
    shopMenuClickView.setOnClickListener(null);
    shopMenuClickView = null;

    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
    tab4ClickView.setOnClickListener(null);
    tab4ClickView = null;
    tab5ClickView.setOnClickListener(null);
    tab5ClickView = null;

    btMoreClickView.setOnClickListener(null);
    btMoreClickView = null;
  }
}
