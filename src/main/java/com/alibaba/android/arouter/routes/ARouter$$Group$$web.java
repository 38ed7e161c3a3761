/*
 * Registers the two web screens with ARouter under group "web". Each mixed-case route key is put
 * into the supplied map with a RouteMeta that stores the lowercased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.web.WebActivity;
import com.mitaza.runpay.ui.web.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/webactivity", "web", null, -1, -2147483648));
    atlas.put("/web/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/web/webviewactivity", "web", null, -1, -2147483648));
  }
}
