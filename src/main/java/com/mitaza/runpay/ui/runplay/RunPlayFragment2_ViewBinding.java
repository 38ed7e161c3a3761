/*
 * Binds the views of RunPlayFragment2's layout to its fields and wires click handling through
 * Butter Knife's helpers. The constructor looks up each required view under the given root and
 * assigns fourteen fields on the fragment. It also attaches debouncing listeners to seven views,
 * and every one of them forwards to the single onViewClicked method, so the fragment must tell
 * clicks apart by the view it receives. Views that carry a listener are also kept here, because
 * unbind needs them to detach the listeners after it clears the fragment's fields. unbind may run
 * only once per binding.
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

public class RunPlayFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and uses that null as its marker that the
   * bindings are already gone.
   */
  private RunPlayFragment2 target;

  /**
   * Clickable views are held only so unbind can remove their listeners. The last four of them have
   * no matching field on the fragment.
   */
  private View btGoLeftView;

  private View btGoRightView;

  private View btDeviceView;

  private View btRecordView;

  private View goPlayView;

  private View playVideoLayoutView;

  private View playCenterLayoutView;

  /**
   * Must run on the main thread after the fragment's view exists. source is the root searched for
   * every id. A missing id or a view of the wrong type throws, and the message names the field or
   * method involved.
   */
  @UiThread
  public RunPlayFragment2_ViewBinding(final RunPlayFragment2 target, View source) {
    this.target = target;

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
    // One lookup feeds both the field, after a checked cast, and the click listener, so a missing
    // id fails both at once.
    View view = Utils.findRequiredView(source, R.id.bt_GoLeft, "field 'bt_GoLeft' and method 'onViewClicked'");
    target.bt_GoLeft = Utils.castView(view, R.id.bt_GoLeft, "field 'bt_GoLeft'", ImageView.class);
    btGoLeftView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_GoRight, "field 'bt_GoRight' and method 'onViewClicked'");
    target.bt_GoRight = Utils.castView(view, R.id.bt_GoRight, "field 'bt_GoRight'", ImageView.class);
    btGoRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.redPageImg = Utils.findRequiredViewAsType(source, R.id.redPageImg, "field 'redPageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_device, "field 'bt_device' and method 'onViewClicked'");
    target.bt_device = Utils.castView(view, R.id.bt_device, "field 'bt_device'", TextView.class);
    btDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The record button, the play button and the two play layouts get listeners only; the fragment
    // has no field for these views.
    view = Utils.findRequiredView(source, R.id.bt_record, "method 'onViewClicked'");
    btRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.GoPaly, "method 'onViewClicked'");
    goPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playVideoLayout, "method 'onViewClicked'");
    playVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playCenterLayout, "method 'onViewClicked'");
    playCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fragment's view references first and then detaches the listeners. A second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunPlayFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeat call fail fast at the check above.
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

    // Removing each listener drops the anonymous class that refers to the fragment.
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
