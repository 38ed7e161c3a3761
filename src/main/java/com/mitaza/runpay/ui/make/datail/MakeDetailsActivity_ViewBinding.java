/*
 * Connects MakeDetailsActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields and installs click listeners, and unbind later undoes both
 * steps. Lookups go through Utils, which fails with an exception naming the field or method when a
 * view is missing or has the wrong class. A layout change that drops or retypes one of these ids
 * therefore breaks screen start-up instead of leaving a null field. Nine views get debounced
 * listeners: the empty view calls onRefresh and the other eight all call onViewClicked with the
 * tapped view. The constructor runs first, and unbind may run only once after it.
 */
package com.mitaza.runpay.ui.make.datail;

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
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.SmartScrollView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the bound activity and every view that has a listener, so unbind can clear the fields and
 * detach the listeners; target becomes null after unbind, which marks the binding as spent.
 */
public class MakeDetailsActivity_ViewBinding implements Unbinder {
  private MakeDetailsActivity target;

  /**
   * Each View field here is kept only so unbind can remove its listener; six of them (bt_back,
   * make_details_close and the four layouts) are not stored in the activity at all.
   */
  private View emptyView;

  private View btBugNowView;

  private View btRunBugView;

  private View btBackView;

  private View makeDetailsCloseView;

  private View makeServiceLayoutView;

  private View makeCollectLayoutView;

  private View makeCommentLayoutView;

  private View parameterLayoutView;

  @UiThread
  public MakeDetailsActivity_ViewBinding(MakeDetailsActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window;
    // call it only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeDetailsActivity_ViewBinding(final MakeDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a listener, because the same View is cast
    // into the activity's field and also kept here for unbind.
    View view;
    // The description string is the text the thrown error reports if R.id.empty is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // Tapping the empty-state layout calls onRefresh; the debouncing listener drops a repeat tap
    // that arrives before it re-enables, so a double tap gives one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Views from here to make_collect_text are only assigned, with no listener;
    // findRequiredViewAsType both finds and checks the class, so a view at
    // make_details_head_banner that is not a Banner fails here.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.make_details_title_layout, "field 'titleLayout'", AutoLinearLayout.class);
    target.dataSv = Utils.findRequiredViewAsType(source, R.id.make_details_data_sv, "field 'dataSv'", SmartScrollView.class);
    target.makeDetailsTablayout = Utils.findRequiredViewAsType(source, R.id.make_details_tablayout, "field 'makeDetailsTablayout'", EnhanceTabLayout.class);
    target.make_comment_list = Utils.findRequiredViewAsType(source, R.id.make_comment_list, "field 'make_comment_list'", MyListView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.make_details_head_banner, "field 'banner'", Banner.class);
    target.bannerIndex = Utils.findRequiredViewAsType(source, R.id.bannerIndex, "field 'bannerIndex'", TextView.class);
    // Field name and id differ here: bannerImgCount is bound to R.id.ImgCount, so a renamed id in
    // the layout must be matched in this line.
    target.bannerImgCount = Utils.findRequiredViewAsType(source, R.id.ImgCount, "field 'bannerImgCount'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskSubheading = Utils.findRequiredViewAsType(source, R.id.taskSubheading, "field 'taskSubheading'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.sportPrice = Utils.findRequiredViewAsType(source, R.id.sportPrice, "field 'sportPrice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.goodsOrderAmount = Utils.findRequiredViewAsType(source, R.id.goodsOrderAmount, "field 'goodsOrderAmount'", TextView.class);
    target.makeDetailsToComment = Utils.findRequiredViewAsType(source, R.id.make_details_to_comment, "field 'makeDetailsToComment'", TextView.class);
    target.headTaskImg = Utils.findRequiredViewAsType(source, R.id.make_details_head_task_img, "field 'headTaskImg'", ImageView.class);
    target.payMoney1 = Utils.findRequiredViewAsType(source, R.id.payMoney1, "field 'payMoney1'", TextView.class);
    target.payMoney2 = Utils.findRequiredViewAsType(source, R.id.payMoney2, "field 'payMoney2'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.makeDetailsWeblayout = Utils.findRequiredViewAsType(source, R.id.make_details_weblayout, "field 'makeDetailsWeblayout'", LinearLayout.class);
    target.make_collect_img = Utils.findRequiredViewAsType(source, R.id.make_collect_img, "field 'make_collect_img'", ImageView.class);
    target.make_collect_text = Utils.findRequiredViewAsType(source, R.id.make_collect_text, "field 'make_collect_text'", TextView.class);
    // bt_bug_now and bt_run_bug are both stored in the activity and both go to onViewClicked,
    // which receives the button itself as p0 and must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.bt_bug_now, "field 'bt_bug_now' and method 'onViewClicked'");
    target.bt_bug_now = Utils.castView(view, R.id.bt_bug_now, "field 'bt_bug_now'", LinearLayout.class);
    btBugNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_run_bug, "field 'bt_run_bug' and method 'onViewClicked'");
    target.bt_run_bug = Utils.castView(view, R.id.bt_run_bug, "field 'bt_run_bug'", LinearLayout.class);
    btRunBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are found but neither cast nor stored in the activity; only the listener
    // is set, so the activity sees them only as the p0 argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_details_close, "method 'onViewClicked'");
    makeDetailsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_service_layout, "method 'onViewClicked'");
    makeServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_collect_layout, "method 'onViewClicked'");
    makeCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_comment_layout, "method 'onViewClicked'");
    makeCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parameterLayout, "method 'onViewClicked'");
    parameterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeDetailsActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding spent even if a later step throws.
    this.target = null;

    // After this, activity code reading any of these fields gets null, so they must not be used
    // once unbind has run.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.tipLayout = null;
    target.titleLayout = null;
    target.dataSv = null;
    target.makeDetailsTablayout = null;
    target.make_comment_list = null;
    target.commentLayout = null;
    target.banner = null;
    target.bannerIndex = null;
    target.bannerImgCount = null;
    target.goodsName = null;
    target.taskName = null;
    target.taskSubheading = null;
    target.marketPrice = null;
    target.sportPrice = null;
    target.freight = null;
    target.goodsOrderAmount = null;
    target.makeDetailsToComment = null;
    target.headTaskImg = null;
    target.payMoney1 = null;
    target.payMoney2 = null;
    target.detailLayout = null;
    target.detailTv = null;
    target.makeDetailsWeblayout = null;
    target.make_collect_img = null;
    target.make_collect_text = null;
    target.bt_bug_now = null;
    target.bt_run_bug = null;

    // Each listener holds target, so it is removed before its reference is dropped; otherwise a
    // late click could still call onRefresh or onViewClicked on the unbound activity.
    emptyView.setOnClickListener(null);
    emptyView = null;
    btBugNowView.setOnClickListener(null);
    btBugNowView = null;
    btRunBugView.setOnClickListener(null);
    btRunBugView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    makeDetailsCloseView.setOnClickListener(null);
    makeDetailsCloseView = null;
    makeServiceLayoutView.setOnClickListener(null);
    makeServiceLayoutView = null;
    makeCollectLayoutView.setOnClickListener(null);
    makeCollectLayoutView = null;
    makeCommentLayoutView.setOnClickListener(null);
    makeCommentLayoutView = null;
    parameterLayoutView.setOnClickListener(null);
    parameterLayoutView = null;
  }
}
