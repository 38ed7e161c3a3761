/*
 * Binds RunMapActivity's view fields to views found under a given root and routes clicks on ten
 * views to target.onViewClicked, and unbind reverses both. Each required lookup fails at bind time
 * if the id is missing or the view has the wrong type, and the quoted description names the field
 * or method involved. Click listeners are debouncing listeners, and each clickable view is kept in
 * a field of this class so unbind can detach its listener. unbind can run once: it clears target
 * first, so a second call throws IllegalStateException.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.progress.CircleProgress;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RunMapActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private RunMapActivity target;

  /**
   * Kept only so unbind can remove the listeners set here. The last seven, from mapLocationImgView
   * on, have no matching field on the activity and are held only here.
   */
  private View btBackView;
  private View btShareView;
  private View btFinishView;
  private View mapLocationImgView;
  private View btBack2View;
  private View settingView;
  private View btLocationView;
  private View playStopView;
  private View playKeepingView;
  private View playLockView;

  @UiThread
  public RunMapActivity_ViewBinding(RunMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunMapActivity_ViewBinding(final RunMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class, throwing
    // with the quoted description if the view is absent or of another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // For a view that is both a field and a click target, the view is fetched once untyped, cast
    // into the field, kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // The debouncing listener drops a second click until the first has been handled, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same method with the clicked view, so the activity tells
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings follow: these views get no listener, and unbind only nulls them.
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", AutoLinearLayout.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", AutoLinearLayout.class);
    target.runTypeTip = Utils.findRequiredViewAsType(source, R.id.runTypeTip, "field 'runTypeTip'", TextView.class);
    target.layoutSpeed = Utils.findRequiredViewAsType(source, R.id.layoutSpeed, "field 'layoutSpeed'", AutoLinearLayout.class);
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.runDistance, "field 'runDistance'", TextView.class);
    target.runSpeed = Utils.findRequiredViewAsType(source, R.id.runSpeed, "field 'runSpeed'", TextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", TextView.class);
    target.runEnergy = Utils.findRequiredViewAsType(source, R.id.runEnergy, "field 'runEnergy'", TextView.class);
    target.runSpeed1 = Utils.findRequiredViewAsType(source, R.id.runSpeed1, "field 'runSpeed1'", TextView.class);
    target.runTime1 = Utils.findRequiredViewAsType(source, R.id.runTime1, "field 'runTime1'", TextView.class);
    target.runEnergy1 = Utils.findRequiredViewAsType(source, R.id.runEnergy1, "field 'runEnergy1'", TextView.class);
    target.runShareKilometre = Utils.findRequiredViewAsType(source, R.id.runShareKilometre, "field 'runShareKilometre'", TextView.class);
    target.runShareSpeed = Utils.findRequiredViewAsType(source, R.id.runShareSpeed, "field 'runShareSpeed'", TextView.class);
    target.speedTip = Utils.findRequiredViewAsType(source, R.id.speedTip, "field 'speedTip'", TextView.class);
    target.runShareTime = Utils.findRequiredViewAsType(source, R.id.runShareTime, "field 'runShareTime'", TextView.class);
    target.runShareEnergy = Utils.findRequiredViewAsType(source, R.id.runShareEnergy, "field 'runShareEnergy'", TextView.class);
    target.shareBottomLayout = Utils.findRequiredViewAsType(source, R.id.shareBottomLayout, "field 'shareBottomLayout'", AutoLinearLayout.class);
    target.runStepTip = Utils.findRequiredViewAsType(source, R.id.runStepTip, "field 'runStepTip'", TextView.class);
    target.typeTip1 = Utils.findRequiredViewAsType(source, R.id.typeTip1, "field 'typeTip1'", TextView.class);
    target.endTip = Utils.findRequiredViewAsType(source, R.id.endTip, "field 'endTip'", ImageView.class);
    target.headBackLayout = Utils.findRequiredViewAsType(source, R.id.headBackLayout, "field 'headBackLayout'", AutoRelativeLayout.class);
    target.pauseLayout = Utils.findRequiredViewAsType(source, R.id.pauseLayout, "field 'pauseLayout'", AutoLinearLayout.class);
    target.pauseLayout2 = Utils.findRequiredViewAsType(source, R.id.pauseLayout2, "field 'pauseLayout2'", AutoRelativeLayout.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.endLayout, "field 'endLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onViewClicked'");
    // bt_share is bound as a linear layout, so the whole layout area is the click target.
    target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", AutoLinearLayout.class);
    btShareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_finish is a text view that takes clicks the same way as the image and layout targets
    // above.
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'onViewClicked'");
    target.bt_finish = Utils.castView(view, R.id.bt_finish, "field 'bt_finish'", TextView.class);
    btFinishView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpsImg = Utils.findRequiredViewAsType(source, R.id.gpsImg, "field 'gpsImg'", ImageView.class);
    target.gpsImg2 = Utils.findRequiredViewAsType(source, R.id.gpsImg2, "field 'gpsImg2'", ImageView.class);
    target.gpsTip = Utils.findRequiredViewAsType(source, R.id.gpsTip, "field 'gpsTip'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgress.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finishLayout, "field 'finishLayout'", AutoLinearLayout.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskBonus = Utils.findRequiredViewAsType(source, R.id.taskBonus, "field 'taskBonus'", TextView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.taskNameTip = Utils.findRequiredViewAsType(source, R.id.taskNameTip, "field 'taskNameTip'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.taskContent, "field 'taskContent'", TextView.class);
    target.RT1 = Utils.findRequiredViewAsType(source, R.id.RT1, "field 'RT1'", TextView.class);
    target.RT2 = Utils.findRequiredViewAsType(source, R.id.RT2, "field 'RT2'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.taskBonusPriceLayout = Utils.findRequiredViewAsType(source, R.id.taskBonusPriceLayout, "field 'taskBonusPriceLayout'", AutoLinearLayout.class);
    target.taskBonusPrice = Utils.findRequiredViewAsType(source, R.id.taskBonusPrice, "field 'taskBonusPrice'", TextView.class);
    // From here on the views are click targets only; the description names just the method because
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.mapLocationImg, "method 'onViewClicked'");
    mapLocationImgView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like mapLocationImg, bt_back2 reaches the activity only through onViewClicked, kept in
    // btBack2View for unbind.
    view = Utils.findRequiredView(source, R.id.bt_back2, "method 'onViewClicked'");
    btBack2View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_location, "method 'onViewClicked'");
    btLocationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // playStop, playKeeping and playLock follow the same pattern, each kept in its own field so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.playStop, "method 'onViewClicked'");
    playStopView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playKeeping, "method 'onViewClicked'");
    playKeepingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playLock, "method 'onViewClicked'");
    playLockView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper: a subclass overriding unbind must still call this method, or the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunMapActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so the object reads as unbound even if a later step throws.
    this.target = null;

    // Nulls every bound field, so the activity holds no view references once unbinding is done.
    target.mapView = null;
    target.bt_back = null;
    target.locationLayout = null;
    target.dataView = null;
    target.runTypeTip = null;
    target.layoutSpeed = null;
    target.runDistance = null;
    target.runSpeed = null;
    target.runTime = null;
    target.runEnergy = null;
    target.runSpeed1 = null;
    target.runTime1 = null;
    target.runEnergy1 = null;
    target.runShareKilometre = null;
    target.runShareSpeed = null;
    target.speedTip = null;
    target.runShareTime = null;
    target.runShareEnergy = null;
    target.shareBottomLayout = null;
    target.runStepTip = null;
    target.typeTip1 = null;
    target.endTip = null;
    target.headBackLayout = null;
    target.pauseLayout = null;
    target.pauseLayout2 = null;
    target.endLayout = null;
    target.bt_share = null;
    target.bt_finish = null;
    target.gpsImg = null;
    target.gpsImg2 = null;
    target.gpsTip = null;
    target.progress = null;
    target.userIcon = null;
    target.userName = null;
    target.dateTime = null;
    target.finishLayout = null;
    target.taskName = null;
    target.taskBonus = null;
    target.taskIcon = null;
    target.taskNameTip = null;
    target.taskContent = null;
    target.RT1 = null;
    target.RT2 = null;
    target.progress_bar = null;
    target.taskBonusPriceLayout = null;
    target.taskBonusPrice = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // listeners that capture the activity; the views themselves are never nulled on the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    mapLocationImgView.setOnClickListener(null);
    mapLocationImgView = null;
    btBack2View.setOnClickListener(null);
    btBack2View = null;
    settingView.setOnClickListener(null);
    settingView = null;
    btLocationView.setOnClickListener(null);
    btLocationView = null;
    playStopView.setOnClickListener(null);
    playStopView = null;
    playKeepingView.setOnClickListener(null);
    playKeepingView = null;
    playLockView.setOnClickListener(null);
    playLockView = null;
  }
}
