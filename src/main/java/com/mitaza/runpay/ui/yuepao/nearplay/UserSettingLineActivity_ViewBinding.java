/*
 * Binds UserSettingLineActivity's map view and four labels. It sends debounced taps from seven
 * views (confirm button, start and end address labels, route type label, no button, back and
 * locate) to the single handler onViewClicked, which receives the tapped view. That handler
 * therefore has to tell the sources apart by the view, for example by its id. unbind clears the
 * five fields and seven listeners and throws if called twice.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;

public class UserSettingLineActivity_ViewBinding implements Unbinder {
  private UserSettingLineActivity target;

  /**
   * Each listener view is held so unbind can detach it; for the four labels, these references and
   * the fields in target point to the same views.
   */
  private View sureLineView;

  private View startAddressView;

  private View endAddressView;

  private View lineTypeView;

  private View noView;

  private View backView;

  private View userLocationView;

  @UiThread
  public UserSettingLineActivity_ViewBinding(UserSettingLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the window decor
   * view.
   */
  @UiThread
  public UserSettingLineActivity_ViewBinding(final UserSettingLineActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Lookup and cast are split so one view serves both the field and the listener; a missing id
    // or a non-TextView throws with the description string.
    view = Utils.findRequiredView(source, R.id.bt_sureLine, "field 'bt_sureLine' and method 'onViewClicked'");
    target.bt_sureLine = Utils.castView(view, R.id.bt_sureLine, "field 'bt_sureLine'", TextView.class);
    sureLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed on, which is how the shared handler learns which control
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startAddress, "field 'startAddress' and method 'onViewClicked'");
    target.startAddress = Utils.castView(view, R.id.startAddress, "field 'startAddress'", TextView.class);
    startAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endAddress, "field 'endAddress' and method 'onViewClicked'");
    target.endAddress = Utils.castView(view, R.id.endAddress, "field 'endAddress'", TextView.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineType, "field 'lineType' and method 'onViewClicked'");
    target.lineType = Utils.castView(view, R.id.lineType, "field 'lineType'", TextView.class);
    lineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_No, bt_back and userLocation get listeners only, no fields.
    view = Utils.findRequiredView(source, R.id.bt_No, "method 'onViewClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLocation, "method 'onViewClicked'");
    userLocationView = view;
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
    UserSettingLineActivity target = this.target;
    // A null target means bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.bt_sureLine = null;
    target.startAddress = null;
    target.endAddress = null;
    target.lineType = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity through them.
    sureLineView.setOnClickListener(null);
    sureLineView = null;
    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
    lineTypeView.setOnClickListener(null);
    lineTypeView = null;
    noView.setOnClickListener(null);
    noView = null;
    backView.setOnClickListener(null);
    backView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
  }
}
