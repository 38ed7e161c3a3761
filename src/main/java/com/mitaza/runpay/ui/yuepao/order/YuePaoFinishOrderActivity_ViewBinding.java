/*
 * Binds the finished-order screen's views into fields of YuePaoFinishOrderActivity and connects
 * eight clickable views, all to the single method onViewClicked. That method receives the tapped
 * view and must tell the sources apart by id. Every lookup is required, so the constructor fails
 * fast if the layout lacks an id or holds a different view type. A view needing both a field and a
 * click is found once untyped, cast for the field, and kept untyped for the listener; click-only
 * views get no field. unbind, allowed once, clears every field in the activity, then detaches and
 * drops every listener reference.
 */
package com.mitaza.runpay.ui.yuepao.order;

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

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class YuePaoFinishOrderActivity_ViewBinding implements Unbinder {
  private YuePaoFinishOrderActivity target;

  /**
   * Each of these eight View fields exists only so unbind can remove the listener that the
   * constructor set on it.
   */
  private View emptyView;

  private View btBackView;

  private View btNaviView;

  private View userLocationView;

  private View commentLayoutView;

  private View btSendView;

  private View btAlarmView;

  private View helperLayoutView;

  @UiThread
  public YuePaoFinishOrderActivity_ViewBinding(YuePaoFinishOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuePaoFinishOrderActivity_ViewBinding(final YuePaoFinishOrderActivity target, View source) {
    this.target = target;

    // Lookup and cast are split so one View object serves as both the typed field and the click
    // source. The description names both uses, so a failure message points at either.
    View view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    // castView fails if the view under this id is not a LinearLayout, naming field 'empty' in the
    // message.
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, which is how onViewClicked tells the empty-state view
        // from the other seven click sources.
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // Same handler as the empty view; only the view passed in differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id mapView is bound to the field mMapView, so field and id names need not match.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.bt_navi, "field 'bt_navi' and method 'onViewClicked'");
    target.bt_navi = Utils.castView(view, R.id.bt_navi, "field 'bt_navi'", TextView.class);
    btNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLocation, "field 'userLocation' and method 'onViewClicked'");
    target.userLocation = Utils.castView(view, R.id.userLocation, "field 'userLocation'", AutoLinearLayout.class);
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through the rating stars, views are bound as fields only, with no click handling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", MapContainer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.runIncomeTip = Utils.findRequiredViewAsType(source, R.id.runIncomeTip, "field 'runIncomeTip'", TextView.class);
    target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.commentTip = Utils.findRequiredViewAsType(source, R.id.commentTip, "field 'commentTip'", TextView.class);
    target.userRunEnergy = Utils.findRequiredViewAsType(source, R.id.userRunEnergy, "field 'userRunEnergy'", TextView.class);
    target.userRunTime = Utils.findRequiredViewAsType(source, R.id.userRunTime, "field 'userRunTime'", TextView.class);
    target.userRunSpeed = Utils.findRequiredViewAsType(source, R.id.userRunSpeed, "field 'userRunSpeed'", TextView.class);
    target.userRunDistance = Utils.findRequiredViewAsType(source, R.id.userRunDistance, "field 'userRunDistance'", TextView.class);
    // commentLayout is both a field and a click source, bound the same way as empty and bt_back
    // above.
    view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", AutoLinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five star images are bound one by one as star1 to star5, with no listener of their own.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    // bt_send, bt_Alarm and helperLayout are click-only, so their views are kept here but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is bt_Alarm with a capital A, so the layout must use exactly this spelling.
    view = Utils.findRequiredView(source, R.id.bt_Alarm, "method 'onViewClicked'");
    btAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helperLayout, "method 'onViewClicked'");
    helperLayoutView = view;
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
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of touching cleared bindings.
    YuePaoFinishOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.mMapView = null;
    target.bt_navi = null;
    target.userLocation = null;
    target.scrollView = null;
    target.map_container = null;
    target.tabLayout = null;
    target.startTime = null;
    target.runDistance = null;
    target.origin = null;
    target.destination = null;
    target.runIncome = null;
    target.endTime = null;
    target.runIncomeTip = null;
    target.avtor = null;
    target.nick = null;
    target.score = null;
    target.sexAge = null;
    target.sign = null;
    target.commentTip = null;
    target.userRunEnergy = null;
    target.userRunTime = null;
    target.userRunSpeed = null;
    target.userRunDistance = null;
    target.commentLayout = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    // Listeners are removed from the views, not just dropped here, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    emptyView.setOnClickListener(null);
    emptyView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btNaviView.setOnClickListener(null);
    btNaviView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    btAlarmView.setOnClickListener(null);
    btAlarmView = null;
    helperLayoutView.setOnClickListener(null);
    helperLayoutView = null;
  }
}
