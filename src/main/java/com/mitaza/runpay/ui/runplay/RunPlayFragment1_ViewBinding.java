/*
 * Binds the views of a fragment's inflated layout to the fragment's fields, and sends clicks on
 * seven views to the fragment's single onViewClicked handler. The constructor finds each required
 * view by resource id inside the source view, casts it to the field's type, and keeps its own
 * references to the clickable views. After the constructor, unbind is called once. It nulls the
 * fragment's view fields and removes every click listener the constructor set, and a second call
 * throws.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class RunPlayFragment1_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. unbind sets it to null, and a null value marks
   * the binding as already cleared.
   */
  private RunPlayFragment1 target;

  /**
   * The clickable views are held here because four of them (bt_record, GoPaly and the two layouts)
   * have no fragment field, and unbind still needs them to remove the listeners.
   */
  private View btGoLeftView;

  private View btGoRightView;

  private View btDeviceView;

  private View btRecordView;

  private View goPlayView;

  private View playVideoLayoutView;

  private View playCenterLayoutView;

  @UiThread
  public RunPlayFragment1_ViewBinding(final RunPlayFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the source tree or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", AutoLinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.runLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.runLayoutEmpty, "field 'runLayoutEmpty'", AutoLinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.TypeTip = Utils.findRequiredViewAsType(source, R.id.TypeTip, "field 'TypeTip'", TextView.class);
    target.stepDistance = Utils.findRequiredViewAsType(source, R.id.stepDistance, "field 'stepDistance'", TextView.class);
    target.stepDistanceTip = Utils.findRequiredViewAsType(source, R.id.stepDistanceTip, "field 'stepDistanceTip'", TextView.class);
    target.goPlayTip = Utils.findRequiredViewAsType(source, R.id.goPlayTip, "field 'goPlayTip'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    // The view is looked up once, then cast, so the same instance gets both the field and the
    // listener, and the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.bt_GoLeft, "field 'bt_GoLeft' and method 'onViewClicked'");
    target.bt_GoLeft = Utils.castView(view, R.id.bt_GoLeft, "field 'bt_GoLeft'", ImageView.class);
    btGoLeftView = view;
    // The debouncing listener ignores further clicks on debounced views until a re-enable posted
    // to the main thread runs, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked has to tell the seven sources apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_GoRight, "field 'bt_GoRight' and method 'onViewClicked'");
    target.bt_GoRight = Utils.castView(view, R.id.bt_GoRight, "field 'bt_GoRight'", ImageView.class);
    btGoRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redPageImg = Utils.findRequiredViewAsType(source, R.id.redPageImg, "field 'redPageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_device, "field 'bt_device' and method 'onViewClicked'");
    target.bt_device = Utils.castView(view, R.id.bt_device, "field 'bt_device'", TextView.class);
    btDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is bound to this view; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.bt_record, "method 'onViewClicked'");
    btRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.GoPaly, "method 'onViewClicked'");
    goPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playVideoLayout, "method 'onViewClicked'");
    playVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playCenterLayout, "method 'onViewClicked'");
    playCenterLayoutView = view;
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
    RunPlayFragment1 target = this.target;
    // Catches a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRefresh = null;
    target.bannerLayout = null;
    target.banner = null;
    target.runLayoutEmpty = null;
    target.taskIcon = null;
    target.TypeTip = null;
    target.stepDistance = null;
    target.stepDistanceTip = null;
    target.goPlayTip = null;
    target.taskName = null;
    target.bt_GoLeft = null;
    target.bt_GoRight = null;
    target.redPageImg = null;
    target.bt_device = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment, which is
    // otherwise still reachable through the view.
    btGoLeftView.setOnClickListener(null);
    btGoLeftView = null;
    btGoRightView.setOnClickListener(null);
    btGoRightView = null;
    btDeviceView.setOnClickListener(null);
    btDeviceView = null;
    btRecordView.setOnClickListener(null);
    btRecordView = null;
    goPlayView.setOnClickListener(null);
    goPlayView = null;
    playVideoLayoutView.setOnClickListener(null);
    playVideoLayoutView = null;
    playCenterLayoutView.setOnClickListener(null);
    playCenterLayoutView = null;
  }
}
