/* Part of the backend stand-in (see BackendServer): nearby shops, their goods, reviews and
 * favourites (and their list), paying a shop, phone / oil-card / membership top-ups and merchant registration. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * nearbusiness/1/ (shop lists, categories, brief info, goods, praises, reviews, recent searches),
 * business/1/ (payOrder, activityBusinessGoods/, nearBusinessUserRecharge/), user/1/businessCollect/,
 * user/1/businessHours/ and user/1/businessSettledUser/.
 * <p>
 * Shops, their categories, hours, goods and first reviews come from seed.json "nearShops" and
 * "nearShopCategories"; top-up products from "rechargeProducts" (seed.json "payChannelSetting",
 * which pay channels are open, is answered by another area's user/1/userRechargeSetting/). A shop's businessShopId is also its businessId. Every list of shops is
 * sorted by the straight-line distance from the request's latitude/longitude (metres) and holds
 * only shops within {@link #RADIUS}. A shop's score is the mean of its reviews' stars.
 * <p>
 * Paying from the balance checks the MD5 pay password (108 when wrong), takes the money from
 * unBlockMoney and writes a bill in the wallet's format (see WalletRoutes: billType 3 for a shop,
 * 8 phone, 9 oil card, 10 membership, with their detail fields). Alipay
 * and WeChat orders are created unpaid; nothing here pays them.
 * <p>
 * Registration (certificationStatus): 0 nothing sent, 1 ID card and licence sent, 2 shop info
 * sent and deposit unpaid, 3 in review (deposit paid), 4 approved, 5 rejected.
 */
public final class ShopRoutes {
    private static final String NEAR = "api/v2/nearbusiness/1/";
    private static final String BUSINESS = "api/v2/business/1/";
    private static final String ACTIVITY = BUSINESS + "activityBusinessGoods/";
    private static final String RECHARGE = BUSINESS + "nearBusinessUserRecharge/";
    private static final String COLLECT = "api/v2/user/1/businessCollect/";
    private static final String HOURS = "api/v2/user/1/businessHours/";
    private static final String SETTLED = "api/v2/user/1/businessSettledUser/";

    /** Shops farther than this (metres) are not "nearby". */
    static final double RADIUS = 50000;
    private static final int SHOP_PAGE = 20, PAGE = 10;

    private static final Map<BackendServer, ShopRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    /** Shops by id, seed order (mutable copies: reviews are added to "appraises"). */
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    /** Categories by id: first level (parentId "0") and second level. */
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** Favourite shops per user: shop id → collectId, oldest first. */
    private final Map<Long, LinkedHashMap<String, Long>> collects = new HashMap<>();
    private long nextCollectId = 1;
    /** Users who liked each goods item. */
    private final Map<String, Set<Long>> praises = new HashMap<>();
    /** Recent shop searches per user, newest first. */
    private final Map<Long, LinkedList<String>> searches = new HashMap<>();
    /** Merchant registrations per user. */
    private final Map<Long, JsonObject> registrations = new HashMap<>();
    /** Shop payments, deposits and top-up orders. */
    private final List<JsonObject> orders = new ArrayList<>();

    ShopRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        for (JsonElement e : server.seed("nearShops").getAsJsonArray()) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            shops.put(shop.get("businessShopId").getAsString(), shop);
        }
        for (JsonElement e : server.seed("nearShopCategories").getAsJsonArray()) {
            JsonObject first = e.getAsJsonObject();
            categories.put(first.get("catId").getAsString(), first);
            for (JsonElement c : first.getAsJsonArray("children")) {
                categories.put(c.getAsJsonObject().get("catId").getAsString(), c.getAsJsonObject());
            }
        }

        // ---------------------------------------------------------------- shop lists
        server.on(NEAR, "getMerchantListPro", r -> {
            int condition = r.integer("condition", 0);
            String first = r.str("firstCategoryId", "0");
            String second = r.str("categoryId", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : nearby(r)) {
                String cat = shop.get("catId").getAsString();
                if (!first.equals("0") && !first.equals(parent(cat))) continue;
                if (!second.isEmpty() && !second.equals(cat)) continue;
                int tag = shop.get("businessShopTag").getAsInt();
                if (condition == 1 && activityGoods(shop).isEmpty()) continue;
                if (condition == 2 && tag != 3) continue;
                if (condition == 3 && tag != 2) continue;
                list.add(shop);
            }
            if (condition == 4) {
                // 好评: best score first, then nearest (the list is already by distance)
                list.sort(Comparator.comparingDouble(s -> -level(s)));
            }
            return Reply.ok(rows(page(list, r.integer("current", 1), SHOP_PAGE), r));
        });
        server.on(NEAR, "getMerchantList", r -> {
            String cat = r.require("categoryId", "缺少分类");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : nearby(r)) {
                String c = shop.get("catId").getAsString();
                if (cat.equals(c) || cat.equals(parent(c))) list.add(shop);
            }
            return Reply.ok(rows(page(list, r.integer("current", 1), SHOP_PAGE), r));
        });
        server.on(NEAR, "getMerchantListByName", r -> {
            String word = r.require("businessShopName", "请输入商家名称");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : nearby(r)) {
                if (text(shop, "businessShopName").contains(word) || text(shop, "district").contains(word)
                        || text(shop, "businessAddress").contains(word) || catName(shop).contains(word)) {
                    list.add(shop);
                }
            }
            return Reply.ok(rows(page(list, r.integer("current", 1), SHOP_PAGE), r));
        });
        server.on(NEAR, "getRecentSearchRecord", r -> Reply.ok(recent(r.user())));
        server.on(NEAR, "updateRecentSearchRecord", r -> {
            String word = r.require("searchContent", "请输入搜索内容");
            LinkedList<String> list = recent(r.user());
            list.remove(word);
            list.addFirst(word);
            while (list.size() > 10) list.removeLast();
            return Reply.ok();
        });
        server.on(NEAR, "getMerchantCategoryTotal", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : server.seed("nearShopCategories").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("firstCatId", c.get("catId"));
                o.add("firstCatName", c.get("catName"));
                o.add("firstCatIcon", c.get("icon"));
                JsonArray second = new JsonArray();
                for (JsonElement s : c.getAsJsonArray("children")) {
                    JsonObject so = new JsonObject();
                    so.add("secondCatId", s.getAsJsonObject().get("catId"));
                    so.add("secondCatName", s.getAsJsonObject().get("catName"));
                    so.add("secondCatIcon", s.getAsJsonObject().get("icon"));
                    second.add(so);
                }
                o.add("secondCat", second);
                data.add(o);
            }
            return Reply.ok(data);
        });

        // ---------------------------------------------------------------- one shop
        server.on(NEAR, "getMerchantBriefInfo", r -> {
            JsonObject shop = shops.get(r.str("businessShopId", ""));
            if (shop == null) return Reply.ok(null);
            JsonObject o = new JsonObject();
            o.add("businessId", shop.get("businessShopId"));
            o.add("businessName", shop.get("businessShopName"));
            for (String k : new String[]{"businessIcon", "showPicture", "businessSynopsis", "province", "city", "district",
                    "town", "businessAddress", "contactPhone", "latitude", "longitude", "isActive"}) {
                o.add(k, shop.has(k) ? shop.get(k) : JsonNull.INSTANCE);
            }
            o.add("busGrade", shop.get("businessShopTag"));
            o.addProperty("shopAppraiseLevel", level(shop));
            return Reply.ok(o);
        });
        server.on(HOURS, "getBusinessHours", r -> {
            JsonObject shop = shops.get(r.str("businessShopId", ""));
            return Reply.ok(shop == null ? new JsonArray() : shop.getAsJsonArray("hours"));
        });
        server.on(NEAR, "getRecommendationList", r -> {
            JsonObject shop = shop(r.str("businessShopId", ""));
            String except = r.str("goodsId", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("goods")) {
                if (!e.getAsJsonObject().get("goodsId").getAsString().equals(except)) list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparingInt(g -> -praiseCount(g)));
            return Reply.ok(goodsRows(list.subList(0, Math.min(list.size(), r.integer("size", 10))), r.user()));
        });
        server.on(NEAR, "getGoodsList", r -> {
            JsonObject shop = shop(r.str("businessShopId", ""));
            String cat = r.str("categoryId", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("goods")) {
                if (cat.isEmpty() || cat.equals(e.getAsJsonObject().get("cat_id").getAsString())) list.add(e.getAsJsonObject());
            }
            JsonObject data = new JsonObject();
            data.add("goodsCategoryList", shop.get("goodsCategories"));
            data.addProperty("goodsAmount", list.size());
            data.add("goodsList", BackendServer.GSON.toJsonTree(goodsRows(page(list, r.integer("current", 1), PAGE), r.user())));
            return Reply.ok(data);
        });
        server.on(NEAR, "getGoodsDetail", r -> {
            JsonObject shop = shop(r.str("businessDetailId", ""));
            JsonObject goods = goods(shop, r.str("goodsId", ""));
            JsonObject o = new JsonObject();
            JsonArray images = new JsonArray();
            for (String p : goods.get("goodsPicture").getAsString().split(",")) images.add(p);
            o.add("imageList", images);
            o.add("goodsName", goods.get("goodsName"));
            o.add("goodsDescription", goods.get("goodsDescription"));
            o.add("goodsPrice", goods.get("goodsPrice"));
            o.add("businessShopName", shop.get("businessShopName"));
            o.add("businessShopIcon", shop.get("businessIcon"));
            o.addProperty("shopAppraiseLevel", level(shop));
            o.add("businessShopTag", shop.get("businessShopTag"));
            return Reply.ok(o);
        });
        server.on(NEAR, "praiseGoods", r -> {
            User u = r.user();
            praises.computeIfAbsent(goodsId(r), k -> new HashSet<>()).add(u.userId);
            return Reply.ok();
        });
        server.on(NEAR, "cancelPraiseGoods", r -> {
            User u = r.user();
            praises.computeIfAbsent(goodsId(r), k -> new HashSet<>()).remove(u.userId);
            return Reply.ok();
        });

        // ---------------------------------------------------------------- reviews
        server.on(NEAR, "getBusinessShopAppraiseList", r -> {
            JsonObject shop = shop(r.str("businessShopId", ""));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("appraises")) list.add(e.getAsJsonObject());
            list.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        server.on(NEAR, "publishAppraise", r -> {
            User u = r.user();
            JsonObject shop = shop(r.str("businessShopId", ""));
            String text = r.require("appraiseDetail", "请输入评价内容");
            int stars = r.integer("starNum", 0);
            if (stars < 1 || stars > 5) throw Reply.fail(400, "请选择评分");
            JsonArray images = new JsonArray();
            JsonElement vo = r.json("appraiseImageVOList");
            if (vo != null && vo.isJsonArray()) {
                for (JsonElement e : vo.getAsJsonArray()) images.add(e.getAsJsonObject().get("ossAddress"));
            }
            JsonObject a = new JsonObject();
            a.addProperty("appraiseId", UUID.randomUUID().toString());
            a.addProperty("userId", u.userId);
            a.addProperty("userNick", r.str("userNick", u.detail.get("nick").getAsString()));
            a.addProperty("userAvatar", r.str("userAvatar", null));
            a.addProperty("appraiseLevel", stars);
            a.addProperty("appraiseDetail", text);
            a.add("imageList", images);
            a.addProperty("createTime", now());
            shop.getAsJsonArray("appraises").add(a);
            return Reply.ok();
        });

        // ---------------------------------------------------------------- favourites
        server.on(COLLECT, "isCollect", r -> favourites(r.user()).containsKey(r.str("businessShopId", ""))
                ? Reply.ok() : Reply.of(100, "未收藏", null));
        server.on(COLLECT, "add", r -> {
            User u = r.user();
            favourites(u).putIfAbsent(shop(r.str("businessShopId", "")).get("businessShopId").getAsString(), nextCollectId++);
            return Reply.ok();
        });
        server.on(COLLECT, "cancelByBusinessId", r -> {
            favourites(r.user()).remove(r.str("businessShopId", ""));
            return Reply.ok();
        });
        server.on(COLLECT, "selectBusinessCollectPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : favourites(r.user()).entrySet()) {
                JsonObject shop = shops.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("collectId", e.getValue());
                o.add("businessId", shop.get("businessShopId"));
                o.add("businessName", shop.get("businessShopName"));
                o.add("businessIcon", shop.get("businessIcon"));
                o.addProperty("businessScore", level(shop));
                o.add("businessGrade", shop.get("businessShopTag"));
                o.addProperty("businessStatus", shop.get("isActive").getAsBoolean() ? 1 : 0);
                list.add(0, o);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("records", page(list, r.integer("current", 1), PAGE));
            data.put("total", list.size());
            return Reply.ok(data);
        });
        server.on(COLLECT, "cancelByCollectId", r -> {
            favourites(r.user()).values().remove(r.lng("collectId", 0));
            return Reply.ok();
        });
        server.on(COLLECT, "cancelByCollectIds", r -> {
            LinkedHashMap<String, Long> mine = favourites(r.user());
            JsonElement ids = r.json("collectIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw Reply.fail(400, "请选择要取消的店铺");
            for (JsonElement id : ids.getAsJsonArray()) mine.values().remove(id.getAsLong());
            return Reply.ok();
        });

        // ---------------------------------------------------------------- activity goods
        server.on(ACTIVITY, "selectActivityGoodsByLngAndLat", r -> Reply.ok(page(activityRows(r), 1, PAGE)));
        server.on(ACTIVITY, "selectActivityGoodsByLngAndLatPro", r -> {
            List<JsonObject> all = activityRows(r);
            Map<String, Object> data = new HashMap<>();
            data.put("records", page(all, r.integer("current", 1), PAGE));
            data.put("total", all.size());
            data.put("current", r.integer("current", 1));
            return Reply.ok(data);
        });

        // ---------------------------------------------------------------- paying a shop
        server.on(BUSINESS, "payOrder", r -> {
            User u = r.user();
            JsonObject shop = shop(r.str("businessShopId", ""));
            double money = money(r.str("money", "0"));
            int payType = r.integer("payType", 0);
            JsonObject order = order(u, "shop", money, payType);
            order.add("businessShopId", shop.get("businessShopId"));
            if (payType == 0) {
                pay(u, r.str("payPassword", ""), money);
                order.addProperty("status", "paid");
                JsonObject bill = bill(u, order, 3, shop.get("businessShopName").getAsString(), shop.get("businessIcon").getAsString());
                bill.add("businessName", shop.get("businessShopName"));
                bill.add("businessIcon", shop.get("businessIcon"));
                bill.addProperty("payMode", "0");
                return Reply.ok(order.get("orderId"));
            }
            return Reply.ok(payType == 2 ? alipayOrder(order, shop.get("businessShopName").getAsString()) : wechatOrder(order));
        });

        // ---------------------------------------------------------------- top-ups
        server.on(RECHARGE, "searchMoney", r -> {
            String operator = r.require("operator", "缺少运营商");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.seed("rechargeProducts").getAsJsonArray()) {
                if (operator.equals(e.getAsJsonObject().get("operator").getAsString())) list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparingDouble(p -> p.get("face_value").getAsDouble()));
            return Reply.ok(list);
        });
        server.on(RECHARGE, "rechargeToPlaceAnOrder", r -> {
            User u = r.user();
            JsonObject product = null;
            for (JsonElement e : server.seed("rechargeProducts").getAsJsonArray()) {
                if (e.getAsJsonObject().get("product_id").getAsString().equals(r.str("productId", ""))) product = e.getAsJsonObject();
            }
            if (product == null || !"上架".equals(product.get("sales_status").getAsString())) {
                throw Reply.fail(400, "该商品暂不可购买");
            }
            String operator = product.get("operator").getAsString();
            String account = r.require("account", "请输入充值账号");
            int type = r.integer("rechargeType", 0);
            boolean valid = type == 0 ? account.matches("1\\d{10}")
                    : type == 1 ? (operator.equals("中石化") ? account.matches("1\\d{18}") : account.matches("9\\d{15}"))
                    : account.length() >= 5;
            if (!valid) throw Reply.fail(400, "充值账号不正确");
            double money = product.get("face_value").getAsDouble();
            JsonObject order = order(u, "recharge", money, 0);
            order.add("productId", product.get("product_id"));
            order.add("productName", product.get("product_name"));
            order.addProperty("account", account);
            order.addProperty("rechargeType", type);
            pay(u, r.str("payPassword", ""), money);
            order.addProperty("status", "paid");
            JsonObject bill = bill(u, order, 8 + type, product.get("product_name").getAsString(), "");
            bill.addProperty("billTypeSub", 1);
            bill.add("productName", product.get("product_name"));
            bill.addProperty("operator", operator);
            bill.addProperty("chargeAccount", account);
            bill.addProperty("faceValue", String.valueOf(money));
            bill.addProperty("orderState", "success");
            return Reply.ok(order.get("orderId"));
        });

        // ---------------------------------------------------------------- merchant registration
        server.on(SETTLED, "getBusinessCertificationStatusUser", r -> Reply.ok(registration(r.user())));
        server.on(SETTLED, "submitCredentialsUser", r -> {
            JsonObject reg = registration(r.user());
            int status = reg.get("certificationStatus").getAsInt();
            if (status == 3 || status == 4) throw Reply.fail(400, "资料审核中，不能修改");
            for (String k : new String[]{"frontIdcardUrl", "backIdcardUrl", "licensePicture"}) {
                reg.addProperty(k, r.require(k, "请上传完整的证件照片"));
            }
            if (status == 0 || status == 5) reg.addProperty("certificationStatus", 1);
            return Reply.ok();
        });
        server.on(SETTLED, "selectOneLevelBusinessCategorys", r -> Reply.ok(records("0")));
        server.on(SETTLED, "selectTwoLevelCategorysByParentId", r -> Reply.ok(records(r.require("parentId", "请选择主营类目"))));
        server.on(SETTLED, "businessSettledUser", r -> {
            JsonObject reg = registration(r.user());
            int status = reg.get("certificationStatus").getAsInt();
            if (status == 0) throw Reply.fail(400, "请先上传证件照片");
            if (status == 3 || status == 4) throw Reply.fail(400, "资料审核中，不能修改");
            for (String k : new String[]{"businessIcon", "contactMan", "contactPhone", "businessName", "businessAddress",
                    "businessCategoryId", "businessCategoryName", "facePicture", "insidePicture", "showPicture",
                    "province", "city", "district", "town"}) {
                reg.add(k, r.json(k) == null ? JsonNull.INSTANCE : r.json(k));
            }
            if (r.dbl("latitude", 0) <= 0 || r.dbl("longitude", 0) <= 0) throw Reply.fail(400, "请选择店铺地址");
            if (!categories.containsKey(r.str("businessCategoryId", ""))) throw Reply.fail(400, "请选择经营品类");
            reg.addProperty("latitude", r.dbl("latitude", 0));
            reg.addProperty("longitude", r.dbl("longitude", 0));
            reg.addProperty("certificationStatus", reg.get("earnestMoney").getAsDouble() > 0 ? 3 : 2);
            return Reply.ok();
        });
        server.on(SETTLED, "earnestMoneyAliPayUser", r -> Reply.ok(alipayOrder(deposit(r), "商家入驻保证金")));
        server.on(SETTLED, "earnestMoneyWeChatPayUser", r -> Reply.ok(wechatOrder(deposit(r))));
    }

    /** The shops area of a running server (for tests: the orders the app left). */
    public static ShopRoutes of(BackendServer server) {
        synchronized (server) {
            return BY_SERVER.get(server);
        }
    }

    /** The user's orders: shop payments ("shop"), deposits ("deposit") and top-ups ("recharge"), oldest first. */
    public List<JsonObject> orders(User u) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                if (o.get("userId").getAsLong() == u.userId) list.add(o);
            }
            return list;
        }
    }

    // ------------------------------------------------------------------ shops

    /** The shops within RADIUS of the request's point, nearest first, each with its "distance". */
    private List<JsonObject> nearby(Req r) {
        double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : shops.values()) {
            if (distance(lat, lng, shop) <= RADIUS) list.add(shop);
        }
        list.sort(Comparator.comparingDouble(s -> distance(lat, lng, s)));
        return list;
    }

    /** Straight-line (great-circle) distance in metres from the point to the shop. */
    static double distance(double lat, double lng, JsonObject shop) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(shop.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(shop.get("longitude").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** List rows (ShopData) with the distance from the request's point. */
    private List<JsonObject> rows(List<JsonObject> list, Req r) {
        double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0);
        Map<String, Long> mine = r.header("X-Token") == null ? new HashMap<>() : favourites(r.user());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : list) {
            JsonObject o = new JsonObject();
            o.add("businessShopId", shop.get("businessShopId"));
            o.add("businessShopName", shop.get("businessShopName"));
            o.add("businessShopTag", shop.get("businessShopTag"));
            o.addProperty("shopAppraiseLevel", level(shop));
            o.add("address", shop.get("businessAddress"));
            o.addProperty("distance", Math.round(distance(lat, lng, shop)));
            o.addProperty("catName", catName(shop));
            o.add("businessIcon", shop.get("businessIcon"));
            o.add("businessShopLatitude", shop.get("latitude"));
            o.add("businessShopLongitude", shop.get("longitude"));
            Long collectId = mine.get(shop.get("businessShopId").getAsString());
            o.addProperty("collectId", collectId == null ? null : String.valueOf(collectId));
            rows.add(o);
        }
        return rows;
    }

    private JsonObject shop(String id) {
        JsonObject shop = shops.get(id);
        if (shop == null) throw Reply.fail(400, "商家不存在");
        return shop;
    }

    /** The mean of the shop's review stars, one decimal (0 without reviews). */
    private static double level(JsonObject shop) {
        JsonArray a = shop.getAsJsonArray("appraises");
        double sum = 0;
        for (JsonElement e : a) sum += e.getAsJsonObject().get("appraiseLevel").getAsDouble();
        return a.size() == 0 ? 0 : Math.round(sum / a.size() * 10) / 10.0;
    }

    private String parent(String catId) {
        JsonObject c = categories.get(catId);
        return c == null ? "" : c.get("parentId").getAsString();
    }

    private String catName(JsonObject shop) {
        JsonObject c = categories.get(shop.get("catId").getAsString());
        return c == null ? "" : c.get("catName").getAsString();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static <T> List<T> page(List<T> list, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    // ------------------------------------------------------------------ goods

    private static JsonObject goods(JsonObject shop, String goodsId) {
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return e.getAsJsonObject();
        }
        throw Reply.fail(400, "商品不存在");
    }

    private String goodsId(Req r) {
        String id = r.require("goodsId", "缺少商品");
        for (JsonObject shop : shops.values()) {
            for (JsonElement e : shop.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("goodsId").getAsString().equals(id)) return id;
            }
        }
        throw Reply.fail(400, "商品不存在");
    }

    private int praiseCount(JsonObject goods) {
        Set<Long> users = praises.get(goods.get("goodsId").getAsString());
        return goods.get("goodsPraise").getAsInt() + (users == null ? 0 : users.size());
    }

    /** Goods rows (ShopGoodsData) with the caller's like. */
    private List<JsonObject> goodsRows(List<JsonObject> list, User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsPicture", "goodsDescription", "goodsPrice"}) {
                o.add(k, g.get(k));
            }
            o.addProperty("goodsPraise", praiseCount(g));
            Set<Long> users = praises.get(g.get("goodsId").getAsString());
            o.addProperty("praiseStatus", users != null && users.contains(u.userId));
            rows.add(o);
        }
        return rows;
    }

    private static List<JsonObject> activityGoods(JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().has("activityPrice")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Activity goods (ShopActivityData) of the nearby shops, nearest shop first. */
    private List<JsonObject> activityRows(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : nearby(r)) {
            for (JsonObject g : activityGoods(shop)) {
                JsonObject o = new JsonObject();
                o.add("businessId", shop.get("businessShopId"));
                o.add("goodsName", g.get("goodsName"));
                o.add("goodsIcon", g.get("goodsPicture"));
                o.addProperty("goodsPrice", String.format("%.2f", g.get("goodsPrice").getAsDouble()));
                o.add("activityPrice", g.get("activityPrice"));
                o.add("discount", g.get("discount"));
                rows.add(o);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ users' things

    private LinkedHashMap<String, Long> favourites(User u) {
        return collects.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
    }

    private LinkedList<String> recent(User u) {
        return searches.computeIfAbsent(u.userId, k -> new LinkedList<>());
    }

    private JsonObject registration(User u) {
        return registrations.computeIfAbsent(u.userId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("certificationStatus", 0);
            o.add("certificationRejectReason", JsonNull.INSTANCE);
            o.addProperty("earnestMoney", 0.0);
            o.addProperty("contactPhone", u.phone);
            return o;
        });
    }

    /** Category picker rows {catId, catName, parentId, serviceFeeRatio} under a parent ("0": first level). */
    private Map<String, Object> records(String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories.values()) {
            if (c.get("parentId").getAsString().equals(parentId)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"catId", "catName", "parentId", "serviceFeeRatio"}) o.add(k, c.get(k));
                list.add(o);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", list);
        return data;
    }

    // ------------------------------------------------------------------ money

    /** A positive amount with at most two decimals. */
    private static double money(String s) {
        double v;
        try {
            v = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw Reply.fail(400, "金额不正确");
        }
        if (v <= 0 || Math.abs(v * 100 - Math.round(v * 100)) > 1e-6) throw Reply.fail(400, "金额不正确");
        return Math.round(v * 100) / 100.0;
    }

    /** Balance payment: pay password (108), then enough unBlockMoney. */
    private static void pay(User u, String payPassword, double money) {
        u.checkPayPassword(payPassword);
        if (money > u.unBlockMoney + 1e-9) throw Reply.fail(400, "余额不足");
        u.unBlockMoney = Math.round((u.unBlockMoney - money) * 100) / 100.0;
    }

    private JsonObject order(User u, String kind, double money, int payType) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", Long.toString(System.currentTimeMillis(), 36).toUpperCase() + orders.size());
        o.addProperty("kind", kind);
        o.addProperty("userId", u.userId);
        o.addProperty("money", money);
        o.addProperty("payType", payType);
        o.addProperty("status", "unpaid");
        o.addProperty("createTime", now());
        orders.add(o);
        return o;
    }

    private JsonObject deposit(Req r) {
        User u = r.user();
        JsonObject reg = registration(u);
        if (reg.get("certificationStatus").getAsInt() != 2) throw Reply.fail(400, "请先提交店铺资料");
        return order(u, "deposit", money(r.str("money", "0")), 0);
    }

    /** The order string an Alipay client would be handed (unsigned: no gateway here pays it). */
    private static String alipayOrder(JsonObject order, String subject) {
        order.addProperty("payType", 2);
        return "app_id=runpay&method=alipay.trade.app.pay&out_trade_no=" + order.get("orderId").getAsString()
                + "&total_amount=" + String.format("%.2f", order.get("money").getAsDouble()) + "&subject=" + subject;
    }

    private static JsonObject wechatOrder(JsonObject order) {
        order.addProperty("payType", 1);
        JsonObject o = new JsonObject();
        o.addProperty("appid", "runpay");
        o.addProperty("partnerid", "runpay");
        o.addProperty("prepayId", order.get("orderId").getAsString());
        o.addProperty("packages", "Sign=WXPay");
        o.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign field is left empty and prepayId is just the local order id, so the WeChat app
        // SDK would reject these parameters. A real prepay reply carries a prepay id issued by
        // WeChat Pay and a signature computed over the other fields.
        o.addProperty("sign", "");
        return o;
    }

    /** The bill of a balance payment, in the wallet's bill format (see WalletRoutes); the caller adds the detail fields. */
    private static JsonObject bill(User u, JsonObject order, int billType, String name, String icon) {
        JsonObject b = new JsonObject();
        b.addProperty("id", "S" + order.get("orderId").getAsString());
        b.addProperty("userId", String.valueOf(u.userId));
        b.addProperty("amountType", 1);
        b.addProperty("billType", billType);
        b.addProperty("billName", name);
        b.addProperty("billDesc", name);
        b.addProperty("billMoney", -order.get("money").getAsDouble());
        b.addProperty("loseMoney", 0);
        b.addProperty("billIcon", icon);
        b.addProperty("createTime", order.get("createTime").getAsString());
        b.addProperty("detailId", order.get("orderId").getAsString());
        u.bills.add(b);
        return b;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
