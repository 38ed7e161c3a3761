/*
 * Registers three activity destinations of the "code" group into the route map passed to loadInto.
 * The class has no fields, so each call only writes to that map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.code.ShopShareCodeActivity;
import com.mitaza.runpay.ui.code.UserShareCodeActivity;
import com.mitaza.runpay.ui.code.ZxingScanActivity;

import java.util.Map;

/**
 * Route table for the "code" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$code implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta holds the route type, the target class, the path in lowercase, the group
    // name, no parameter-type map (null), priority -1 and extra -2147483648 (Integer.MIN_VALUE).
    // Only the map key keeps the mixed case.
    atlas.put("/code/ShopShareCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ShopShareCodeActivity.class, "/code/shopsharecodeactivity", "code", null, -1, -2147483648));
    atlas.put("/code/UserShareCodeActivity", RouteMeta.build(RouteType.ACTIVITY, UserShareCodeActivity.class, "/code/usersharecodeactivity", "code", null, -1, -2147483648));
    atlas.put("/code/ZxingScanActivity", RouteMeta.build(RouteType.ACTIVITY, ZxingScanActivity.class, "/code/zxingscanactivity", "code", null, -1, -2147483648));
  }
}
