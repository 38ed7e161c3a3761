/*
 * Binds the fields of a ShopDetailsActivity to views found by resource id under one root view, and
 * attaches click listeners that forward to the activity's onRefresh or onViewClicked. The
 * constructor does all lookups and listener setup in one pass, and each required lookup throws if
 * its id is absent from the layout. Each view that gets a listener is also kept in a view field of
 * this binding, so that unbind can detach the listener later. unbind clears the activity's view
 * fields and those listeners, and it may succeed only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.custom.MyListView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The target field doubles as the bound/unbound flag: it is non-null from construction until the
 * first unbind.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * Each view field below holds one clickable view looked up in the constructor, kept only so
   * unbind can remove its listener afterwards.
   */
  private View view7f0902da;

  private View view7f090125;

  private View view7f090207;

  private View view7f090102;

  private View view7f09010f;

  private View view7f090105;

  private View view7f090711;

  private View view7f0901ab;

  private View view7f090361;

  private View view7f090126;

  private View view7f090127;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id in it can be
    // found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the id is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    // The same view object serves both as the activity's empty field and as a click target, so it
    // is stored here as well as on the target.
    view7f0902da = view;
    // Each listener runs on the main thread and captures the final target, which is why unbind
    // must remove it to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
    target.shop_goods_list = Utils.findRequiredViewAsType(source, R.id.shop_goods_list, "field 'shop_goods_list'", MyGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Lookups go by id, not by field name, so the banner field is bound to the shop_pic_banner
    // view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.shop_pic_banner, "field 'banner'", Banner.class);
    target.bannerIndex = Utils.findRequiredViewAsType(source, R.id.bannerIndex, "field 'bannerIndex'", TextView.class);
    // Likewise bannerImgCount is filled from the ImgCount id.
    target.bannerImgCount = Utils.findRequiredViewAsType(source, R.id.ImgCount, "field 'bannerImgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_collect, "field 'bt_collect' and method 'onViewClicked'");
    target.bt_collect = Utils.castView(view, R.id.bt_collect, "field 'bt_collect'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the activity can tell, by its id, which of the
        // many shared onViewClicked sources fired.
        target.onViewClicked(clickedView);
      }
    });
    target.shop_comment_list = Utils.findRequiredViewAsType(source, R.id.shop_comment_list, "field 'shop_comment_list'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", AutoLinearLayout.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.businessIcon = Utils.findRequiredViewAsType(source, R.id.businessIcon, "field 'businessIcon'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.businessName, "field 'businessName'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", LinearLayout.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", LinearLayout.class);
    target.businessSynopsis = Utils.findRequiredViewAsType(source, R.id.businessSynopsis, "field 'businessSynopsis'", TextView.class);
    target.shopDateTime = Utils.findRequiredViewAsType(source, R.id.shopDateTime, "field 'shopDateTime'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.shopAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.shopAppraiseLevel, "field 'shopAppraiseLevel'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.commentBottomLayout = Utils.findRequiredViewAsType(source, R.id.commentBottomLayout, "field 'commentBottomLayout'", AutoLinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", AutoLinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", AutoLinearLayout.class);
    // This view has no matching activity field; only the listener is attached, so the binding's
    // own field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bt_No, "method 'onViewClicked'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Pay, "method 'onViewClicked'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapNav, "method 'onViewClicked'");
    view7f090711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhone, "method 'onViewClicked'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsLayout, "method 'onViewClicked'");
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment1, "method 'onViewClicked'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment2, "method 'onViewClicked'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind, or one on an instance whose target was cleared, fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as unbound even though the rest of the method still
    // uses the local copy.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; code that
    // reads these fields later gets null.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.emptyLayout = null;
    target.tabLayout = null;
    target.shop_goods_list = null;
    target.scrollView = null;
    target.banner = null;
    target.bannerIndex = null;
    target.bannerImgCount = null;
    target.bt_collect = null;
    target.shop_comment_list = null;
    target.commentLayout = null;
    target.businessIcon = null;
    target.businessName = null;
    target.label1 = null;
    target.label2 = null;
    target.businessSynopsis = null;
    target.shopDateTime = null;
    target.address = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.shopAppraiseLevel = null;
    target.distance = null;
    target.commentBottomLayout = null;
    target.layout1 = null;
    target.layout2 = null;

    // Setting each listener to null releases the anonymous listener and with it the captured
    // activity, then the view reference itself is dropped.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090711.setOnClickListener(null);
    view7f090711 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
