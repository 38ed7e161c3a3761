/*
 * Connects MapLocationActivity to its layout: the constructor looks up five views by id into the
 * activity's fields and attaches debounced click listeners that call searchTv, locationCityLayout
 * and onLocation. unbind clears those fields and listeners and may be called only once per
 * binding.
 */
package com.mitaza.runpay.ui.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  private View searchTvView;

  private View locationCityLayoutView;

  private View onLocationView;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so layout
    // changes fail at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.shop_register_data_title, "field 'title'", TitleView.class);
    target.shopRegisterMv = Utils.findRequiredViewAsType(source, R.id.shop_register_mv, "field 'shopRegisterMv'", MapView.class);
    target.locationSearchTextEd = Utils.findRequiredViewAsType(source, R.id.location_search_text_ed, "field 'locationSearchTextEd'", EditText.class);
    target.poiLv = Utils.findRequiredViewAsType(source, R.id.poi_lv, "field 'poiLv'", ListView.class);
    target.locationCityTv = Utils.findRequiredViewAsType(source, R.id.location_city_tv, "field 'locationCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'searchTv'");
    searchTvView = view;
    // The debouncing listener drops clicks that arrive too soon after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_city_layout, "method 'locationCityLayout'");
    locationCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationCityLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_onLocation, "method 'onLocation'");
    onLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationActivity target = this.target;
    // A second unbind fails fast, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shopRegisterMv = null;
    target.locationSearchTextEd = null;
    target.poiLv = null;
    target.locationCityTv = null;

    // Listeners are removed so the views no longer hold references that reach the activity.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    locationCityLayoutView.setOnClickListener(null);
    locationCityLayoutView = null;
    onLocationView.setOnClickListener(null);
    onLocationView = null;
  }
}
