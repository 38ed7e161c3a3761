/*
 * Connects AddressMapLocationActivity to its layout. It stores the search box, city label and POI
 * list in the activity's fields, and sends debounced taps on five views (city label, back, map,
 * record and clear) to their handlers. The city label is the only view that is both a field and a
 * click target. Every lookup is required, so a missing id or a wrong view type throws during
 * construction. unbind clears the three fields and five listeners, and throws on a second call.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class AddressMapLocationActivity_ViewBinding implements Unbinder {
  private AddressMapLocationActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener, since every listener captures
   * the activity.
   */
  private View cityView;

  private View backView;

  private View mapView;

  private View recordView;

  private View clearView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public AddressMapLocationActivity_ViewBinding(AddressMapLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapLocationActivity_ViewBinding(final AddressMapLocationActivity target, View source) {
    this.target = target;

    View view;
    target.locationSearchTextEd = Utils.findRequiredViewAsType(source, R.id.location_search_text_ed, "field 'locationSearchTextEd'", EditText.class);
    // The city label is found once, cast to TextView for the field and then given a listener;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.location_city_tv, "field 'locationCityTv' and method 'locationCityLayout'");
    target.locationCityTv = Utils.castView(view, R.id.location_city_tv, "field 'locationCityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationCityLayout();
      }
    });
    target.poiLv = Utils.findRequiredViewAsType(source, R.id.poi_lv, "field 'poiLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onMap'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuepao_record, "method 'onRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_clear, "method 'onClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapLocationActivity target = this.target;
    // A second unbind throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationSearchTextEd = null;
    target.locationCityTv = null;
    target.poiLv = null;

    cityView.setOnClickListener(null);
    cityView = null;
    backView.setOnClickListener(null);
    backView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
