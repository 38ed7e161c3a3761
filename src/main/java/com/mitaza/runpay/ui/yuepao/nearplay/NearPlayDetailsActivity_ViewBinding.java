/*
 * Fills NearPlayDetailsActivity's 21 view fields from its layout, covering the map view, an
 * empty-state block with a refresh label, and the trip detail labels. It also wires four debounced
 * click targets: refresh, sign-up, navigation and map relocation. Required lookups throw with the
 * description string when an id is missing or a view has the wrong type, so the layout and the
 * fields must stay in step. unbind clears every field and listener and may be called only once.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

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
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;

public class NearPlayDetailsActivity_ViewBinding implements Unbinder {
  private NearPlayDetailsActivity target;

  /**
   * Only views that carry a listener are kept here; the plain fields are reached through target
   * during unbind.
   */
  private View refreshView;

  private View submitView;

  private View naviView;

  private View location2View;

  /**
   * The one-argument form searches the whole window, so it must run after the content view is set.
   */
  @UiThread
  public NearPlayDetailsActivity_ViewBinding(NearPlayDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearPlayDetailsActivity_ViewBinding(final NearPlayDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", MapContainer.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // tv_empty_refresh is both a field and the onRefresh trigger, so one lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh' and method 'onRefresh'");
    target.tv_empty_refresh = Utils.castView(view, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    refreshView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has run the
    // re-enable step posted by the previous tap, across all debounced views. A fast double tap
    // therefore calls onRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
    target.runIncome = Utils.findRequiredViewAsType(source, R.id.runIncome, "field 'runIncome'", TextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // bt_submit, like the refresh label, is bound as a field and calls onSignUp when tapped.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onSignUp'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
    target.signUpTip = Utils.findRequiredViewAsType(source, R.id.signUpTip, "field 'signUpTip'", TextView.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", MyListView.class);
    // navi and bt_location2 have no field in the activity; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.navi, "method 'onNavi'");
    naviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_location2, "method 'mapLocation'");
    location2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearPlayDetailsActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so later access sees null
    // instead of detached views.
    target.bt_back = null;
    target.scrollView = null;
    target.map_container = null;
    target.mMapView = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.avtor = null;
    target.nick = null;
    target.sexAge = null;
    target.startTime = null;
    target.runDistance = null;
    target.runIncome = null;
    target.origin = null;
    target.destination = null;
    target.endTime = null;
    target.score = null;
    target.bt_submit = null;
    target.signUpTip = null;
    target.listItem = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    naviView.setOnClickListener(null);
    naviView = null;
    location2View.setOnClickListener(null);
    location2View = null;
  }
}
