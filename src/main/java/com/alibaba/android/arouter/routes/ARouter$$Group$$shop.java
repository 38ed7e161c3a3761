/*
 * Registers eighteen shop screens with ARouter by putting one RouteMeta per activity into a map
 * the caller supplies, keyed by route path. Each entry pairs a mixed-case path key with the
 * destination activity class, a lowercased copy of that same path, and the group name "shop",
 * which matches the first path segment. The class keeps no state of its own. loadInto only writes
 * into the map it is handed, so the caller owns that map and decides when it gets filled.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.shop.details.PayActivity;
import com.mitaza.runpay.ui.shop.details.PostCommentsActivity;
import com.mitaza.runpay.ui.shop.details.ShopCommentActivity;
import com.mitaza.runpay.ui.shop.details.ShopCommentDetailsActivity;
import com.mitaza.runpay.ui.shop.details.ShopDetailsActivity;
import com.mitaza.runpay.ui.shop.details.ShopGoodsDetailsActivity;
import com.mitaza.runpay.ui.shop.details.ShopMapActivity;
import com.mitaza.runpay.ui.shop.details.ShopMoreGoodsActivity;
import com.mitaza.runpay.ui.shop.menu.ShopMenuActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterExampleActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterInfoActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterInterActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterPayActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterPicActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterStatusActivity;
import com.mitaza.runpay.ui.shop.search.ShopCategoryActivity;
import com.mitaza.runpay.ui.shop.search.ShopMoreActivity;
import com.mitaza.runpay.ui.shop.search.ShopSearchActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load every route of the "shop" group with a single
 * loadInto call on this class.
 */
public class ARouter$$Group$$shop implements IRouteGroup {
  /**
   * Map.put replaces any entry with an equal key. If the same map also receives other groups'
   * routes, a repeated path would silently swap in a different screen.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.ACTIVITY marks the destination as an Activity. Null declares no parameter types
    // for injection. The values -1 and -2147483648 (Integer.MIN_VALUE) fill the priority and extra
    // slots, and both are the same on every entry below. For example, looking up
    // "/shop/PayActivity" yields a meta whose stored path reads "/shop/payactivity".
    atlas.put("/shop/PayActivity", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/shop/payactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/PostCommentsActivity", RouteMeta.build(RouteType.ACTIVITY, PostCommentsActivity.class, "/shop/postcommentsactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCategoryActivity.class, "/shop/shopcategoryactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopCommentActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCommentActivity.class, "/shop/shopcommentactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopCommentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCommentDetailsActivity.class, "/shop/shopcommentdetailsactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShopDetailsActivity.class, "/shop/shopdetailsactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopGoodsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsDetailsActivity.class, "/shop/shopgoodsdetailsactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopMapActivity", RouteMeta.build(RouteType.ACTIVITY, ShopMapActivity.class, "/shop/shopmapactivity", "shop", null, -1, -2147483648));
    // ShopMenuActivity comes from the menu package, yet its key still starts with /shop. The route
    // path follows the group, not the Java package.
    atlas.put("/shop/ShopMenuActivity", RouteMeta.build(RouteType.ACTIVITY, ShopMenuActivity.class, "/shop/shopmenuactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopMoreActivity", RouteMeta.build(RouteType.ACTIVITY, ShopMoreActivity.class, "/shop/shopmoreactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopMoreGoodsActivity", RouteMeta.build(RouteType.ACTIVITY, ShopMoreGoodsActivity.class, "/shop/shopmoregoodsactivity", "shop", null, -1, -2147483648));
    // This entry and the five after it come from the register package. They share the
    // "/shop/ShopRegister" prefix only by name, and each one is looked up on its own.
    atlas.put("/shop/ShopRegisterExampleActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterExampleActivity.class, "/shop/shopregisterexampleactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopRegisterInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterInfoActivity.class, "/shop/shopregisterinfoactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopRegisterInterActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterInterActivity.class, "/shop/shopregisterinteractivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopRegisterPayActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterPayActivity.class, "/shop/shopregisterpayactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopRegisterPicActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterPicActivity.class, "/shop/shopregisterpicactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/ShopRegisterStatusActivity", RouteMeta.build(RouteType.ACTIVITY, ShopRegisterStatusActivity.class, "/shop/shopregisterstatusactivity", "shop", null, -1, -2147483648));
    // Keys are written in alphabetical order. Order has no effect on a map lookup, but it makes a
    // missing or doubled key easier to spot.
    atlas.put("/shop/ShopSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ShopSearchActivity.class, "/shop/shopsearchactivity", "shop", null, -1, -2147483648));
  }
}
