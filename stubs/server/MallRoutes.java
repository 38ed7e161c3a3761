/* Part of the backend stand-in (see BackendServer): the goods mall (earninggoods/), goods collections,
 * delivery addresses and the pay-channel switches. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * earninggoods/1/: goods lists, details, SKUs, orders and their payment, tasks, logistics, comments
 * and after-sale records; user/1/goodsCollect/,
 * user/1/userAddress/ and user/1/userRechargeSetting/getAlipayAndWechatpayStatus.
 * <p>
 * Goods, their SKUs, parameters, comments and tasks, the reasons, couriers and the return address
 * come from seed.json ("mallGoods", "mallComments", "mallTasks", "mallRefundReasons",
 * "mallReturnReasons", "mallCouriers", "mallReturnAddress"), the pay switches from "payChannelSetting".
 * Orders are kept as the JSON the app reads (every field present, null where unset; "_"-keys are
 * kept back).
 * <p>
 * Order status: 1 to pay, 2 to exercise (a paid run-to-buy order whose task is running), 3 to ship,
 * 4 shipped, 5 done, 6 cancelled / closed. Paying from the balance checks the pay password (108),
 * takes the amount the server computes (the request's payMoney must match it) with its bill
 * (WalletRoutes.move);
 * Alipay and WeChat answer an order string and leave the order unpaid until their (absent) notice.
 * The merchant's side (shipping, handling after-sale requests) and a finished run of an order's task
 * are the public methods below.
 */
public final class MallRoutes {
    private static final String GOODS = "api/v2/earninggoods/1/";
    private static final String COLLECT = "api/v2/user/1/goodsCollect/";
    private static final String ADDRESS = "api/v2/user/1/userAddress/";
    private static final int PAGE = 24;
    private static final int ORDER_PAGE = 10;
    private static final long PAY_MINUTES = 30;
    private static final Map<BackendServer, MallRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Refund ("R...") and after-sale ("A...") records. */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    /** Collected goods and addresses, per user id. */
    private final Map<Long, Map<String, String>> collects = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> addresses = new LinkedHashMap<>();
    private long nextId = 880001;

    MallRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        for (JsonElement e : server.seed("mallGoods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            goods.put(g.get("goodsId").getAsString(), g);
        }
        for (JsonElement e : server.seed("mallTasks").getAsJsonArray()) {
            tasks.put(e.getAsJsonObject().get("taskId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : server.seed("mallComments").getAsJsonArray()) {
            comments.add(e.getAsJsonObject().deepCopy());
        }
        goodsRoutes(GOODS);
        collectRoutes();
        addressRoutes();
        server.on("api/v2/user/1/userRechargeSetting/", "getAlipayAndWechatpayStatus", r -> Reply.ok(server.seed("payChannelSetting")));
    }

    /** The mall of a running server (for tests: the merchant's side and the state the app left). */
    public static MallRoutes of(BackendServer server) {
        synchronized (server) {
            return BY_SERVER.get(server);
        }
    }

    // ------------------------------------------------------------------ goods

    private void goodsRoutes(String base) {
        server.on(base, "getGratisGoods", r -> Reply.ok(page(brief(filter(g -> bool(g, "gratis"))), r.integer("current", 1), PAGE)));
        server.on(base, "getEarninggoodsCategoryGoodsPro", r -> {
            int condition = r.integer("condition", 0);
            String category = r.str("goodsCategoryName", "全部");
            List<JsonObject> list = filter(g -> !isCategory(category) || category.equals(str(g, "category")));
            if (condition == 1 || condition == 2) {
                list.removeIf(g -> task(g) == null || task(g).get("sportType").getAsInt() != condition);
            } else if (condition == 3) {
                list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            } else if (condition == 4) {
                list.sort(Comparator.comparingDouble(g -> g.get("sportPrice").getAsDouble()));
            } else if (condition == 5) {
                list.sort(Comparator.comparingDouble((JsonObject g) -> g.get("sportPrice").getAsDouble()).reversed());
            }
            return Reply.ok(page(brief(list), r.integer("current", 1), PAGE));
        });
        server.on(base, "getEarninggoodsTotalPro", r -> {
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (JsonObject g : goods.values()) totals.merge(str(g, "category"), 1, Integer::sum);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Integer> t : totals.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryName", t.getKey());
                o.addProperty("goodsTotal", t.getValue());
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(base, "getGoodsBriefInfo", r -> {
            String name = r.require("goodsName", "请输入商品名称");
            return Reply.ok(page(brief(filter(g -> str(g, "goodsName").contains(name))), r.integer("current", 1), PAGE));
        });
        server.on(base, "getGoodsIntroduce", r -> {
            JsonObject g = goods.get(r.str("goodsId", ""));
            if (g == null) return Reply.ok(null);
            JsonObject task = task(g);
            JsonObject o = new JsonObject();
            o.add("goodsId", g.get("goodsId"));
            o.add("ossAddressList", images(g));
            o.add("goodsName", g.get("goodsName"));
            o.add("marketPrice", g.get("marketPrice"));
            o.add("sportPrice", g.get("sportPrice"));
            o.add("taskName", task == null ? JsonNull.INSTANCE : task.get("taskName"));
            o.add("taskSubheading", task == null ? JsonNull.INSTANCE : task.get("taskSubheading"));
            o.add("freight", g.get("freight"));
            o.add("goodsOrderAmount", g.get("sales"));
            User u = r.header("X-Token") == null ? null : r.user();
            o.addProperty("purchasableGoodsAmount", u == null ? limit(g) : limit(g) - bought(u, g));
            return Reply.ok(o);
        });
        server.on(base, "getGoodsBriefAppraise", r -> {
            String goodsId = r.require("goodsId", "缺少商品");
            List<JsonObject> list = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (goodsId.equals(str(comments.get(i), "goodsId"))) list.add(comments.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("goodsAppraiseAmount", list.size());
            o.add("goodsAppraiseList", array(page(list, r.integer("current", 1), r.integer("size", 10))));
            return Reply.ok(o);
        });
        server.on(base, "getGoodsDetailText", r -> Reply.ok(goods(r.str("goodsId")).has("detail") ? str(goods(r.str("goodsId")), "detail") : null));
        server.on(base, "getGoodsParameter", r -> {
            JsonObject g = goods(r.str("goodsId"));
            if (!g.has("parameters")) return Reply.ok(null);
            JsonArray list = new JsonArray();
            for (JsonElement p : g.getAsJsonArray("parameters")) {
                JsonObject o = new JsonObject();
                o.add("parameterName", p.getAsJsonArray().get(0));
                o.add("parameterContent", p.getAsJsonArray().get(1));
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(base, "selectGoodsSKU", r -> {
            JsonObject g = goods(r.str("goodsId"));
            JsonArray list = new JsonArray();
            for (JsonElement s : skus(g)) list.add(sku(g, s.getAsJsonObject()));
            JsonObject o = new JsonObject();
            o.add("goodsName", g.get("goodsName"));
            o.add("goodsSKUList", list);
            return Reply.ok(o);
        });
        server.on(base, "getOrderingPage", r -> {
            JsonObject[] gs = skuById(r.require("inventoryId", "请选择规格"));
            JsonObject g = gs[0], s = gs[1];
            JsonObject task = task(g);
            if (r.integer("sportOrder", 0) == 1 && task == null) throw Reply.fail(400, "该商品不支持运动购买");
            if (s.get("stock").getAsInt() <= 0) throw Reply.fail(400, "该规格已售罄");
            JsonObject o = new JsonObject();
            o.add("goodsId", g.get("goodsId"));
            o.add("skuId", s.get("skuId"));
            o.add("goodsName", g.get("goodsName"));
            o.add("ossAddress", g.get("ossAddress"));
            o.add("properties", properties(s));
            o.add("marketPrice", price(g, s, "marketPrice"));
            o.add("sportPrice", price(g, s, "sportPrice"));
            o.add("freight", g.get("freight"));
            o.add("taskId", task == null ? JsonNull.INSTANCE : task.get("taskId"));
            o.add("taskName", task == null ? JsonNull.INSTANCE : task.get("taskName"));
            o.add("taskSubheading", task == null ? JsonNull.INSTANCE : task.get("taskSubheading"));
            return Reply.ok(o);
        });
        orderRoutes(base);
        afterSaleRoutes(base);
    }

    // ------------------------------------------------------------------ orders

    private void orderRoutes(String base) {
        server.on(base, "submitOrder", r -> {
            User u = r.user();
            JsonObject[] gs = skuById(r.require("skuId", "请选择规格"));
            JsonObject g = gs[0], s = gs[1];
            JsonObject address = address(u, r.require("consigneeId", "请添加收货地址"));
            int amount = r.integer("goodsAmount", 1);
            if (amount < 1) throw Reply.fail(400, "购买数量有误");
            if (s.get("stock").getAsInt() < amount) throw Reply.fail(400, "该规格库存不足");
            if (bought(u, g) + amount > limit(g)) throw Reply.fail(400, "你购买的商品限购啦，无法继续购买！");
            JsonObject task = r.integer("orderType", 0) == 1 ? task(g) : null;
            if (r.integer("orderType", 0) == 1 && task == null) throw Reply.fail(400, "该商品不支持运动购买");
            s.addProperty("stock", s.get("stock").getAsInt() - amount);

            JsonObject o = new JsonObject();
            String orderId = String.valueOf(nextId++);
            o.addProperty("_userId", u.userId);
            o.addProperty("orderId", orderId);
            o.add("goodsId", g.get("goodsId"));
            o.add("skuId", s.get("skuId"));
            o.add("goodsName", g.get("goodsName"));
            o.add("ossAddress", g.get("ossAddress"));
            o.add("properties", properties(s));
            o.add("marketPrice", price(g, s, "marketPrice"));
            o.add("sportPrice", price(g, s, "sportPrice"));
            o.add("freight", g.get("freight"));
            o.addProperty("purchaseGoodsNumber", amount);
            o.addProperty("payPrice", 0);
            o.addProperty("payStatus", 0);
            o.addProperty("orderStatus", 1);
            for (String k : new String[]{"taskId", "taskName", "taskSubheading", "sportType", "taskTypeId", "taskQuantity", "taskCount"}) {
                o.add(k, task == null || !task.has(k) ? JsonNull.INSTANCE : task.get(k));
            }
            o.add("doneCount", task == null ? JsonNull.INSTANCE : new JsonPrimitive(0));
            o.add("doneQuantity", task == null ? JsonNull.INSTANCE : new JsonPrimitive("0"));
            o.add("taskProgress", task == null ? JsonNull.INSTANCE : new JsonPrimitive(0));
            o.add("dailyCount", task == null ? JsonNull.INSTANCE : new JsonPrimitive(0));
            o.add("helperList", new JsonArray());
            o.add("taskRecordId", JsonNull.INSTANCE);
            o.add("consignee", address.get("contacts"));
            o.add("consigneePhone", address.get("userPhone"));
            o.add("consigneeProvince", address.get("province"));
            o.add("consigneeCity", address.get("city"));
            o.add("consigneeRegion", address.get("county"));
            o.addProperty("consigneeDetailAddress", str(address, "town") + str(address, "clientAddress"));
            o.addProperty("remark", r.str("orderRemark", ""));
            long now = System.currentTimeMillis();
            o.addProperty("createTime", time(now));
            o.addProperty("timeout", time(now + PAY_MINUTES * 60 * 1000));
            for (String k : new String[]{"payTime", "taskFinishTime", "shipTime", "tradeTime", "afterSalable", "refundStatus", "afterSaleStatus", "closeAfterSale"}) {
                o.add(k, JsonNull.INSTANCE);
            }
            o.addProperty("afterSale", 1);
            o.addProperty("hasAppraise", 0);
            orders.put(orderId, o);
            return Reply.ok(orderId);
        });
        server.on(base, "payForGoodsOrder", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            boolean early = r.integer("orderType", 0) == 2;
            double due;
            if (early) {
                if (status(o) != 2) throw Reply.fail(400, "当前订单无需提前购");
                due = earlyPrice(o);
                if (due <= 0) throw Reply.fail(400, "无需付款");
            } else {
                if (status(o) != 1) throw Reply.fail(400, "订单已支付或已关闭");
                if (time(str(o, "timeout")) < System.currentTimeMillis()) throw Reply.fail(400, "订单已超时");
                due = round2(o.get(o.get("taskId").isJsonNull() ? "marketPrice" : "sportPrice").getAsDouble() * num(o, "purchaseGoodsNumber")
                        + o.get("freight").getAsDouble());
            }
            if (Math.abs(r.dbl("payMoney", -1) - due) > 0.005) throw Reply.fail(400, "支付金额有误");
            int payType = r.integer("payType", 0);
            if (payType != 0) {
                // the order stays unpaid until the pay channel's notice, which never comes here
                String subject = str(o, "goodsName");
                return Reply.ok((payType == 2 ? "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=" : "appid=wx0000000000000000&prepay=")
                        + "{\"out_trade_no\":\"" + str(o, "orderId") + (early ? "-2" : "") + "\",\"total_amount\":\"" + String.format("%.2f", due)
                        + "\",\"subject\":\"" + subject + "\"}");
            }
            u.checkPayPassword(r.str("payPassword"));
            if (u.unBlockMoney + 1e-9 < due) throw Reply.fail(400, "余额不足");
            bill(u, -due, early ? 3 : 1, o);
            o.addProperty("payPrice", round2(o.get("payPrice").getAsDouble() + due));
            o.addProperty("payStatus", 1);
            if (early) {
                o.addProperty("orderStatus", 3);
                o.addProperty("taskFinishTime", time(System.currentTimeMillis()));
            } else {
                o.addProperty("payTime", time(System.currentTimeMillis()));
                JsonObject g = goods.get(str(o, "goodsId"));
                g.addProperty("sales", g.get("sales").getAsInt() + num(o, "purchaseGoodsNumber"));
                if (o.get("taskId").isJsonNull()) {
                    o.addProperty("orderStatus", 3);
                } else {
                    o.addProperty("orderStatus", 2);
                    o.addProperty("taskRecordId", String.valueOf(900000000L + Long.parseLong(str(o, "orderId"))));
                }
            }
            return Reply.ok();
        });
        server.on(base, "getGoodsOrders", r -> {
            User u = r.user();
            int state = r.integer("state", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (o.get("_userId").getAsLong() == u.userId && !o.has("_deleted") && (state == 0 || status(o) == state)) {
                    list.add(0, view(o));
                }
            }
            return Reply.ok(array(page(list, r.integer("current", 1), ORDER_PAGE)));
        });
        server.on(base, "getGoodsOrderDetail", r -> Reply.ok(view(order(r.user(), r.str("orderId")))));
        server.on(base, "cancelGoodsOrder", r -> {
            JsonObject o = order(r.user(), r.str("orderId"));
            if (status(o) != 1) throw Reply.fail(400, "订单无法取消");
            o.addProperty("orderStatus", 6);
            JsonObject s = skuById(str(o, "skuId"))[1];
            s.addProperty("stock", s.get("stock").getAsInt() + num(o, "purchaseGoodsNumber"));
            return Reply.ok();
        });
        server.on(base, "deleteGoodsOrder", r -> {
            JsonObject o = order(r.user(), r.str("orderId"));
            if (status(o) != 5 && status(o) != 6) throw Reply.fail(400, "订单无法删除");
            o.addProperty("_deleted", true);
            return Reply.ok();
        });
        server.on(base, "confirmGoodsOrder", r -> {
            JsonObject o = order(r.user(), r.str("orderId"));
            if (status(o) != 4) throw Reply.fail(400, "订单未发货");
            long now = System.currentTimeMillis();
            o.addProperty("orderStatus", 5);
            o.addProperty("tradeTime", time(now));
            JsonObject w = o.getAsJsonObject("_logistics");
            w.addProperty("State", "3");
            JsonArray traces = new JsonArray();
            traces.add(trace(now, "【已签收】您的快件已签收，感谢使用"));
            traces.addAll(w.getAsJsonArray("Traces"));
            w.add("Traces", traces);
            return Reply.ok();
        });
        server.on(base, "getGoodsOrderLogistics", r -> Reply.ok(order(r.user(), r.str("orderId")).get("_logistics")));
        server.on(base, "appraiseGoodsOrder", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            if (status(o) != 5 || num(o, "hasAppraise") != 0) throw Reply.fail(400, "该订单不能评价");
            int stars = r.integer("starNum", 0);
            if (stars < 1 || stars > 5) throw Reply.fail(400, "请为你此次评价打个分呗");
            JsonArray pictures = new JsonArray();
            for (String p : r.str("appraisePictureUrl", "").split(",")) {
                if (p.isEmpty()) continue;
                if (server.file(p) == null) throw Reply.fail(400, "图片未上传：" + p);
                pictures.add(p);
            }
            JsonObject c = new JsonObject();
            c.addProperty("appraiseId", String.valueOf(nextId++));
            c.add("goodsId", o.get("goodsId"));
            c.add("orderId", o.get("orderId"));
            c.addProperty("appraiseLevel", stars);
            c.addProperty("appraiseDetail", r.require("appraiseDetail", "评价内容不能为空"));
            c.add("clientName", u.detail.get("nick"));
            c.add("clientIcon", u.detail.has("avtor") ? u.detail.get("avtor") : new JsonPrimitive(""));
            c.addProperty("createTime", time(System.currentTimeMillis()));
            c.add("ossAddressList", pictures);
            comments.add(c);
            o.addProperty("hasAppraise", 1);
            return Reply.ok();
        });
    }

    // ------------------------------------------------------------------ after-sale

    private void afterSaleRoutes(String base) {
        server.on(base, "getSelectableRefundReason", r -> Reply.ok(server.seed("mallRefundReasons")));
        server.on(base, "getSelectableGoodsReturnReason", r -> Reply.ok(server.seed("mallReturnReasons")));
        server.on(base, "getLogisticCompanyList", r -> Reply.ok(server.seed("mallCouriers")));
        server.on(base, "commitRefundApplication", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            if ((status(o) != 2 && status(o) != 3) || o.has("_record")) throw Reply.fail(400, "该订单不能申请退款");
            JsonObject rec = record(o, "R", 1, r, "mallRefundReasons");
            rec.addProperty("refundStatus", 1);
            rec.addProperty("refundCreateTime", str(rec, "createTime"));
            o.addProperty("refundStatus", 1);
            return Reply.ok(str(rec, "id"));
        });
        server.on(base, "commitAfterSaleApplication", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            if ((status(o) != 4 && status(o) != 5) || o.has("_record")) throw Reply.fail(400, "该订单不能申请售后");
            String phone = r.require("contactsPhone", "请填写联系电话");
            if (!phone.matches("1\\d{10}")) throw Reply.fail(400, "请填写正确的联系电话");
            JsonObject rec = record(o, "A", 0, r, "mallReturnReasons");
            rec.addProperty("afterSaleStatus", 1);
            rec.addProperty("afterSaleCreateTime", str(rec, "createTime"));
            rec.addProperty("contactsName", r.require("contactsName", "请填写联系人"));
            rec.addProperty("contactsPhone", phone);
            o.addProperty("afterSaleStatus", 1);
            return Reply.ok(str(rec, "id"));
        });
        server.on(base, "getGoodsOrderAfterSaleRecordDetail", r -> {
            JsonObject rec = record(r);
            JsonObject o = new JsonObject();
            o.add("afterSaleOrderId", rec.get("id"));
            o.add("orderId", rec.get("orderId"));
            o.add("reasonName", rec.get("reasonName"));
            for (String k : new String[]{"refundAmount", "refundStatus", "refundCreateTime", "refundHandleTime",
                    "afterSaleStatus", "afterSaleCreateTime", "afterSaleHandleTime", "completeTime"}) {
                o.add(k, rec.has(k) ? rec.get(k) : JsonNull.INSTANCE);
            }
            JsonObject to = server.seed("mallReturnAddress").getAsJsonObject();
            boolean returning = rec.has("afterSaleStatus") && rec.get("afterSaleStatus").getAsInt() >= 2 && rec.get("afterSaleStatus").getAsInt() != 4;
            for (String k : new String[]{"consigneeName", "consigneePhone", "detailedAddress", "postcode"}) {
                o.add(k, returning ? to.get(k) : JsonNull.INSTANCE);
            }
            return Reply.ok(o);
        });
        server.on(base, "getAfterSaleReason", r -> {
            JsonObject rec = record(r);
            JsonObject o = new JsonObject();
            o.add(rec.get("onlyRefund").getAsInt() == 1 ? "refundDescription" : "afterSaleDescription", rec.get("reasonDesc"));
            o.add("handleNote", rec.has("handleNote") ? rec.get("handleNote") : JsonNull.INSTANCE);
            o.add("handleReason", JsonNull.INSTANCE);
            return Reply.ok(o);
        });
        server.on(base, "addReturnedGoodsLogisticCode", r -> {
            JsonObject rec = record(r.user(), r.str("afterSaleOrderId"));
            if (!rec.has("afterSaleStatus") || rec.get("afterSaleStatus").getAsInt() != 2) throw Reply.fail(400, "当前无需填写退货单号");
            String code = r.require("logisticCode", "请填写快递单号");
            String company = r.require("logisticSn", "请选择快递公司");
            boolean known = false;
            for (JsonElement c : server.seed("mallCouriers").getAsJsonArray()) {
                known |= company.equals(c.getAsJsonObject().get("logisticsSn").getAsString());
            }
            if (!known) throw Reply.fail(400, "请选择快递公司");
            rec.addProperty("returnLogisticCode", code);
            rec.addProperty("returnLogisticSn", company);
            return Reply.ok();
        });
        server.on(base, "getGoodsOrderAfterSaleList", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            if (r.integer("state", 0) == 0) {
                for (JsonObject o : orders.values()) {
                    int s = status(o);
                    if (o.get("_userId").getAsLong() == u.userId && !o.has("_record") && s >= 2 && s <= 5
                            && !(s >= 4 && (num(o, "afterSale") == 0 || Integer.valueOf(1).equals(integer(o, "closeAfterSale"))))) {
                        list.add(0, afterItem(o, null, s <= 3 ? 1 : 0));
                    }
                }
            } else {
                for (JsonObject rec : records.values()) {
                    if (rec.get("_userId").getAsLong() == u.userId) {
                        list.add(0, afterItem(orders.get(str(rec, "orderId")), rec, rec.get("onlyRefund").getAsInt()));
                    }
                }
            }
            return Reply.ok(array(page(list, r.integer("current", 1), ORDER_PAGE)));
        });
    }

    private JsonObject record(JsonObject o, String kind, int onlyRefund, Req r, String reasons) {
        String reasonId = r.require("reasonId", "请选择原因");
        String reasonName = null;
        for (JsonElement e : server.seed(reasons).getAsJsonArray()) {
            if (reasonId.equals(e.getAsJsonObject().get("reasonId").getAsString())) reasonName = e.getAsJsonObject().get("reasonName").getAsString();
        }
        if (reasonName == null) throw Reply.fail(400, "请选择原因");
        JsonArray pictures = new JsonArray();
        for (String p : r.str("pictureUrl", "").split(",")) {
            if (p.isEmpty()) continue;
            if (server.file(p) == null) throw Reply.fail(400, "图片未上传：" + p);
            pictures.add(p);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", kind + (nextId++));
        rec.add("_userId", o.get("_userId"));
        rec.add("orderId", o.get("orderId"));
        rec.addProperty("onlyRefund", onlyRefund);
        rec.addProperty("reasonId", reasonId);
        rec.addProperty("reasonName", reasonName);
        rec.addProperty("reasonDesc", r.require("reasonDesc", "请输入问题描述"));
        rec.add("pictures", pictures);
        rec.addProperty("refundAmount", String.format("%.2f", o.get("payPrice").getAsDouble()));
        rec.addProperty("createTime", time(System.currentTimeMillis()));
        records.put(str(rec, "id"), rec);
        o.addProperty("_record", str(rec, "id"));
        o.addProperty("afterSalable", -1);
        return rec;
    }

    private JsonObject afterItem(JsonObject o, JsonObject rec, int onlyRefund) {
        JsonObject a = new JsonObject();
        a.add("orderId", o.get("orderId"));
        a.add("skuId", o.get("skuId"));
        a.add("goodsName", o.get("goodsName"));
        a.add("ossAddress", o.get("ossAddress"));
        a.add("properties", o.get("properties"));
        a.add("goodsAmount", o.get("purchaseGoodsNumber"));
        a.add("payPrice", o.get("payPrice"));
        a.addProperty("onlyRefund", onlyRefund);
        a.add("createTime", rec == null ? o.get("createTime") : rec.get("createTime"));
        a.add("afterSaleId", rec != null && onlyRefund == 0 ? rec.get("id") : JsonNull.INSTANCE);
        a.add("refundRecordsId", rec != null && onlyRefund == 1 ? rec.get("id") : JsonNull.INSTANCE);
        a.add("afterSaleStatus", rec != null && rec.has("afterSaleStatus") ? rec.get("afterSaleStatus") : JsonNull.INSTANCE);
        a.add("refundStatus", rec != null && rec.has("refundStatus") ? rec.get("refundStatus") : JsonNull.INSTANCE);
        return a;
    }

    // ------------------------------------------------------------------ the merchant's side, a task's runs

    /** The merchant ships a paid order (status 3 → 4) with the courier and tracking number. */
    public synchronized void ship(String orderId, String shipperCode, String logisticCode) {
        JsonObject o = orders.get(orderId);
        if (status(o) != 3) throw new IllegalStateException("order " + orderId + " is not waiting to ship");
        long now = System.currentTimeMillis();
        o.addProperty("orderStatus", 4);
        o.addProperty("shipTime", time(now));
        JsonObject w = new JsonObject();
        w.addProperty("ShipperCode", shipperCode);
        w.addProperty("LogisticCode", logisticCode);
        w.addProperty("State", "2");
        JsonArray traces = new JsonArray();
        traces.add(trace(now, "【运输中】快件已发往" + str(o, "consigneeCity")));
        traces.add(trace(now, "【已揽收】商家已发货，快递员已揽件"));
        w.add("Traces", traces);
        o.add("_logistics", w);
    }

    /**
     * The merchant answers a refund or after-sale record: a refund is paid back to the balance (or
     * refused); an after-sale request is first accepted (waiting for the return) or refused, and once
     * accepted, accepting again means the goods came back and the money is refunded.
     */
    public synchronized void handle(String recordId, boolean agree, String note) {
        JsonObject rec = records.get(recordId);
        JsonObject o = orders.get(str(rec, "orderId"));
        String now = time(System.currentTimeMillis());
        rec.addProperty("handleNote", note);
        if (rec.get("onlyRefund").getAsInt() == 1) {
            rec.addProperty("refundStatus", agree ? 2 : 3);
            rec.addProperty("refundHandleTime", now);
            o.addProperty("refundStatus", agree ? 2 : 3);
            if (agree) refund(o);
            return;
        }
        int status = rec.get("afterSaleStatus").getAsInt();
        rec.addProperty("afterSaleHandleTime", now);
        if (status == 1) {
            rec.addProperty("afterSaleStatus", agree ? 2 : 4);
        } else if (status == 2 && agree) {
            rec.addProperty("afterSaleStatus", 3);
            rec.addProperty("refundStatus", 2);
            rec.addProperty("refundCreateTime", now);
            rec.addProperty("refundHandleTime", now);
            rec.addProperty("completeTime", now);
            refund(o);
        }
        o.add("afterSaleStatus", rec.get("afterSaleStatus"));
    }

    /** One finished run of the task of the order whose task record is taskRecordId (runplay's commit). */
    public synchronized void recordTaskRun(String taskRecordId) {
        for (JsonObject o : orders.values()) {
            if (status(o) == 2 && taskRecordId.equals(str(o, "taskRecordId"))) {
                int done = num(o, "doneCount") + 1;
                o.addProperty("doneCount", done);
                o.addProperty("dailyCount", 1);
                o.addProperty("doneQuantity", str(o, "taskQuantity"));
                o.addProperty("taskProgress", (double) done / num(o, "taskCount"));
                if (done >= num(o, "taskCount")) {
                    o.addProperty("orderStatus", 3);
                    o.addProperty("taskFinishTime", time(System.currentTimeMillis()));
                }
            }
        }
    }

    /** The order as the server holds it (a copy), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Sets a field of an order (e.g. its timeout), as the passing of time or another service would. */
    public synchronized void set(String orderId, String key, JsonElement value) {
        orders.get(orderId).add(key, value);
    }

    /** The orders of a user, oldest first (copies). */
    public synchronized List<JsonObject> orders(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("_userId").getAsLong() == u.userId) list.add(o.deepCopy());
        }
        return list;
    }

    /** A refund or after-sale record (a copy), or null. */
    public synchronized JsonObject record(String id) {
        JsonObject rec = records.get(id);
        return rec == null ? null : rec.deepCopy();
    }

    /** The comments of a goods, oldest first. */
    public synchronized List<JsonObject> comments(String goodsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (goodsId.equals(str(c, "goodsId"))) list.add(c.deepCopy());
        }
        return list;
    }

    /** The goods ids the user has collected. */
    public synchronized List<String> collected(User u) {
        return new ArrayList<>(collects.getOrDefault(u.userId, new LinkedHashMap<>()).keySet());
    }

    private void refund(JsonObject o) {
        User u = server.users.get(o.get("_userId").getAsLong());
        bill(u, o.get("payPrice").getAsDouble(), 2, o);
        o.addProperty("orderStatus", 6);
    }

    /** Moves the money on the balance with its goods bill (WalletRoutes' format): sub 1 purchase, 2 refund, 3 pay early. */
    private static void bill(User u, double money, int sub, JsonObject o) {
        JsonObject b = WalletRoutes.move(u, 1, money, 2, sub, sub == 2 ? "商城退款" : "商城购物", str(o, "orderId"));
        b.add("goodsName", o.get("goodsName"));
        b.add("goodsPictureUrl", o.get("ossAddress"));
        b.add("billIcon", o.get("ossAddress"));
        b.addProperty("payMode", "0");
    }

    // ------------------------------------------------------------------ collections

    private void collectRoutes() {
        server.on(COLLECT, "isCollect", r -> {
            String goodsId = goods(r.str("goodsId")).get("goodsId").getAsString();
            return collect(r.user()).containsKey(goodsId) ? Reply.ok() : Reply.of(100, "未收藏", null);
        });
        server.on(COLLECT, "add", r -> {
            String goodsId = goods(r.str("goodsId")).get("goodsId").getAsString();
            Map<String, String> c = collect(r.user());
            if (c.containsKey(goodsId)) throw Reply.fail(400, "已收藏过该商品");
            c.put(goodsId, String.valueOf(nextId++));
            return Reply.ok();
        });
        server.on(COLLECT, "cancelByGoodsId", r -> {
            if (collect(r.user()).remove(r.str("goodsId", "")) == null) throw Reply.fail(400, "未收藏该商品");
            return Reply.ok();
        });
        server.on(COLLECT, "cancelByCollectId", r -> {
            if (!collect(r.user()).values().remove(r.str("collectId", ""))) throw Reply.fail(400, "未收藏该商品");
            return Reply.ok(new JsonObject());
        });
        server.on(COLLECT, "cancelByCollectIds", r -> {
            JsonElement ids = r.json("collectIds");
            Map<String, String> c = collect(r.user());
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) c.values().remove(id.getAsString());
            }
            return Reply.ok(new JsonObject());
        });
        server.on(COLLECT, "selectGoodsCollectPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, String> e : collect(r.user()).entrySet()) {
                JsonObject g = goods.get(e.getKey());
                JsonObject task = task(g);
                JsonObject c = new JsonObject();
                c.addProperty("collectId", e.getValue());
                c.add("goodsId", g.get("goodsId"));
                c.add("goodsName", g.get("goodsName"));
                c.add("goodsPictureUrl", g.get("ossAddress"));
                c.add("taskName", task == null ? JsonNull.INSTANCE : task.get("taskName"));
                c.addProperty("marketPrice", String.format("%.2f", g.get("marketPrice").getAsDouble()));
                c.addProperty("sportPrice", String.format("%.2f", g.get("sportPrice").getAsDouble()));
                c.addProperty("goodsSaleStatus", 1);
                list.add(0, c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.add("records", array(page(list, r.integer("current", 1), 10)));
            return Reply.ok(o);
        });
    }

    private Map<String, String> collect(User u) {
        return collects.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
    }

    // ------------------------------------------------------------------ addresses

    private void addressRoutes() {
        server.on(ADDRESS, "userAddress", r -> Reply.ok(array(addresses(r.user()))));
        server.on(ADDRESS, "addAddress", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("addressId", "D" + (nextId++));
            fillAddress(r.user(), a, r);
            addresses(r.user()).add(a);
            return Reply.ok();
        });
        server.on(ADDRESS, "modifyAddress", r -> {
            fillAddress(r.user(), address(r.user(), r.require("addressId", "地址不存在")), r);
            return Reply.ok();
        });
        server.on(ADDRESS, "delete", r -> {
            addresses(r.user()).remove(address(r.user(), r.require("addressId", "地址不存在")));
            return Reply.ok();
        });
    }

    /** addAddress / modifyAddress: areaName "省-市-区[-街道]" with its codes in areaCode; no 街道 answers town "". */
    private void fillAddress(User u, JsonObject a, Req r) {
        String[] names = r.require("areaName", "请选择所在地区").split("-");
        String[] codes = r.str("areaCode", "").split("-");
        if (names.length < 3) throw Reply.fail(400, "请选择所在地区");
        String[] keys = {"province", "city", "county", "town"};
        for (int i = 0; i < keys.length; i++) {
            a.addProperty(keys[i], i < names.length ? names[i] : "");
            a.addProperty(keys[i] + "Code", i < names.length && i < codes.length ? codes[i] : "");
        }
        a.addProperty("clientAddress", r.require("clientAddress", "请输入详细地址"));
        a.addProperty("contacts", r.require("contacts", "请输入收货人"));
        a.addProperty("userPhone", r.require("userPhone", "请输入手机号"));
        a.addProperty("label", r.str("label", ""));
        int isDefault = r.integer("isDefault", 2);
        if (isDefault == 1) {
            for (JsonObject other : addresses(u)) other.addProperty("isDefault", 2);
        }
        a.addProperty("isDefault", isDefault);
    }

    private List<JsonObject> addresses(User u) {
        return addresses.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private JsonObject address(User u, String addressId) {
        for (JsonObject a : addresses(u)) {
            if (addressId.equals(str(a, "addressId"))) return a;
        }
        throw Reply.fail(400, "请添加收货地址");
    }

    // ------------------------------------------------------------------ helpers

    private interface Test {
        boolean ok(JsonObject g);
    }

    private List<JsonObject> filter(Test test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (test.ok(g)) list.add(g);
        }
        return list;
    }

    private boolean isCategory(String name) {
        for (JsonObject g : goods.values()) {
            if (name.equals(str(g, "category"))) return true;
        }
        return false;
    }

    /** The grid's view of goods (MakeGoods). */
    private List<JsonObject> brief(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) {
            JsonObject task = task(g);
            JsonObject o = new JsonObject();
            o.add("goodsId", g.get("goodsId"));
            o.add("goodsName", g.get("goodsName"));
            o.add("ossAddress", g.get("ossAddress"));
            o.add("marketPrice", g.get("marketPrice"));
            o.add("sportPrice", g.get("sportPrice"));
            o.addProperty("freeFreight", g.get("freight").getAsDouble() == 0);
            if (task != null) {
                o.addProperty("taskId", task.get("taskId").getAsLong());
                o.add("taskName", task.get("taskName"));
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject goods(String goodsId) {
        JsonObject g = goodsId == null ? null : goods.get(goodsId);
        if (g == null) throw Reply.fail(400, "找不到该商品");
        return g;
    }

    private JsonObject task(JsonObject g) {
        return g.has("taskId") ? tasks.get(g.get("taskId").getAsString()) : null;
    }

    private static JsonArray images(JsonObject g) {
        if (g.has("images")) return g.getAsJsonArray("images");
        JsonArray a = new JsonArray();
        a.add(g.get("ossAddress"));
        return a;
    }

    /** A goods' SKUs; one default SKU when the seed lists none. */
    private static JsonArray skus(JsonObject g) {
        if (!g.has("skus")) {
            JsonObject s = new JsonObject();
            s.addProperty("skuId", g.get("goodsId").getAsString() + "01");
            s.addProperty("props", "规格:标准");
            s.addProperty("stock", 99);
            JsonArray a = new JsonArray();
            a.add(s);
            g.add("skus", a);
        }
        return g.getAsJsonArray("skus");
    }

    private JsonObject[] skuById(String skuId) {
        for (JsonObject g : goods.values()) {
            for (JsonElement s : skus(g)) {
                if (s.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return new JsonObject[]{g, s.getAsJsonObject()};
            }
        }
        throw Reply.fail(400, "该规格不存在");
    }

    /** The SKU as the app reads it (SkuData: prices as strings). */
    private static JsonObject sku(JsonObject g, JsonObject s) {
        JsonObject o = new JsonObject();
        o.add("skuId", s.get("skuId"));
        o.add("ossAddress", s.has("ossAddress") ? s.get("ossAddress") : g.get("ossAddress"));
        o.add("skuPicture", o.get("ossAddress"));
        o.addProperty("marketPrice", String.format("%.2f", price(g, s, "marketPrice").getAsDouble()));
        o.addProperty("sportPrice", String.format("%.2f", price(g, s, "sportPrice").getAsDouble()));
        o.add("stock", s.get("stock"));
        o.add("properties", properties(s));
        return o;
    }

    private static JsonElement price(JsonObject g, JsonObject s, String key) {
        return s.has(key) ? s.get(key) : g.get(key);
    }

    /** "颜色:黑,尺码:L" → [{propertyName, propertyContent}]. */
    private static JsonArray properties(JsonObject s) {
        JsonArray a = new JsonArray();
        for (String p : str(s, "props").split(",")) {
            JsonObject o = new JsonObject();
            o.addProperty("propertyName", p.split(":")[0]);
            o.addProperty("propertyContent", p.split(":")[1]);
            a.add(o);
        }
        return a;
    }

    private static int limit(JsonObject g) {
        return g.has("limit") ? g.get("limit").getAsInt() : 5;
    }

    /** Pieces of the goods in the user's orders that are not cancelled. */
    private int bought(User u, JsonObject g) {
        int n = 0;
        for (JsonObject o : orders.values()) {
            if (o.get("_userId").getAsLong() == u.userId && str(o, "goodsId").equals(str(g, "goodsId")) && status(o) != 6) {
                n += num(o, "purchaseGoodsNumber");
            }
        }
        return n;
    }

    /** What is left to pay to buy a run-to-buy order now: the cut not yet earned by the runs done. */
    private static double earlyPrice(JsonObject o) {
        double cut = (o.get("marketPrice").getAsDouble() - o.get("sportPrice").getAsDouble()) * num(o, "purchaseGoodsNumber");
        int done = num(o, "doneCount"), count = num(o, "taskCount");
        return round2(done > 0 && count > 0 ? cut - cut / count * done : cut);
    }

    private JsonObject order(User u, String orderId) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || o.get("_userId").getAsLong() != u.userId || o.has("_deleted")) throw Reply.fail(400, "订单不存在");
        return o;
    }

    private JsonObject record(Req r) {
        JsonObject rec = record(r.user(), r.str("afterSaleOrderId"));
        if (rec.get("onlyRefund").getAsInt() != r.integer("onlyRefund", 0)) throw Reply.fail(400, "记录不存在");
        return rec;
    }

    private JsonObject record(User u, String id) {
        JsonObject rec = id == null ? null : records.get(id);
        if (rec == null || rec.get("_userId").getAsLong() != u.userId) throw Reply.fail(400, "记录不存在");
        return rec;
    }

    /** The order as the app reads it: without the "_" keys, afterSalable set while a record is open. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue());
        }
        return v;
    }

    private static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static Integer integer(JsonObject o, String key) {
        return o.get(key).isJsonNull() ? null : o.get(key).getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject trace(long when, String station) {
        JsonObject t = new JsonObject();
        t.addProperty("AcceptTime", time(when));
        t.addProperty("AcceptStation", station);
        return t;
    }

    private static <T> List<T> page(List<T> list, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
