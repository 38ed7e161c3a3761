/*
 * Registers the four city-list and map-location activities of the "location" group into the route
 * map supplied by the caller.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.location.CityListActivity;
import com.mitaza.runpay.ui.location.MapCityListActivity;
import com.mitaza.runpay.ui.location.MapLocationActivity;
import com.mitaza.runpay.ui.location.ShopMapLocationActivity;

import java.util.Map;

/**
 * Route table for the "location" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$location implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CityListActivity and MapCityListActivity get separate keys. A requested path must equal one
    // of these keys exactly to reach its class.
    atlas.put("/location/CityListActivity", RouteMeta.build(RouteType.ACTIVITY, CityListActivity.class, "/location/citylistactivity", "location", null, -1, -2147483648));
    atlas.put("/location/MapCityListActivity", RouteMeta.build(RouteType.ACTIVITY, MapCityListActivity.class, "/location/mapcitylistactivity", "location", null, -1, -2147483648));
    atlas.put("/location/MapLocationActivity", RouteMeta.build(RouteType.ACTIVITY, MapLocationActivity.class, "/location/maplocationactivity", "location", null, -1, -2147483648));
    // ShopMapLocationActivity is the last of the four. Adding a route here means another put with
    // its own key, its lowercase path and "location" as the group.
    atlas.put("/location/ShopMapLocationActivity", RouteMeta.build(RouteType.ACTIVITY, ShopMapLocationActivity.class, "/location/shopmaplocationactivity", "location", null, -1, -2147483648));
  }
}
