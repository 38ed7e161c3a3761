/*
 * Registers twenty wallet screens with ARouter by putting one RouteMeta per activity into a map
 * the caller supplies, keyed by the mixed-case route path. Keys run up to four segments deep, as
 * in "/wallet/bill/details/...". Every entry still carries the group name "wallet", taken from the
 * first segment only. Each meta also stores a lowercased copy of its key as the path. The class
 * holds no state. loadInto only writes into the given map, so filling it and keeping keys unique
 * across groups rests with the caller.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.my.wallet.CheckRechargeActivity;
import com.mitaza.runpay.ui.my.wallet.WalletActivity;
import com.mitaza.runpay.ui.my.wallet.bill.BillActivity;
import com.mitaza.runpay.ui.my.wallet.bill.ShopBillActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.CashInBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.CashOutBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.MakeBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.ProfitBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.RechargeBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.ServerCardDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.ShopBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.TaskBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.YuePaoBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.BlockRuleActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DeBlockRuleActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargePayActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DrawActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DrawRuleActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.LockActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router pull in all "wallet" routes through one loadInto call.
 */
public class ARouter$$Group$$wallet implements IRouteGroup {
  /**
   * Map.put overwrites an equal key. Every key below is distinct, and a new one must not repeat a
   * path already registered in the same map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.ACTIVITY marks an Activity destination. Null means no parameter types are
    // declared. -1 and -2147483648 (Integer.MIN_VALUE) fill the priority and extra slots, and they
    // are identical on every entry here.
    atlas.put("/wallet/BlockRuleActivity", RouteMeta.build(RouteType.ACTIVITY, BlockRuleActivity.class, "/wallet/blockruleactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/CheckRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, CheckRechargeActivity.class, "/wallet/checkrechargeactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/DeBlockRuleActivity", RouteMeta.build(RouteType.ACTIVITY, DeBlockRuleActivity.class, "/wallet/deblockruleactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/DeLockRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, DeLockRechargeActivity.class, "/wallet/delockrechargeactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/DeLockRechargePayActivity", RouteMeta.build(RouteType.ACTIVITY, DeLockRechargePayActivity.class, "/wallet/delockrechargepayactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/DrawActivity", RouteMeta.build(RouteType.ACTIVITY, DrawActivity.class, "/wallet/drawactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/DrawRuleActivity", RouteMeta.build(RouteType.ACTIVITY, DrawRuleActivity.class, "/wallet/drawruleactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/LockActivity", RouteMeta.build(RouteType.ACTIVITY, LockActivity.class, "/wallet/lockactivity", "wallet", null, -1, -2147483648));
    // WalletActivity and the entries above it use flat two-segment keys, even though some of their
    // classes sit in the recharge sub-package.
    atlas.put("/wallet/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/wallet/walletactivity", "wallet", null, -1, -2147483648));
    // From here on, keys gain a "/bill" segment, but the group argument stays "wallet". For
    // example, "/wallet/bill/BillActivity" is stored with group "wallet" and path
    // "/wallet/bill/billactivity", not with group "bill".
    atlas.put("/wallet/bill/BillActivity", RouteMeta.build(RouteType.ACTIVITY, BillActivity.class, "/wallet/bill/billactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/ShopBillActivity", RouteMeta.build(RouteType.ACTIVITY, ShopBillActivity.class, "/wallet/bill/shopbillactivity", "wallet", null, -1, -2147483648));
    // Bill detail screens add a third segment, "/details". Their lowercased path copies keep every
    // segment, so the meta's path differs from the key only in letter case.
    atlas.put("/wallet/bill/details/CashInBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CashInBillDetailsActivity.class, "/wallet/bill/details/cashinbilldetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/CashOutBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CashOutBillDetailsActivity.class, "/wallet/bill/details/cashoutbilldetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/MakeBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MakeBillDetailsActivity.class, "/wallet/bill/details/makebilldetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/ProfitBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ProfitBillDetailsActivity.class, "/wallet/bill/details/profitbilldetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/RechargeBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeBillDetailsActivity.class, "/wallet/bill/details/rechargebilldetailsactivity", "wallet", null, -1, -2147483648));
    // ServerCardDetailsActivity shares the bill/details prefix even though its name lacks "Bill".
    // Callers must use the exact key, casing included.
    atlas.put("/wallet/bill/details/ServerCardDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ServerCardDetailsActivity.class, "/wallet/bill/details/servercarddetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/ShopBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShopBillDetailsActivity.class, "/wallet/bill/details/shopbilldetailsactivity", "wallet", null, -1, -2147483648));
    atlas.put("/wallet/bill/details/TaskBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TaskBillDetailsActivity.class, "/wallet/bill/details/taskbilldetailsactivity", "wallet", null, -1, -2147483648));
    // This is the last wallet entry. The keys are ordered alphabetically by full path, so the flat
    // keys come before the bill keys.
    atlas.put("/wallet/bill/details/YuePaoBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, YuePaoBillDetailsActivity.class, "/wallet/bill/details/yuepaobilldetailsactivity", "wallet", null, -1, -2147483648));
  }
}
