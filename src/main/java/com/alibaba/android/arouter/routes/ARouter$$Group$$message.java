/*
 * Registers six activity routes of the "message" group, all from the ui.message package, into the
 * map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.message.AssetsChangeActivity;
import com.mitaza.runpay.ui.message.MessageActivity;
import com.mitaza.runpay.ui.message.MessageDetailsActivity;
import com.mitaza.runpay.ui.message.MessageDetailsNextActivity;
import com.mitaza.runpay.ui.message.MessageMakeActivity;
import com.mitaza.runpay.ui.message.TransactionActivity;

import java.util.Map;

/**
 * Route table for the "message" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  /**
   * Each put creates a new RouteMeta, so every call of loadInto fills the map with fresh objects
   * for the same six keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AssetsChangeActivity and TransactionActivity belong to this group even though their names do
    // not start with Message. The group follows the path's first segment, not the class name.
    atlas.put("/message/AssetsChangeActivity", RouteMeta.build(RouteType.ACTIVITY, AssetsChangeActivity.class, "/message/assetschangeactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messageactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailsActivity.class, "/message/messagedetailsactivity", "message", null, -1, -2147483648));
    // MessageDetailsActivity and MessageDetailsNextActivity need separate keys. A map lookup
    // compares whole strings, so the shorter key never matches the longer path.
    atlas.put("/message/MessageDetailsNextActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailsNextActivity.class, "/message/messagedetailsnextactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageMakeActivity", RouteMeta.build(RouteType.ACTIVITY, MessageMakeActivity.class, "/message/messagemakeactivity", "message", null, -1, -2147483648));
    // This is the last entry. Like the others, it passes a null parameter-type map, so this route
    // declares no parameter types.
    atlas.put("/message/TransactionActivity", RouteMeta.build(RouteType.ACTIVITY, TransactionActivity.class, "/message/transactionactivity", "message", null, -1, -2147483648));
  }
}
