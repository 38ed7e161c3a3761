/*
 * Registers the three recharge activity routes of the "home" group. Each call of loadInto adds or
 * overwrites these three keys and touches no other entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.home.EntertainmentRechargeActivity;
import com.mitaza.runpay.ui.home.OilCardRechargeActivity;
import com.mitaza.runpay.ui.home.PhoneRechargeActivity;

import java.util.Map;

/**
 * Route table for the "home" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All three entries share the same trailing arguments: a null parameter-type map, priority -1
    // and extra Integer.MIN_VALUE. They differ only in key, class and lowercase path.
    atlas.put("/home/EntertainmentRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, EntertainmentRechargeActivity.class, "/home/entertainmentrechargeactivity", "home", null, -1, -2147483648));
    atlas.put("/home/OilCardRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, OilCardRechargeActivity.class, "/home/oilcardrechargeactivity", "home", null, -1, -2147483648));
    atlas.put("/home/PhoneRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneRechargeActivity.class, "/home/phonerechargeactivity", "home", null, -1, -2147483648));
  }
}
