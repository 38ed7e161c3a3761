/* Part of the backend stand-in (see BackendServer): wallet bills, recharge, cash-out, combos, service card. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * user/1/userBill/ (= paofuUserBill), user/1/rechargeOrder/, user/1/userRechargeOrder/,
 * user/1/userServiceCard/, user/1/userCashoutSetting/, pay/1/recharge/ and
 * business/1/nearBusinessUserRecharge/getBillDetails. The balance itself
 * (user/1/userWallet/detail) is answered by UserRoutes from User.unBlockMoney / User.blockMoney.
 * <p>
 * BILLS. Every change of a balance goes through {@link #move} (or at least writes the same bill):
 * one JsonObject in User.bills per balance touched, which the bill screens list and open. Fields:
 * <ul>
 * <li>id, userId; amountType: 1 = 余额 (unBlockMoney), 0 = 挑战金 (blockMoney);</li>
 * <li>billType: 1 task reward, 2 goods purchase, 3 merchant consumption, 4 continuous profit,
 * 5 recharge, 6 cash-out, 7 group run (yuepao), 8 phone / 9 oil card / 10 entertainment recharge,
 * 11 gift, 12 recharge (no bonus), 13 sales rebate, 15 service card (combo);</li>
 * <li>billTypeSub (type 2: 1 purchase, 2 refund, 3 pre-purchase; type 7: 1/4/5 out, 2 reward, 3 refund;
 * types 8-10: 1 paid, 2 refunded);</li>
 * <li>billName, billDesc, billMoney (signed: + in, - out), loseMoney, billIcon (OSS path),
 * createTime "yyyy-MM-dd HH:mm:ss", detailId (the order / record the bill is about; both bills of
 * one event share it);</li>
 * <li>the detail screen's own fields, stored on the bill by the writer (defaults in brackets):
 * task/profit/group run: unBlockMoney, blockMoney [0]; goods: goodsName [billName], goodsPictureUrl
 * [billIcon], payMode ["0" balance, "1" WeChat, "2" Alipay]; merchant: businessName [billName],
 * businessIcon [billIcon], payMode; recharge: rechargeMoney [|billMoney|], giveMoney [0], rechargeWay
 * [0 Alipay, 1 WeChat, 2 platform, 3 balance], rechargeType [amountType], orderName [billName],
 * thirdTradeNo [detailId]; cash-out: amount, serviceFee, status (1 pending, 2 paid out, 3 failed),
 * cashoutMethod (1 Alipay, 2 WeChat), cashoutDesc, errCodeDes, cashoutId, updateTime; phone / oil /
 * entertainment recharge: productName, operator, chargeAccount, faceValue, orderState ("success",
 * "processing", "failed", "untreated"), reasonForFailure; service card: goodsName, giftName, payType
 * (0 balance, 1 WeChat, 2 Alipay), and serviceName, cardUrl, cardDays for the card it grants.</li>
 * </ul>
 * Seed section "wallet": cashOutOptions, and bills (a history per phone; daysAgo dates each bill, and
 * the balances are the sums of the bills). The payment switches are "payChannelSetting" (answered by
 * MallRoutes; payChannel 1 sends recharges through HeePay), the combos "combos" (RunRoutes, which
 * also takes the combo orders and their payment).
 */
public final class WalletRoutes {
    private static final String USER = "api/v2/user/1/";
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    private final BackendServer server;

