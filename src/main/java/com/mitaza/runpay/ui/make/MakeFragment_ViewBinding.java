/*
 * Wires a MakeFragment to its inflated layout. The constructor looks up each required view by id
 * under source, casts it to the field's type and stores it in the fragment. It also registers a
 * debounced click listener on twelve views, and every one of them forwards to
 * target.onViewClicked. Those clickable views are also kept in this class, so that unbind can
 * detach their listeners later. unbind must run once after construction: it nulls the fragment's
 * view fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.mitaza.runpay.ui.make;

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

public class MakeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and a second unbind call is detected by
   * that null.
   */
  private MakeFragment target;

  /**
   * These references exist only so unbind can clear their listeners. menuType1, menuType3,
   * menuType4, makeMenu and tab1 to tab5 have no fragment field, so these references are the only
   * handle on them here.
   */
  private View emptyView;
  private View tab1View;
  private View tab2View;
  private View tab3View;
  private View tab4View;
  private View tab5View;
  private View makeFeeLayoutView;
  private View menuType2View;
  private View menuType1View;
  private View menuType3View;
  private View menuType4View;
  private View makeMenuView;

  /**
   * Runs on the UI thread, with source as the fragment's root view. If an id is missing from the
   * layout, findRequiredView throws. If a view has the wrong class, castView throws. In both cases
   * the quoted description names the field or method in the error message.
   */
  @UiThread
  public MakeFragment_ViewBinding(final MakeFragment target, View source) {
    this.target = target;

    View view;
    // empty is both a field and a click target, so its view is fetched once, cast into the field
    // and also kept in emptyView for unbind.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to this one handler, which receives the tapped view as p0 and
        // can tell the views apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.makeBanner = Utils.findRequiredViewAsType(source, R.id.make_banner, "field 'makeBanner'", Banner.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.goods_fee_list = Utils.findRequiredViewAsType(source, R.id.goods_fee_list, "field 'goods_fee_list'", MyGridView.class);
    target.goods_recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goods_recyclerView'", RecyclerView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goodsLayout, "field 'goodsLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.makeFeeLayout, "field 'makeFeeLayout' and method 'onViewClicked'");
    target.makeFeeLayout = Utils.castView(view, R.id.makeFeeLayout, "field 'makeFeeLayout'", AutoLinearLayout.class);
    makeFeeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feeTip = Utils.findRequiredViewAsType(source, R.id.feeTip, "field 'feeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menuType2, "field 'menuType2' and method 'onViewClicked'");
    target.menuType2 = Utils.castView(view, R.id.menuType2, "field 'menuType2'", LinearLayout.class);
    menuType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1Text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2Text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3Text, "field 'tab3Text'", TextView.class);
    target.tab4Text = Utils.findRequiredViewAsType(source, R.id.tab4Text, "field 'tab4Text'", TextView.class);
    target.tab5Text = Utils.findRequiredViewAsType(source, R.id.tab5Text, "field 'tab5Text'", TextView.class);
    // The tab underline views are bound as plain View, so no type check is made on them.
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1Line, "field 'tab1Line'");
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2Line, "field 'tab2Line'");
    target.tab3Line = Utils.findRequiredView(source, R.id.tab3Line, "field 'tab3Line'");
    target.tab4Line = Utils.findRequiredView(source, R.id.tab4Line, "field 'tab4Line'");
    target.tab5Line = Utils.findRequiredView(source, R.id.tab5Line, "field 'tab5Line'");
    // From here on only click listeners are bound. The found view goes straight into this class's
    // reference, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.menuType1, "method 'onViewClicked'");
    menuType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuType3, "method 'onViewClicked'");
    menuType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuType4, "method 'onViewClicked'");
    menuType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeMenu, "method 'onViewClicked'");
    makeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "method 'onViewClicked'");
    tab5View = view;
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
    MakeFragment target = this.target;
    // A null target means unbind has already run. Without this check, a second call would fail
    // with a NullPointerException on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above trips on any later call even if a
    // step below throws.
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.app_bar = null;
    target.makeBanner = null;
    target.rlRefresh = null;
    target.goods_fee_list = null;
    target.goods_recyclerView = null;
    target.goodsLayout = null;
    target.makeFeeLayout = null;
    target.feeTip = null;
    target.menuType2 = null;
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

    // The listeners are removed, not just dropped, because each anonymous listener holds the
    // fragment, and the views can outlive this binding.
    emptyView.setOnClickListener(null);
    emptyView = null;
    makeFeeLayoutView.setOnClickListener(null);
    makeFeeLayoutView = null;
    menuType2View.setOnClickListener(null);
    menuType2View = null;
    menuType1View.setOnClickListener(null);
    menuType1View = null;
    menuType3View.setOnClickListener(null);
    menuType3View = null;
    menuType4View.setOnClickListener(null);
    menuType4View = null;
    makeMenuView.setOnClickListener(null);
    makeMenuView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
    tab5View.setOnClickListener(null);
    tab5View = null;
  }
}
