/*
 * Registers twenty-three yuepao screens with ARouter by putting one RouteMeta per activity into a
 * map the caller supplies. Each entry is keyed by a flat, mixed-case path of the form
 * "/yuepao/ClassName". The activities come from several packages: im, yuepao, nearplay, order,
 * order.play and user. All are flattened to the same two-segment key shape and the group name
 * "yuepao". Each meta also stores a lowercased copy of its key. The class keeps no state, and
 * loadInto only writes into the given map, so the caller owns the map and when it is filled.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.im.ChatActivity;
import com.mitaza.runpay.ui.yuepao.CreatePlayActivity;
import com.mitaza.runpay.ui.yuepao.NearPlayActivity;
import com.mitaza.runpay.ui.yuepao.UserMessageActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.AddressMapLocationActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.NearPlayDetailsActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.SystemLineActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.UserSettingLineActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.YuePaoMapLocationActivity;
import com.mitaza.runpay.ui.yuepao.order.CancelOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.ChangeLineActivity;
import com.mitaza.runpay.ui.yuepao.order.CustomerCenterActivity;
import com.mitaza.runpay.ui.yuepao.order.OneClickAlarmActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoFinishOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoIssueWaitingOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoSignUpWaitingOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoWaitingOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.play.GoPlayActivity;
import com.mitaza.runpay.ui.yuepao.user.BlackUserListActivity;
import com.mitaza.runpay.ui.yuepao.user.ReportUserActivity;
import com.mitaza.runpay.ui.yuepao.user.SubmitLineActivity;
import com.mitaza.runpay.ui.yuepao.user.UserInfoActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load every "yuepao" route through one loadInto call on
 * this class.
 */
public class ARouter$$Group$$yuepao implements IRouteGroup {
  /**
   * Map.put replaces an entry with an equal key. Keys here are unique, and a new entry must avoid
   * any path already placed in the same map by another group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.ACTIVITY marks an Activity destination. Null declares no parameter types for
    // injection. -1 and -2147483648 (Integer.MIN_VALUE) fill the priority and extra slots, with
    // the same values on every entry. For example, looking up "/yuepao/AddressMapLocationActivity"
    // returns a meta whose path reads "/yuepao/addressmaplocationactivity".
    atlas.put("/yuepao/AddressMapLocationActivity", RouteMeta.build(RouteType.ACTIVITY, AddressMapLocationActivity.class, "/yuepao/addressmaplocationactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/BlackUserListActivity", RouteMeta.build(RouteType.ACTIVITY, BlackUserListActivity.class, "/yuepao/blackuserlistactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/CancelOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CancelOrderActivity.class, "/yuepao/cancelorderactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/ChangeLineActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeLineActivity.class, "/yuepao/changelineactivity", "yuepao", null, -1, -2147483648));
    // ChatActivity lives in the im package, yet it is routed under /yuepao. Moving the class to
    // another package would not change its key, and the key is what callers must match.
    atlas.put("/yuepao/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/yuepao/chatactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/CreatePlayActivity", RouteMeta.build(RouteType.ACTIVITY, CreatePlayActivity.class, "/yuepao/createplayactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/CustomerCenterActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerCenterActivity.class, "/yuepao/customercenteractivity", "yuepao", null, -1, -2147483648));
    // GoPlayActivity sits one package deeper, in order.play, but its key stays flat. Key depth
    // here does not mirror package depth, unlike the nested keys other groups use.
    atlas.put("/yuepao/GoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, GoPlayActivity.class, "/yuepao/goplayactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/NearPlayActivity", RouteMeta.build(RouteType.ACTIVITY, NearPlayActivity.class, "/yuepao/nearplayactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/NearPlayDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, NearPlayDetailsActivity.class, "/yuepao/nearplaydetailsactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/OneClickAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, OneClickAlarmActivity.class, "/yuepao/oneclickalarmactivity", "yuepao", null, -1, -2147483648));
    // ReportUserActivity comes from the user package, along with BlackUserListActivity,
    // SubmitLineActivity and UserInfoActivity. All four keep the single-segment form.
    atlas.put("/yuepao/ReportUserActivity", RouteMeta.build(RouteType.ACTIVITY, ReportUserActivity.class, "/yuepao/reportuseractivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/SubmitLineActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitLineActivity.class, "/yuepao/submitlineactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/SystemLineActivity", RouteMeta.build(RouteType.ACTIVITY, SystemLineActivity.class, "/yuepao/systemlineactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/yuepao/userinfoactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/UserMessageActivity", RouteMeta.build(RouteType.ACTIVITY, UserMessageActivity.class, "/yuepao/usermessageactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/UserSettingLineActivity", RouteMeta.build(RouteType.ACTIVITY, UserSettingLineActivity.class, "/yuepao/usersettinglineactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/YuePaoFinishOrderActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoFinishOrderActivity.class, "/yuepao/yuepaofinishorderactivity", "yuepao", null, -1, -2147483648));
    // The order-flow screens from here through YuePaoWaitingOrderActivity are distinct keys
    // despite similar names. A caller that drops or changes one word, or its case, will not match.
    atlas.put("/yuepao/YuePaoIssueWaitingOrderActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoIssueWaitingOrderActivity.class, "/yuepao/yuepaoissuewaitingorderactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/YuePaoMapLocationActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoMapLocationActivity.class, "/yuepao/yuepaomaplocationactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/YuePaoOrderActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoOrderActivity.class, "/yuepao/yuepaoorderactivity", "yuepao", null, -1, -2147483648));
    atlas.put("/yuepao/YuePaoSignUpWaitingOrderActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoSignUpWaitingOrderActivity.class, "/yuepao/yuepaosignupwaitingorderactivity", "yuepao", null, -1, -2147483648));
    // This is the last yuepao entry. Keys are alphabetical by full path, which has no effect on
    // lookup but makes a gap or duplicate easier to spot.
    atlas.put("/yuepao/YuePaoWaitingOrderActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoWaitingOrderActivity.class, "/yuepao/yuepaowaitingorderactivity", "yuepao", null, -1, -2147483648));
  }
}
