/*
 * Registers the seventeen activity routes of the "make" group: after-sale, order, detail, comment,
 * menu and search screens. The classes come from several subpackages (after, after.adater, datail,
 * menu, order, search). Every key still sits directly under /make/, so a class's package says
 * nothing about its route. Keys are listed alphabetically, and every entry uses the same trailing
 * arguments: a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.make.after.MakeAfterActivity;
import com.mitaza.runpay.ui.make.after.MakeAfterOrderDetailsActivity;
import com.mitaza.runpay.ui.make.after.MakeAfterRequestActivity;
import com.mitaza.runpay.ui.make.after.MakeOrderRecordDetailsActivity;
import com.mitaza.runpay.ui.make.after.MakeOrderSubmitResultActivity;
import com.mitaza.runpay.ui.make.after.adater.AfterCodeActivity;
import com.mitaza.runpay.ui.make.datail.MakeBugOrderActivity;
import com.mitaza.runpay.ui.make.datail.MakeCommentActivity;
import com.mitaza.runpay.ui.make.datail.MakeDetailsActivity;
import com.mitaza.runpay.ui.make.menu.MakeMenuActivity;
import com.mitaza.runpay.ui.make.order.MakeAllOrderActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderCommentsActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderDetailsActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderProgressActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderWuLiuDetailsActivity;
import com.mitaza.runpay.ui.make.search.MakeFeeMoreActivity;
import com.mitaza.runpay.ui.make.search.MakeSearchActivity;

import java.util.Map;

/**
 * Route table for the "make" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$make implements IRouteGroup {
  /**
   * loadInto writes seventeen puts into the caller's map and keeps no state of its own. Running it
   * again simply overwrites the same seventeen keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AfterCodeActivity lives in the after.adater subpackage, but its key is
    // /make/AfterCodeActivity.
    atlas.put("/make/AfterCodeActivity", RouteMeta.build(RouteType.ACTIVITY, AfterCodeActivity.class, "/make/aftercodeactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeAfterActivity", RouteMeta.build(RouteType.ACTIVITY, MakeAfterActivity.class, "/make/makeafteractivity", "make", null, -1, -2147483648));
    // MakeAfterOrderDetailsActivity and MakeOrderDetailsActivity are different classes with
    // similar names. Each is reached only through its own key.
    atlas.put("/make/MakeAfterOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeAfterOrderDetailsActivity.class, "/make/makeafterorderdetailsactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeAfterRequestActivity", RouteMeta.build(RouteType.ACTIVITY, MakeAfterRequestActivity.class, "/make/makeafterrequestactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeAllOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MakeAllOrderActivity.class, "/make/makeallorderactivity", "make", null, -1, -2147483648));
    // MakeBugOrderActivity, MakeCommentActivity and MakeDetailsActivity come from the datail
    // subpackage. Their keys follow the class names directly.
    atlas.put("/make/MakeBugOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MakeBugOrderActivity.class, "/make/makebugorderactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeCommentActivity", RouteMeta.build(RouteType.ACTIVITY, MakeCommentActivity.class, "/make/makecommentactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeDetailsActivity.class, "/make/makedetailsactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeFeeMoreActivity", RouteMeta.build(RouteType.ACTIVITY, MakeFeeMoreActivity.class, "/make/makefeemoreactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeMenuActivity", RouteMeta.build(RouteType.ACTIVITY, MakeMenuActivity.class, "/make/makemenuactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeOrderCommentsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderCommentsActivity.class, "/make/makeordercommentsactivity", "make", null, -1, -2147483648));
    // The key and the stored path use the spelling Detalis, while the target class is
    // MakeOrderDetailsActivity. Callers must request /make/MakeOrderDetalisActivity exactly as
    // written, because a path spelled like the class name matches no key in this group.
    atlas.put("/make/MakeOrderDetalisActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderDetailsActivity.class, "/make/makeorderdetalisactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeOrderProgressActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderProgressActivity.class, "/make/makeorderprogressactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeOrderRecordDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderRecordDetailsActivity.class, "/make/makeorderrecorddetailsactivity", "make", null, -1, -2147483648));
    atlas.put("/make/MakeOrderSubmitResultActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderSubmitResultActivity.class, "/make/makeordersubmitresultactivity", "make", null, -1, -2147483648));
    // The key keeps the mixed-case WuLiu, and the stored path lowercases it to wuliu, like every
    // other entry.
    atlas.put("/make/MakeOrderWuLiuDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeOrderWuLiuDetailsActivity.class, "/make/makeorderwuliudetailsactivity", "make", null, -1, -2147483648));
    // This is the seventeenth and last entry. Like every entry here, a new route would pass "make"
    // as the group argument, matching the first path segment.
    atlas.put("/make/MakeSearchActivity", RouteMeta.build(RouteType.ACTIVITY, MakeSearchActivity.class, "/make/makesearchactivity", "make", null, -1, -2147483648));
  }
}
