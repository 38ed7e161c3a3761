/*
 * Puts the three "servercard" screens into the supplied route map as ACTIVITY routes. Each is
 * keyed by its mixed-case path and carries that path in lower case, the group name "servercard",
 * no typed extras, priority -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.servercard.ServerCardOrderActivity;
import com.mitaza.runpay.ui.servercard.ServerCardOrderDetailActivity;
import com.mitaza.runpay.ui.servercard.SubmitServerCardOrderActivity;

import java.util.Map;

public class ARouter$$Group$$servercard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key equals "/servercard/" plus the target class's simple name, so a key can be checked
    // against the imports. The three keys differ, so no put replaces another within this method.
    atlas.put("/servercard/ServerCardOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ServerCardOrderActivity.class, "/servercard/servercardorderactivity", "servercard", null, -1, -2147483648));
    atlas.put("/servercard/ServerCardOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ServerCardOrderDetailActivity.class, "/servercard/servercardorderdetailactivity", "servercard", null, -1, -2147483648));
    atlas.put("/servercard/SubmitServerCardOrderActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitServerCardOrderActivity.class, "/servercard/submitservercardorderactivity", "servercard", null, -1, -2147483648));
  }
}
