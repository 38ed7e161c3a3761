/*
 * Registers the six screens of the "runplay" group into the map handed to loadInto. Each is an
 * ACTIVITY route whose key keeps the class's mixed case and whose stored path is the same text in
 * lower case. The method only puts into that map, so running it again replaces each entry with a
 * newly built one under the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.runplay.RunMapActivity;
import com.mitaza.runpay.ui.runplay.ShareMapImgActivity;
import com.mitaza.runpay.ui.runplay.SportServerCenterActivity;
import com.mitaza.runpay.ui.runplay.StartRunActivity;
import com.mitaza.runpay.ui.runplay.TaskActivity;
import com.mitaza.runpay.ui.runplay.TaskRecordActivity;

import java.util.Map;

public class ARouter$$Group$$runplay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of these routes declares typed extras, so each build call passes null, priority -1
    // and Integer.MIN_VALUE.
    atlas.put("/runplay/RunMapActivity", RouteMeta.build(RouteType.ACTIVITY, RunMapActivity.class, "/runplay/runmapactivity", "runplay", null, -1, -2147483648));
    atlas.put("/runplay/ShareMapImgActivity", RouteMeta.build(RouteType.ACTIVITY, ShareMapImgActivity.class, "/runplay/sharemapimgactivity", "runplay", null, -1, -2147483648));
    // Lookups must use the key as written. "/runplay/SportServerCenterActivity" finds this entry,
    // but the stored path "/runplay/sportservercenteractivity" used as a key would not.
    atlas.put("/runplay/SportServerCenterActivity", RouteMeta.build(RouteType.ACTIVITY, SportServerCenterActivity.class, "/runplay/sportservercenteractivity", "runplay", null, -1, -2147483648));
    atlas.put("/runplay/StartRunActivity", RouteMeta.build(RouteType.ACTIVITY, StartRunActivity.class, "/runplay/startrunactivity", "runplay", null, -1, -2147483648));
    atlas.put("/runplay/TaskActivity", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/runplay/taskactivity", "runplay", null, -1, -2147483648));
    // Each key here is "/runplay/" plus the target class's simple name, with no extra lowercase
    // prefix as in the "my" group.
    atlas.put("/runplay/TaskRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TaskRecordActivity.class, "/runplay/taskrecordactivity", "runplay", null, -1, -2147483648));
  }
}
