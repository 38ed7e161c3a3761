/*
 * Adds the two screens of the "playvideo" group to the given route map, each keyed by its
 * mixed-case path and storing that path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.playvideo.TeachingVideoActivity;
import com.mitaza.runpay.ui.playvideo.VideoActivity;

import java.util.Map;

public class ARouter$$Group$$playvideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries pass null for typed extras, so neither video screen registers any extra types.
    atlas.put("/playvideo/TeachingVideoActivity", RouteMeta.build(RouteType.ACTIVITY, TeachingVideoActivity.class, "/playvideo/teachingvideoactivity", "playvideo", null, -1, -2147483648));
    atlas.put("/playvideo/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/playvideo/videoactivity", "playvideo", null, -1, -2147483648));
  }
}
