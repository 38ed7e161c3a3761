/*
 * ButterKnife binding for MyFragment, built from a source view passed in by the caller rather than
 * from a window. The constructor assigns fourteen view fields, then wires every click tile from
 * one id array. The tile views are kept in the clickViews array, which lines up with that id
 * array, so unbind can detach each listener. unbind clears the fields and listeners once and
 * throws if called again.
 */
package com.mitaza.runpay.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds MyFragment's views. All sixteen tiles go to the same onViewClicked, which branches on the
 * view id.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View[] clickViews;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    target.unBlockMoney = Utils.findRequiredViewAsType(source, R.id.unBlockMoney, "field 'unBlockMoney'", TextView.class);
    target.allEnergy = Utils.findRequiredViewAsType(source, R.id.allEnergy, "field 'allEnergy'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.runTip = Utils.findRequiredViewAsType(source, R.id.runTip, "field 'runTip'", TextView.class);
    target.walletTip = Utils.findRequiredViewAsType(source, R.id.walletTip, "field 'walletTip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.taskCenterLayout = Utils.findRequiredViewAsType(source, R.id.taskCenterLayout, "field 'taskCenterLayout'", AutoLinearLayout.class);
    // bt_VIP is looked up here for its field and again in the loop for its listener. Both lookups
    // use the same id on the same source.
    View view = Utils.findRequiredView(source, R.id.bt_VIP, "field 'bt_VIP' and method 'onViewClicked'");
    target.bt_VIP = Utils.castView(view, R.id.bt_VIP, "field 'bt_VIP'", ImageView.class);

    // clickViews follows this array's order. Adding a tile needs only a new id here, because
    // unbind walks clickViews rather than named fields.
    int[] ids = {R.id.personData, R.id.run_data, R.id.my_TuiGuang, R.id.setting, R.id.make_order, R.id.message,
        R.id.taskCupLayout, R.id.taskLayout, R.id.serviceCard, R.id.my_wallet_layout,
        R.id.bt_VIP, R.id.bt_No, R.id.my_collect, R.id.scan, R.id.hellp_Center, R.id.kefu};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener suppresses rapid repeat taps before forwarding the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_VIP = null;
    target.userImg = null;
    target.userName = null;
    target.userSign = null;
    target.msgCount = null;
    target.unBlockMoney = null;
    target.allEnergy = null;
    target.allTime = null;
    target.runTip = null;
    target.walletTip = null;
    target.scrollView = null;
    target.tabLayout = null;
    target.rlRefresh = null;
    target.taskCenterLayout = null;

    // Every listener in clickViews is removed before the array is dropped, so no tile calls back
    // into a fragment whose views are cleared.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
