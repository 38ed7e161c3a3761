/*
 * Connects ShopMapLocationActivity to its layout: it finds the six annotated views by id, casts
 * them and writes them into the activity's fields. It also gives three views click listeners that
 * call searchTv, locationCityLayout and onLocation. unbind undoes all of this and may run only
 * once.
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

public class ShopMapLocationActivity_ViewBinding implements Unbinder {
  private ShopMapLocationActivity target;

  private View view7f0902dc;

  private View view7f090076;

  private View view7f090042;

  @UiThread
  public ShopMapLocationActivity_ViewBinding(ShopMapLocationActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMapLocationActivity_ViewBinding(final ShopMapLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has the wrong type,
    // so layout and fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.shop_register_data_title, "field 'title'", TitleView.class);
    target.shopRegisterMv = Utils.findRequiredViewAsType(source, R.id.shop_register_mv, "field 'shopRegisterMv'", MapView.class);
    target.locationSearchTextEd = Utils.findRequiredViewAsType(source, R.id.location_search_text_ed, "field 'locationSearchTextEd'", EditText.class);
    target.poiLv = Utils.findRequiredViewAsType(source, R.id.poi_lv, "field 'poiLv'", ListView.class);
    target.locationCityTv = Utils.findRequiredViewAsType(source, R.id.location_city_tv, "field 'locationCityTv'", TextView.class);
    target.location_city = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'location_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'searchTv'");
    // Clicked views are kept so unbind can remove their listeners.
    view7f0902dc = view;
    // A debouncing listener ignores quick repeat taps, so one tap starts one search or one
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_city_layout, "method 'locationCityLayout'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationCityLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_onLocation, "method 'onLocation'");
    view7f090042 = view;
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
    ShopMapLocationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shopRegisterMv = null;
    target.locationSearchTextEd = null;
    target.poiLv = null;
    target.locationCityTv = null;
    target.location_city = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