    WalletRoutes(BackendServer server) {
        this.server = server;
        seedBills();

        // bills: list by month, month totals, each type's detail
        server.on(USER + "userBill/", "selectPageListByMonth", r -> {
            User u = r.user();
            String month = r.require("month", "缺少月份").substring(0, 7);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bills(u, r.integer("amountType", 1), r.integer("billType", 0))) {
                if (str(b, "createTime", "").substring(0, 7).compareTo(month) <= 0) list.add(b);
            }
            list.sort((a, b) -> str(b, "createTime", "").compareTo(str(a, "createTime", "")));
            int size = r.integer("size", 10), current = Math.max(1, r.integer("current", 1));
            JsonObject data = new JsonObject();
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) records.add(list.get(i));
            data.add("records", records);
            data.addProperty("total", list.size());
            data.addProperty("current", current);
            data.addProperty("size", size);
            return Reply.ok(data);
        });
        server.on(USER + "userBill/", "getBillTotalByParam", r -> {
            User u = r.user();
            int billType = r.integer("billType", 0);
            String month = r.require("endTime", "缺少时间").substring(0, 7);
            double in = 0, out = 0, lose = 0;
            for (JsonObject b : bills(u, r.integer("amountType", 1), billType)) {
                if (!str(b, "createTime", "").startsWith(month)) continue;
                double money = num(b, "billMoney");
                if (money > 0) in += money;
                else out -= money;
                lose += num(b, "loseMoney");
            }
            // the headers: 1/4 收入·损失, 5 充值·提现, 0/2/3/8 支出(消费)·收入(退款)
            JsonObject data = new JsonObject();
            boolean income = billType == 1 || billType == 4 || billType == 5;
            data.addProperty("moneyTotalOne", round(income ? in : out));
            data.addProperty("moneyTotalTwo", round(billType == 1 || billType == 4 ? lose : billType == 5 ? out : in));
            return Reply.ok(data);
        });
        server.on(USER + "userBill/", "getBillDetailTaskBonus", r -> Reply.ok(detail(r, -1,
                "billName", "", "billDesc", "@billName", "loseMoney", 0, "unBlockMoney", 0, "blockMoney", 0, "billTypeSub", 0)));
        server.on(USER + "userBill/", "getBillDetailShopConsume", r -> Reply.ok(detail(r, -1,
                "goodsName", "@billName", "goodsPictureUrl", "@billIcon", "billTypeSub", 1, "payMode", "0")));
        server.on(USER + "userBill/", "getBillDetailBusinessConsume", r -> Reply.ok(detail(r, -1,
                "businessName", "@billName", "businessIcon", "@billIcon", "payMode", "0")));
        server.on(USER + "userBill/", "getBillDetailRecharge", r -> {
            JsonObject d = detail(r, -1, "giveMoney", 0, "rechargeWay", 0, "rechargeType", "@amountType",
                    "orderName", "@billName", "thirdTradeNo", "@detailId", "createDate", "@createTime");
            if (!d.has("rechargeMoney")) d.addProperty("rechargeMoney", Math.abs(num(d, "billMoney")));
            return Reply.ok(d);
        });
        server.on(USER + "userBill/", "getBillDetailCashout", r -> Reply.ok(detail(r, -1,
                "amount", 0, "serviceFee", 0, "status", 1, "cashoutMethod", 1, "cashoutDesc", "@billName",
                "errCodeDes", "", "cashoutId", "@detailId", "updateTime", "")));
        server.on(USER + "userBill/", "getSportServiceBillDetail", r -> {
            JsonObject d = detail(r, r.integer("amountType", 1), "payType", 0, "receiveTime", "@createTime",
                    "payTime", "@createTime", "orderNumber", "@detailId");
            for (JsonObject o : RunRoutes.orders(server, r.user().userId)) {
                if (o.get("orderId").getAsString().equals(str(d, "detailId", "")) && !d.has("goodsName")) {
                    d.add("goodsName", o.get("serviceTypeName"));
                    d.add("giftName", combo(o.get("comboId").getAsString()).get("giftName"));
                }
            }
            if (!d.has("goodsName")) d.add("goodsName", d.get("billName"));
            if (!d.has("giftName")) d.addProperty("giftName", "");
            d.addProperty("billAmount", String.valueOf(num(d, "billMoney")));
            return Reply.ok(d);
        });
        server.on("api/v2/business/1/nearBusinessUserRecharge/", "getBillDetails", r -> {
            JsonObject b = find(r.user(), r.require("billId", "缺少账单编号"), -1);
            boolean failed = "failed".equals(str(b, "orderState", ""));
            int kind = Math.max(0, Math.min(2, (int) num(b, "billType") - 8));
            JsonObject d = new JsonObject();
            d.addProperty("orderId", str(b, "detailId", ""));
            d.addProperty("orderNumber", str(b, "detailId", ""));
            d.addProperty("messageTypeBranch", (failed ? new int[]{27, 28, 32} : new int[]{25, 26, 31})[kind]);
            d.addProperty("faceValue", str(b, "faceValue", String.valueOf(Math.abs(num(b, "billMoney")))));
            d.addProperty("tradingStatus", tradingStatus(str(b, "orderState", "success")));
            d.addProperty("paymentTime", str(b, "createTime", ""));
            d.addProperty("rechargeNumber", str(b, "chargeAccount", ""));
            d.addProperty("productName", str(b, "productName", str(b, "billName", "")));
            if (b.has("reasonForFailure")) d.add("reasonForFailure", b.get("reasonForFailure"));
            return Reply.ok(d);
        });

        // recharge orders (phone / oil card / entertainment): the bills of types 8-10
        server.on(USER + "userRechargeOrder/", "page", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bills(u, 1, 8)) {
                if (num(b, "billTypeSub") != 2) list.add(0, b);
            }
            int size = r.integer("size", 10), current = Math.max(1, r.integer("current", 1));
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) {
                JsonObject b = list.get(i), o = new JsonObject();
                o.addProperty("id", str(b, "id", ""));
                o.addProperty("type", (int) num(b, "billType") - 8);
                o.addProperty("productName", str(b, "productName", str(b, "billName", "")));
                o.addProperty("amount", Double.parseDouble(str(b, "faceValue", String.valueOf(Math.abs(num(b, "billMoney"))))));
                o.addProperty("purchasePrice", Math.abs(num(b, "billMoney")));
                o.addProperty("buyNum", "1");
                o.addProperty("operator", str(b, "operator", ""));
                o.addProperty("chargeAccount", str(b, "chargeAccount", ""));
                o.addProperty("orderState", str(b, "orderState", "success"));
                o.addProperty("createTime", str(b, "createTime", ""));
                records.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });

        // plain recharge (the payment itself never ends here: unpaid)
        server.on(USER + "rechargeOrder/", "rechargeUnblockMoney", r -> {
            JsonObject order = rechargeOrder(r);
            if (order.get("payType").getAsInt() == 2) {
                return Reply.ok("app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.get("orderId").getAsString()
                        + "&total_amount=" + order.get("money").getAsString() + "&subject=" + "余额充值");
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1600000000");
            data.addProperty("prepay_id", "wx" + order.get("orderId").getAsString());
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("nonce_str", Long.toHexString(SEQ.incrementAndGet()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString(order.toString().hashCode()).toUpperCase());
            return Reply.ok(data);
        });
        server.on("api/v2/pay/1/recharge/", "rechargeUnblockMoney", r -> {
            JsonObject order = rechargeOrder(r);
            JsonObject data = new JsonObject();
            data.addProperty("ret_code", "0000");
            data.addProperty("ret_msg", "");
            data.addProperty("redirectUrl", "https://pay.heepay.example/Payment/Index.aspx?bill_no=" + order.get("orderId").getAsString()
                    + "&pay_amt=" + order.get("money").getAsString() + "&pay_type=" + (order.get("payType").getAsInt() == 2 ? 22 : 30));
            data.addProperty("sign", Integer.toHexString(order.toString().hashCode()));
            return Reply.ok(data);
        });

        // service card: the card items of the paid combo orders (RunRoutes); the days of each add up
        server.on(USER + "userServiceCard/", "detail", r -> {
            User u = r.user();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long expiry = 0;
            JsonObject latest = null;
            for (JsonObject o : RunRoutes.orders(server, u.userId)) {
                if (!o.has("payTime")) continue;
                for (JsonElement item : combo(o.get("comboId").getAsString()).getAsJsonArray("itermList")) {
                    if (!"card".equals(str(item.getAsJsonObject(), "itermType", ""))) continue;
                    long days = (long) num(item.getAsJsonObject(), "itermAmount") * o.get("comboAmount").getAsInt();
                    expiry = Math.max(expiry, time(f, str(o, "payTime", ""))) + days * 86400000L;
                    latest = o;
                }
            }
            if (latest == null) return Reply.ok();
            long left = expiry - System.currentTimeMillis();
            JsonObject card = new JsonObject();
            card.addProperty("serviceName", str(latest, "serviceTypeName", ""));
            card.addProperty("cardUrl", str(latest, "serviceCardUrl", ""));
            card.addProperty("expirationTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry)));
            card.addProperty("daysRemaining", left > 0 ? (int) ((left + 86399999L) / 86400000L) : 0);
            card.addProperty("valid", left > 0 ? 1 : 0);
            return Reply.ok(card);
        });

        // cash-out: options, then a request to Alipay or WeChat
        server.on(USER + "userCashoutSetting/", "getCashOutOptions", r -> {
            r.user();
            return Reply.ok(wallet().get("cashOutOptions"));
        });
        server.on(USER + "userCashoutSetting/", "aliPayCashOut", r -> Reply.ok(cashOut(r, 1)));
        server.on(USER + "userCashoutSetting/", "weixinCashOut", r -> Reply.ok(cashOut(r, 2)));
    }

    /**
     * Moves money in or out of one balance (amountType 1 = unBlockMoney, 0 = blockMoney; money
     * signed) and writes the bill for it; the caller adds the detail fields to the returned bill.
     */
    public static synchronized JsonObject move(User u, int amountType, double money, int billType, Integer billTypeSub,
                                               String billName, String detailId) {
        if (amountType == 1) u.unBlockMoney = round(u.unBlockMoney + money);
        else u.blockMoney = round(u.blockMoney + money);
        JsonObject b = new JsonObject();
        b.addProperty("id", "B" + SEQ.incrementAndGet());
        b.addProperty("userId", String.valueOf(u.userId));
        b.addProperty("amountType", amountType);
        b.addProperty("billType", billType);
        if (billTypeSub != null) b.addProperty("billTypeSub", billTypeSub);
        b.addProperty("billName", billName);
        b.addProperty("billDesc", billName);
        b.addProperty("billMoney", round(money));
        b.addProperty("loseMoney", 0);
        b.addProperty("billIcon", "");
        b.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.addProperty("detailId", detailId);
        u.bills.add(b);
        return b;
    }

    /** A cash-out request: checks, then the balance goes down by the amount and a type-6 bill records it; answers its detailId. */
    private String cashOut(Req r, int method) {
        User u = r.user();
        String setting = method == 1 ? "alipayCashoutStatus" : "wechatpayCashoutStatus";
        if (server.seed("payChannelSetting").getAsJsonObject().get(setting).getAsInt() != 1) {
            throw Reply.fail(400, "暂不支持该提现方式");
        }
        if (!u.certified) throw Reply.fail(400, "您的账户未实名认证，请先实名");
        JsonObject option = null;
        for (JsonElement e : wallet().getAsJsonArray("cashOutOptions")) {
            if (e.getAsJsonObject().get("cashoutSettingId").getAsString().equals(r.str("cashoutSettingId"))) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null) throw Reply.fail(400, "请选择提现金额");
        String account = r.require("account", "请输入收款账号");
        u.checkPayPassword(r.str("payPassword"));
        double amount = option.get("cashoutMoney").getAsDouble();
        if (amount > u.unBlockMoney) throw Reply.fail(400, "可提现余额不足");
        String cashoutId = "C" + SEQ.incrementAndGet();
        String way = method == 1 ? "支付宝" : "微信";
        JsonObject b = move(u, 1, -amount, 6, null, "提现到" + way, cashoutId);
        b.addProperty("amount", amount);
        b.addProperty("serviceFee", round(amount * option.get("serviceCharge").getAsDouble() / 100));
        b.addProperty("status", 1);
        b.addProperty("cashoutMethod", method);
        b.addProperty("cashoutDesc", "提现到" + way + "账号 " + account);
        b.addProperty("errCodeDes", "");
        b.addProperty("cashoutId", cashoutId);
        b.addProperty("updateTime", "");
        return cashoutId;
    }

    /** A plain recharge order (money, payType 1 WeChat / 2 Alipay): unpaid, the balance moves only when a payment ends. */
    private JsonObject rechargeOrder(Req r) {
        User u = r.user();
        double money = r.dbl("money", 0);
        int payType = r.integer("payType", 0);
        if (money < 0.01) throw Reply.fail(400, "请输入正确的金额");
        String setting = payType == 2 ? "alipayRechargeStatus" : payType == 1 ? "wechatpayRechargeStatus" : null;
        if (setting == null || server.seed("payChannelSetting").getAsJsonObject().get(setting).getAsInt() != 1) {
            throw Reply.fail(400, "暂不支持该支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "R" + SEQ.incrementAndGet());
        order.addProperty("userId", u.userId);
        order.addProperty("money", round(money));
        order.addProperty("payType", payType);
        order.addProperty("status", "unpaid");
        return order;
    }

    // ------------------------------------------------------------------ bills

    /** The user's bills of one balance; billType 0 = all, 5 = recharge and cash-out (5, 6, 12), 8 = 8-10. */
    private static List<JsonObject> bills(User u, int amountType, int billType) {
        List<Integer> types = billType == 5 ? Arrays.asList(5, 6, 12) : billType == 8 ? Arrays.asList(8, 9, 10)
                : billType == 0 ? null : Arrays.asList(billType);
        List<JsonObject> list = new ArrayList<>();
        synchronized (WalletRoutes.class) {
            for (JsonObject b : u.bills) {
                if ((b.has("amountType") ? (int) num(b, "amountType") : 1) != amountType) continue;
                if (types != null && !types.contains((int) num(b, "billType"))) continue;
                list.add(b);
            }
        }
        return list;
    }

    /** The bill billId (its detailId, or its id) of the caller; amountType -1 takes either balance. */
    private static JsonObject find(User u, String billId, int amountType) {
        JsonObject found = null;
        synchronized (WalletRoutes.class) {
            for (JsonObject b : u.bills) {
                if (!billId.equals(str(b, "detailId", null)) && !billId.equals(str(b, "id", null))) continue;
                if (found == null || (int) num(b, "amountType") == amountType) found = b;
            }
        }
        if (found == null) throw Reply.fail(400, "账单不存在");
        return found;
    }

    /**
     * A copy of the bill the request names, with every field its detail screen reads present:
     * defaults are key/value pairs, a value "@field" copies that field of the bill.
     */
    private static JsonObject detail(Req r, int amountType, Object... defaults) {
        JsonObject d = find(r.user(), r.require("billId", "缺少账单编号"), amountType).deepCopy();
        for (int i = 0; i < defaults.length; i += 2) {
            String key = (String) defaults[i];
            Object value = defaults[i + 1];
            if (d.has(key) && !d.get(key).isJsonNull()) continue;
            if (value instanceof String && ((String) value).startsWith("@")) {
                JsonElement e = d.get(((String) value).substring(1));
                d.add(key, e == null ? new JsonPrimitive("") : e);
            } else if (value instanceof Number) {
                d.addProperty(key, (Number) value);
            } else {
                d.addProperty(key, (String) value);
            }
        }
        return d;
    }

    private static String tradingStatus(String orderState) {
        switch (orderState) {
            case "processing":
                return "充值中";
            case "failed":
                return "充值失败";
            case "untreated":
                return "未处理";
            default:
                return "充值成功";
        }
    }

    /** Seeded bill histories (seed "wallet".bills): dated daysAgo before now; the balances follow. */
    private void seedBills() {
        JsonElement history = wallet().get("bills");
        if (history == null) return;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : history.getAsJsonArray()) {
            JsonObject seeded = e.getAsJsonObject();
            User u = server.userByPhone(seeded.get("phone").getAsString());
            if (u == null) u = server.createUser(seeded.get("phone").getAsString());
            JsonObject b = move(u, seeded.get("amountType").getAsInt(), seeded.get("billMoney").getAsDouble(),
                    seeded.get("billType").getAsInt(), seeded.has("billTypeSub") ? seeded.get("billTypeSub").getAsInt() : null,
                    seeded.get("billName").getAsString(), seeded.get("detailId").getAsString());
            for (Map.Entry<String, JsonElement> field : seeded.entrySet()) {
                if (!field.getKey().equals("phone") && !field.getKey().equals("daysAgo")) b.add(field.getKey(), field.getValue());
            }
            long daysAgo = seeded.has("daysAgo") ? seeded.get("daysAgo").getAsLong() : 0;
            b.addProperty("createTime", f.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        }
    }

    /** A combo of the catalogue (seed "combos", shared with RunRoutes). */
    private JsonObject combo(String comboId) {
        for (JsonElement e : server.seed("combos").getAsJsonArray()) {
            if (e.getAsJsonObject().get("comboId").getAsString().equals(comboId)) return e.getAsJsonObject();
        }
        throw Reply.fail(400, "套餐不存在");
    }

    private JsonObject wallet() {
        return server.seed("wallet").getAsJsonObject();
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    private static long time(SimpleDateFormat f, String s) {
        try {
            return f.parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
