package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.load.LoadActivity;

import java.util.Map;

/**
 * Route table for the "load" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$load implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/load/LoadActivity", RouteMeta.build(RouteType.ACTIVITY, LoadActivity.class, "/load/loadactivity", "load", null, -1, -2147483648));
  }
}
