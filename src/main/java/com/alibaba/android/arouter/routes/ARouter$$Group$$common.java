/*
 * Registers the single activity route of the "common" group into the map given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.common.PictureActivity;

import java.util.Map;

/**
 * Route table for the "common" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already under this key, so calling loadInto twice on the same map
    // still leaves one entry.
    atlas.put("/common/PictureActivity", RouteMeta.build(RouteType.ACTIVITY, PictureActivity.class, "/common/pictureactivity", "common", null, -1, -2147483648));
  }
}
