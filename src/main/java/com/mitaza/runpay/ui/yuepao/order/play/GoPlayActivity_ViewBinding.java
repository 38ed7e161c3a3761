/*
 * Connects the run-session screen to its layout: it finds seventeen views and stores them in the
 * activity's fields, and sends clicks from eight views, including bt_back, to the activity's
 * single onViewClicked(View). Every lookup is required, so a missing id or a view of the wrong
 * type throws while the binding is built. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind then nulls the activity's fields and may run only once.
 */
package com.mitaza.runpay.ui.yuepao.order.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private GoPlayActivity target;
  /**
   * Clickable views kept only so unbind can clear their listeners; apart from bt_back, the
   * activity has no field for them.
   */
  private View settingView;
  private View btSendView;
  private View btHelpView;
  private View btAlarmView;
  private View btFinishView;
  private View btBackView;
  private View closeLockView;
  private View openLockView;

  @UiThread
  public GoPlayActivity_ViewBinding(GoPlayActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoPlayActivity_ViewBinding(final GoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", TextView.class);
    target.runTime2 = Utils.findRequiredViewAsType(source, R.id.runTime2, "field 'runTime2'", TextView.class);
    // Field and id names differ here: runDistance reads id distance and runSpeed reads id speed.
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'runDistance'", TextView.class);
    target.runDistance2 = Utils.findRequiredViewAsType(source, R.id.distance2, "field 'runDistance2'", TextView.class);
    target.runSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'runSpeed'", TextView.class);
    target.runSpeed2 = Utils.findRequiredViewAsType(source, R.id.speed2, "field 'runSpeed2'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", AutoLinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", AutoLinearLayout.class);
    // bt_back is both a field and a click source, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // The debouncing listener drops clicks that arrive before the previous debounced click has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the eight sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.gpsImg = Utils.findRequiredViewAsType(source, R.id.gpsImg, "field 'gpsImg'", ImageView.class);
    target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
    target.rockCloseLayout = Utils.findRequiredViewAsType(source, R.id.rockCloseLayout, "field 'rockCloseLayout'", AutoRelativeLayout.class);
    // setting and the buttons after it are click-only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_help, "method 'onViewClicked'");
    btHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Alarm, "method 'onViewClicked'");
    btAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onViewClicked'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeLock, "method 'onViewClicked'");
    closeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLock, "method 'onViewClicked'");
    openLockView = view;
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
    GoPlayActivity target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulls every activity field the constructor set, one for one; a field added there must also
    // be cleared here.
    target.mMapView = null;
    target.sexAge = null;
    target.sign = null;
    target.nick = null;
    target.score = null;
    target.runTime = null;
    target.runTime2 = null;
    target.runDistance = null;
    target.runDistance2 = null;
    target.runSpeed = null;
    target.runSpeed2 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.bt_back = null;
    target.gpsImg = null;
    target.avtor = null;
    target.rockCloseLayout = null;

    // The listeners capture the activity, so removing them breaks the link from the views back to
    // it; the view references are then dropped too.
    settingView.setOnClickListener(null);
    settingView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    btHelpView.setOnClickListener(null);
    btHelpView = null;
    btAlarmView.setOnClickListener(null);
    btAlarmView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    closeLockView.setOnClickListener(null);
    closeLockView = null;
    openLockView.setOnClickListener(null);
    openLockView = null;
  }
}
