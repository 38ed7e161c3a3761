/* Part of the backend stand-in (see BackendServer): the Run tab's backend: sport tasks and records, the team red packet, fitness centres, teaching courses and the service-card (combo) orders. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * task/ (task lists with each user's progress, startSport, committed runs, totals, records),
 * user/teamRedPacket/ (one packet a day, open for its countDown seconds, claimed once; claiming
 * unlocks its amount from the challenge money, the part not covered by it is lost),
 * user/userBill/getDeblockingMoneyTotal, fitnesscourse/fitnessCenter/ and fitnesscourse/course/,
 * ssgoods/combo/ and ssgoods/order/. Catalogue data comes from seed.json: "tasks", "teamRedPacket",
 * "fitnessCenters", "courseTopics", "combos".
 * <p>
 * Money: a paid combo adds its challenge money to User.blockMoney (locked). A committed run that
 * counts toward a task unlocks its share of the task's bonus (bonus x run amount / task quantity,
 * the rest of the quantity at most, no more than the locked money) into User.unBlockMoney, with a
 * bill. A user's course level is the highest service type among the combos they paid for; a course
 * of a higher level is locked (its sections too, unless canTry).
 */
public final class RunRoutes {
    private static final String TASK = "api/v2/task/1/";
    private static final String ORDER = "api/v2/ssgoods/1/order/";
    private static final String COURSE = "api/v2/fitnesscourse/1/course/";
    private static final int PAGE = 15;
    private static final Map<BackendServer, RunRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    /** Committed runs of each user, oldest first. */
    private final Map<Long, List<JsonObject>> runs = new HashMap<>();
    /** Unlock records (a run that counted toward a task) of each user, oldest first. */
    private final Map<Long, List<JsonObject>> unlocks = new HashMap<>();
    /** Device ids of started runs, per user. */
    private final Map<Long, List<String>> starts = new HashMap<>();
    /** The team red packet of each user: day offered, time offered, claimed. */
    private final Map<Long, JsonObject> packets = new HashMap<>();
    /** Combo orders by id, in creation order. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private long nextId = 1;

    RunRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);

        // ---------------------------------------------------------------- tasks and runs
        server.on(TASK, "selectSettingTaskPage", r -> {
            User u = r.user();
            int sportType = r.integer("taskType", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasks()) {
                int type = t.get("taskTypeId").getAsInt();
                if ((type == 1 || type == 2 || type == 10) && t.get("sportType").getAsInt() == sportType) {
                    list.add(taskItem(u, t));
                }
            }
            return Reply.ok(page(list, r.integer("current", 1), 10));
        });
        server.on(TASK, "getAllTaskListPro", r -> {
            User u = r.user();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            int open = 0;
            for (JsonObject t : tasks()) {
                JsonObject item = taskItem(u, t);
                groups.computeIfAbsent(t.get("group").getAsString(), g -> new JsonArray()).add(item);
                int status = item.get("taskProgressStatus").getAsInt();
                if (status != 2 && status != 4) open++;
            }
            JsonArray records = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("number", g.getKey());
                group.add("data", g.getValue());
                records.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("count", open);
            return Reply.ok(data);
        });
        server.on(TASK, "startSport", r -> {
            list(starts, r.user().userId).add(r.str("deviceId", ""));
            return Reply.ok();
        });
        server.on(TASK, "commitSportRecordPro", r -> commit(r.user(), r));
        server.on(TASK, "getSportAmount", r -> Reply.ok(amount(r.user())));
        server.on(TASK, "getSportRecordPage", r -> {
            User u = r.user();
            String sportType = r.str("sportType", "");
            String month = r.str("month", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject run : list(runs, u.userId)) {
                if ((sportType.isEmpty() || sportType.equals(run.get("sportType").getAsString()))
                        && run.get("createTime").getAsString().startsWith(month)) {
                    list.add(0, run);
                }
            }
            return Reply.ok(page(list, r.integer("current", 1), 10));
        });
        server.on("api/v2/task/1/taskRecordList/", "getCompletedTaskRecord", r -> {
            User u = r.user();
            Map<String, JsonObject> days = new LinkedHashMap<>();
            List<JsonObject> newestFirst = new ArrayList<>(list(unlocks, u.userId));
            Collections.reverse(newestFirst);
            for (JsonObject unlock : newestFirst) {
                String day = unlock.get("createTime").getAsString().substring(0, 10);
                JsonObject record = days.computeIfAbsent(day, d -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("recordDate", d);
                    o.addProperty("unBlockMoney", 0.0);
                    o.add("taskRecordList", new JsonArray());
                    return o;
                });
                record.addProperty("unBlockMoney", record.get("unBlockMoney").getAsDouble() + unlock.get("taskBonus").getAsDouble());
                record.getAsJsonArray("taskRecordList").add(unlock);
            }
            for (JsonObject record : days.values()) {
                record.addProperty("unBlockMoney", money(record.get("unBlockMoney").getAsDouble()));
            }
            return Reply.ok(page(new ArrayList<>(days.values()), r.integer("current", 1), 10));
        });
        server.on("api/v2/user/1/userBill/", "getDeblockingMoneyTotal", r -> {
            double total = 0;
            for (JsonObject unlock : list(unlocks, r.user().userId)) {
                total += unlock.get("taskBonus").getAsDouble();
            }
            return Reply.ok(money(total));
        });

        // ---------------------------------------------------------------- team red packet
        server.on("api/v2/user/1/teamRedPacket/", "checkHaveRedPacketV3", r -> {
            User u = r.user();
            JsonObject p = packet(u);
            if (p == null) return Reply.ok();
            JsonObject data = server.seed("teamRedPacket").getAsJsonObject().deepCopy();
            data.addProperty("countDown", p.get("left").getAsInt());
            data.addProperty("lossAmount", money(loss(u, data.get("amount").getAsDouble())));
            return Reply.ok(data);
        });
        server.on("api/v2/user/1/teamRedPacket/", "receiveRedPacketV2", r -> {
            User u = r.user();
            JsonObject p = packet(u);
            JsonObject seed = server.seed("teamRedPacket").getAsJsonObject();
            if (p == null) throw Reply.fail(400, "红包已过期或已领取");
            if (!seed.get("type").getAsString().equals(r.str("redType"))) throw Reply.fail(400, "红包类型不符");
            double amount = seed.get("amount").getAsDouble();
            double loss = loss(u, amount);
            p.addProperty("claimed", true);
            u.blockMoney = round(u.blockMoney - (amount - loss));
            u.unBlockMoney = round(u.unBlockMoney + amount - loss);
            bill(u, "团队红包", amount - loss, 1, 1, "packet" + u.userId);
            JsonObject data = new JsonObject();
            data.add("type", seed.get("type"));
            data.addProperty("amount", money(amount));
            data.addProperty("lossAmount", money(loss));
            return Reply.ok(data);
        });

        // ---------------------------------------------------------------- fitness centres
        server.on("api/v2/fitnesscourse/1/fitnessCenter/", "selectFitnessCenterPageByLngAndLat", r -> {
            double lat = r.dbl("latitude", 0);
            double lng = r.dbl("longitude", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.seed("fitnessCenters").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("distance", Math.round(metres(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())));
                list.add(c);
            }
            list.sort(Comparator.comparingDouble(c -> c.get("distance").getAsDouble()));
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });

        // ---------------------------------------------------------------- courses
        server.on(COURSE, "getGroupedCourses", r -> Reply.ok(topics(r.user(), false)));
        server.on(COURSE, "getCoursesByLevel", r -> Reply.ok(topics(r.user(), true)));
        server.on(COURSE, "getCourseMappingById", r -> {
            User u = r.user();
            String id = r.require("courseId", "缺少课程id");
            for (JsonElement topic : server.seed("courseTopics").getAsJsonArray()) {
                for (JsonElement e : topic.getAsJsonObject().getAsJsonArray("coursesList")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsString().equals(id)) return Reply.ok(course(u, c));
                }
            }
            throw Reply.fail(400, "课程不存在");
        });

        // ---------------------------------------------------------------- combos and their orders
        server.on("api/v2/ssgoods/1/combo/", "getComboList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.seed("combos").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"comboId", "comboName", "serviceTypeId", "serviceIconUrl", "comboPrice", "itermList"}) {
                    o.add(k, c.get(k));
                }
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(ORDER, "getOrderingInfo", r -> {
            r.user();
            JsonObject c = combo(r.str("comboId"));
            JsonObject data = new JsonObject();
            for (String k : new String[]{"totalPrice", "discountPrice", "comboPrice", "comboTypeId", "giftName", "freight", "limitNumber"}) {
                data.add(k, c.get(k));
            }
            data.add("giftId", c.get("comboId"));
            JsonArray items = new JsonArray();
            JsonObject self = new JsonObject();
            self.add("itermId", c.get("comboId"));
            self.add("itermName", c.get("comboName"));
            self.addProperty("itermType", "combo");
            self.add("itermPrice", c.get("comboPrice"));
            self.addProperty("itermAmount", 1);
            self.add("itermImageUrl", c.get("serviceIconUrl"));
            items.add(self);
            data.add("itermList", items);
            return Reply.ok(data);
        });
        server.on(ORDER, "getGiftMoney", r -> {
            JsonObject c = combo(r.str("comboId"));
            return Reply.ok(money(c.get("giftMoney").getAsDouble() * r.integer("comboAmount", 1)));
        });
        server.on(ORDER, "submitOrder", r -> {
            User u = r.user();
            JsonObject c = combo(r.str("giftId"));
            int amount = r.integer("giftAmount", 0);
            if (amount < 1 || amount > c.get("limitNumber").getAsInt()) throw Reply.fail(400, "购买数量不正确");
            int comboTypeId = c.get("comboTypeId").getAsInt();
            String addressId = r.str("addressId", "");
            if (comboTypeId == 2 && addressId.isEmpty()) throw Reply.fail(400, "请添加收货地址");
            String orderId = "SC" + System.currentTimeMillis() + (nextId++);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("userId", u.userId);
            o.add("comboId", c.get("comboId"));
            o.addProperty("comboTypeId", comboTypeId);
            o.add("serviceTypeId", c.get("serviceTypeId"));
            o.add("serviceTypeName", c.get("comboName"));
            o.add("serviceCardUrl", c.get("serviceIconUrl"));
            o.addProperty("comboAmount", amount);
            o.add("comboPrice", c.get("comboPrice"));
            o.addProperty("payPrice", round(c.get("comboPrice").getAsDouble() * amount + (comboTypeId == 2 ? c.get("freight").getAsDouble() : 0)));
            o.addProperty("challengeMoney", round(c.get("challengeMoney").getAsDouble() * amount));
            o.addProperty("orderStatus", 1);
            o.addProperty("addressId", addressId);
            o.addProperty("createTime", now());
            orders.put(orderId, o);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            data.add("title", c.get("comboName"));
            data.add("payMoney", o.get("payPrice"));
            data.add("challengeMoney", o.get("challengeMoney"));
            return Reply.ok(data);
        });
        server.on(ORDER, "payOrder", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            if (o.get("orderStatus").getAsInt() != 1) throw Reply.fail(400, "订单已支付");
            double pay = o.get("payPrice").getAsDouble();
            int payType = r.integer("payType", 0);
            // For a non-zero payType the stub only returns an unsigned biz_content holding the
            // order id and amount, and leaves orderStatus at 1 with no bill written. An Alipay
            // app-payment order string also carries fields such as app_id, method and sign, and
            // Alipay confirms the payment later by sending a notification.
            if (payType != 0) {
                // Alipay / WeChat: the app hands this order string to the payment app
                return Reply.ok("biz_content={\"out_trade_no\":\"" + o.get("orderId").getAsString() + "\",\"total_amount\":\"" + money(pay) + "\"}");
            }
            u.checkPayPassword(r.str("payPassword"));
            if (u.unBlockMoney < pay) throw Reply.fail(400, "余额不足");
            u.unBlockMoney = round(u.unBlockMoney - pay);
            u.blockMoney = round(u.blockMoney + o.get("challengeMoney").getAsDouble());
            bill(u, "购买" + o.get("serviceTypeName").getAsString(), -pay, 15, 1, o.get("orderId").getAsString());
            bill(u, "挑战金", o.get("challengeMoney").getAsDouble(), 15, 0, o.get("orderId").getAsString());
            o.addProperty("orderStatus", o.get("comboTypeId").getAsInt() == 2 ? 3 : 2);
            o.addProperty("payTime", now());
            return Reply.ok();
        });
        server.on(ORDER, "getOrderList", r -> {
            User u = r.user();
            int state = r.integer("state", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (o.get("userId").getAsLong() == u.userId && (state == 0 || o.get("orderStatus").getAsInt() == state)) {
                    list.add(0, o);
                }
            }
            return Reply.ok(page(list, r.integer("current", 1), PAGE).get("records"));
        });
        server.on(ORDER, "getOrderDetail", r -> {
            User u = r.user();
            JsonObject o = order(u, r.str("orderId"));
            JsonObject c = combo(o.get("comboId").getAsString());
            int amount = o.get("comboAmount").getAsInt();
            JsonObject d = new JsonObject();
            for (String k : new String[]{"orderId", "payPrice", "orderStatus", "comboTypeId", "createTime", "payTime"}) {
                d.add(k, o.get(k));
            }
            d.addProperty("totalAmount", amount);
            d.addProperty("totalPrice", round(c.get("totalPrice").getAsDouble() * amount));
            d.addProperty("discountPrice", round(c.get("discountPrice").getAsDouble() * amount));
            d.addProperty("freight", o.get("comboTypeId").getAsInt() == 2 ? c.get("freight").getAsDouble() : 0);
            d.add("giftName", c.get("giftName"));
            d.add("giftId", c.get("comboId"));
            d.addProperty("giftAmount", amount);
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.add("itermId", c.get("comboId"));
            item.add("itermName", c.get("comboName"));
            item.addProperty("itermType", "combo");
            item.add("itermPrice", c.get("comboPrice"));
            item.addProperty("itermAmount", amount);
            item.add("itermImageUrl", c.get("serviceIconUrl"));
            items.add(item);
            d.add("itermList", items);
            return Reply.ok(d);
        });
    }

    // -------------------------------------------------------------------- runs

    /**
     * Stores the run (distance m, steps, time s, track, picture) and, for a task run, counts it
     * toward the task and unlocks its share of the bonus. A run with no distance (run) or no steps
     * (walk), or whose track picture was never uploaded, is refused with 4200.
     */
    private Reply commit(User u, Req r) {
        int sportType = r.integer("sportType", 0);
        int distance = r.integer("distance", 0);
        String paceOrWalks = r.str("paceOrWalks", "");
        long steps = sportType == 2 ? (long) Double.parseDouble(paceOrWalks.isEmpty() ? "0" : paceOrWalks) : 0;
        if (sportType == 1 && distance <= 0 || sportType == 2 && steps <= 0 || sportType != 1 && sportType != 2) {
            throw Reply.fail(4200, "运动数据异常，本次记录无效");
        }
        String picture = r.str("wayPicture", "");
        if (picture.isEmpty() || server.file(picture) == null) {
            throw Reply.fail(4200, "运动轨迹图未上传，本次记录无效");
        }
        JsonObject run = new JsonObject();
        run.addProperty("sportId", String.valueOf(nextId++));
        run.addProperty("sportType", sportType);
        run.addProperty("distance", String.valueOf(distance));
        run.addProperty("steps", steps);
        run.addProperty("paceOrWalks", paceOrWalks);
        run.addProperty("energy", r.integer("energy", 0));
        run.addProperty("time", String.valueOf(r.integer("time", 0)));
        run.add("sportWay", r.json("sportWay") == null ? new JsonArray() : r.json("sportWay"));
        run.addProperty("wayPicture", picture);
        run.addProperty("taskId", r.lng("taskId", 0));
        run.addProperty("taskTypeId", r.integer("taskTypeId", 0));
        run.addProperty("createTime", now());
        list(runs, u.userId).add(run);
        if (r.lng("recordId", 0) != 0) {
            // a mall order's sport task (its task record) counts the run too
            MallRoutes.of(server).recordTaskRun(String.valueOf(r.lng("recordId", 0)));
        }

        JsonObject task = task(r.lng("taskId", 0));
        if (task == null || task.get("sportType").getAsInt() != sportType) {
            return Reply.ok();
        }
        double quantity = task.get("taskQuantity").getAsDouble();
        double before = done(u, task, run);
        double counted = Math.min(sportType == 1 ? distance : steps, Math.max(0, quantity - before));
        double bonus = round(Math.min(u.blockMoney, task.get("taskBonus").getAsDouble() * counted / quantity));
        run.addProperty("counted", counted);
        if (bonus > 0) {
            u.blockMoney = round(u.blockMoney - bonus);
            u.unBlockMoney = round(u.unBlockMoney + bonus);
            bill(u, task.get("taskName").getAsString(), bonus, 1, 1, run.get("sportId").getAsString());
        }
        JsonObject unlock = taskItem(u, task);
        unlock.addProperty("taskBonus", money(bonus));
        unlock.addProperty("createTime", run.get("createTime").getAsString());
        list(unlocks, u.userId).add(unlock);
        JsonObject data = new JsonObject();
        data.add("taskName", task.get("taskName"));
        data.addProperty("taskBonus", money(bonus));
        return Reply.ok(data);
    }

    /** What the user's runs have counted toward the task (today's only for a daily task), without the run given. */
    private double done(User u, JsonObject task, JsonObject except) {
        double done = 0;
        boolean daily = task.has("daily") && task.get("daily").getAsBoolean();
        for (JsonObject run : list(runs, u.userId)) {
            if (run != except && run.has("counted") && run.get("taskId").getAsLong() == task.get("taskId").getAsLong()
                    && (!daily || run.get("createTime").getAsString().startsWith(today()))) {
                done += run.get("counted").getAsDouble();
            }
        }
        return done;
    }

    /** The task with the user's progress, as the task lists show it. */
    private JsonObject taskItem(User u, JsonObject t) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"taskId", "taskTypeId", "taskName", "taskDescription", "sportType", "taskIcon", "taskCount"}) {
            if (t.has(k)) item.add(k, t.get(k));
        }
        item.addProperty("bonusDescription", money(t.get("taskBonus").getAsDouble()));
        item.addProperty("taskBonus", money(t.get("taskBonus").getAsDouble()));
        item.addProperty("taskRecordId", String.valueOf(u.userId * 1000 + t.get("taskId").getAsLong()));
        int type = t.get("taskTypeId").getAsInt();
        boolean finished;
        if (t.has("taskQuantity")) {
            double quantity = t.get("taskQuantity").getAsDouble();
            double done = Math.min(quantity, done(u, t, null));
            item.addProperty("taskQuantity", String.valueOf((long) quantity));
            item.addProperty("doneQuantity", String.valueOf((long) done));
            item.addProperty("rate", (int) (done * 100 / quantity));
            finished = done >= quantity;
        } else if (type == 8) {
            finished = u.certified;
        } else {
            finished = false;
        }
        if (type == 5 || type == 6) item.addProperty("doneCount", 0);
        boolean daily = t.has("daily") && t.get("daily").getAsBoolean();
        item.addProperty("taskProgressStatus", finished ? (daily ? 4 : 2) : 1);
        return item;
    }

    /** Totals by sport for the Run tab and the records page (metres, seconds, kcal). */
    private JsonObject amount(User u) {
        JsonObject data = new JsonObject();
        for (int sportType = 1; sportType <= 2; sportType++) {
            String prefix = sportType == 1 ? "run" : "walk";
            long num = 0, energy = 0, time = 0, total = 0;
            List<String> days = new ArrayList<>();
            for (JsonObject run : list(runs, u.userId)) {
                if (run.get("sportType").getAsInt() != sportType) continue;
                num++;
                energy += run.get("energy").getAsLong();
                time += run.get("time").getAsLong();
                total += run.get("distance").getAsLong();
                String day = run.get("createTime").getAsString().substring(0, 10);
                if (!days.contains(day)) days.add(day);
            }
            data.addProperty(prefix + "Num", String.valueOf(num));
            data.addProperty(prefix + "Days", String.valueOf(days.size()));
            data.addProperty(prefix + "Energy", String.valueOf(energy));
            data.addProperty(prefix + "Time", String.valueOf(time));
            data.addProperty(prefix + "Total", String.valueOf(total));
        }
        return data;
    }

    // -------------------------------------------------------------------- red packet

    /** Today's packet while it is open and unclaimed (with "left" seconds), else null. */
    private JsonObject packet(User u) {
        JsonObject p = packets.get(u.userId);
        if (p == null || !p.get("day").getAsString().equals(today())) {
            p = new JsonObject();
            p.addProperty("day", today());
            p.addProperty("offeredAt", System.currentTimeMillis());
            p.addProperty("claimed", false);
            packets.put(u.userId, p);
        }
        int window = server.seed("teamRedPacket").getAsJsonObject().get("countDown").getAsInt();
        long left = window - (System.currentTimeMillis() - p.get("offeredAt").getAsLong()) / 1000;
        if (p.get("claimed").getAsBoolean() || left <= 0) return null;
        p.addProperty("left", left);
        return p;
    }

    /** The part of a red packet the user's locked challenge money cannot cover (it is lost). */
    private static double loss(User u, double amount) {
        return round(Math.max(0, amount - u.blockMoney));
    }

    // -------------------------------------------------------------------- courses

    /** The course topics with each course's lock for the user; bought: only the paid-for (level 1 and up, unlocked) courses. */
    private JsonArray topics(User u, boolean bought) {
        int level = level(u);
        JsonArray topics = new JsonArray();
        for (JsonElement e : server.seed("courseTopics").getAsJsonArray()) {
            JsonObject topic = e.getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (JsonElement ce : topic.getAsJsonArray("coursesList")) {
                JsonObject c = ce.getAsJsonObject();
                int tier = c.get("rechargeSettingId").getAsInt();
                if (bought && (tier == 0 || tier > level)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "courseName", "categoryName", "courseRemark", "openThreshold", "rechargeSettingId", "coverPictureUrl"}) {
                    o.add(k, c.get(k));
                }
                o.addProperty("lockedFlag", tier > level ? 1 : 0);
                courses.add(o);
            }
            if (courses.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.add("courseTopic", topic.get("courseTopic"));
            o.add("coursesList", courses);
            topics.add(o);
        }
        return topics;
    }

    private JsonObject course(User u, JsonObject c) {
        boolean locked = c.get("rechargeSettingId").getAsInt() > level(u);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "courseName", "courseRemark", "lengthInMinutes", "coverPictureUrl", "rechargeSettingId"}) {
            d.add(k, c.get(k));
        }
        d.addProperty("coursePermission", locked ? "开通" + c.get("openThreshold").getAsString() + "观看全部课程" : "");
        int sections = 0;
        JsonArray chapters = new JsonArray();
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            JsonObject chapter = new JsonObject();
            chapter.add("chapterName", ch.getAsJsonObject().get("chapterName"));
            JsonArray list = new JsonArray();
            for (JsonElement se : ch.getAsJsonObject().getAsJsonArray("sections")) {
                JsonObject s = se.getAsJsonObject().deepCopy();
                boolean canTry = s.has("canTry") && s.get("canTry").getAsInt() == 1;
                s.addProperty("sectionLockedFlag", locked && !canTry ? 1 : 0);
                s.addProperty("sectionPermission", locked && !canTry ? c.get("openThreshold").getAsString() : "");
                list.add(s);
                sections++;
            }
            chapter.add("paofuCourseSectionDtoList", list);
            chapters.add(chapter);
        }
        d.addProperty("countOfSections", sections);
        d.add("courseChapterDtoList", chapters);
        return d;
    }

    /** The highest service type among the user's paid combo orders (0 for none). */
    private int level(User u) {
        int level = 0;
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsLong() == u.userId && o.get("orderStatus").getAsInt() != 1) {
                level = Math.max(level, o.get("serviceTypeId").getAsInt());
            }
        }
        return level;
    }

    // -------------------------------------------------------------------- helpers

    private List<JsonObject> tasks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.seed("tasks").getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject task(long taskId) {
        for (JsonObject t : tasks()) {
            if (t.get("taskId").getAsLong() == taskId) return t;
        }
        return null;
    }

    private JsonObject combo(String comboId) {
        for (JsonElement e : server.seed("combos").getAsJsonArray()) {
            if (e.getAsJsonObject().get("comboId").getAsString().equals(comboId)) return e.getAsJsonObject();
        }
        throw Reply.fail(400, "套餐不存在");
    }

    private JsonObject order(User u, String orderId) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || o.get("userId").getAsLong() != u.userId) throw Reply.fail(400, "订单不存在");
        return o;
    }

    private void bill(User u, String name, double money, int billType, int amountType, String detailId) {
        JsonObject b = new JsonObject();
        b.addProperty("id", "B" + (nextId++));
        b.addProperty("billName", name);
        b.addProperty("billMoney", round(money));
        b.addProperty("billType", billType);
        b.addProperty("amountType", amountType);
        b.addProperty("billDesc", name);
        b.addProperty("userId", String.valueOf(u.userId));
        b.addProperty("createTime", now());
        b.addProperty("detailId", detailId);
        b.addProperty("unBlockMoney", u.unBlockMoney);
        b.addProperty("blockMoney", u.blockMoney);
        u.bills.add(b);
    }

    /** Page current (from 1) of size: {records, total, current}. */
    private static JsonObject page(List<JsonObject> list, int current, int size) {
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < list.size() && i < current * size; i++) {
            records.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", list.size());
        o.addProperty("current", current);
        return o;
    }

    private static <T> List<T> list(Map<Long, List<T>> map, long userId) {
        return map.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    /** The runs the user committed, oldest first (for tests and the start runner). */
    public static List<JsonObject> runs(BackendServer server, long userId) {
        synchronized (server) {
            return new ArrayList<>(list(BY_SERVER.get(server).runs, userId));
        }
    }

    /** The user's combo orders, oldest first. */
    public static List<JsonObject> orders(BackendServer server, long userId) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : BY_SERVER.get(server).orders.values()) {
                if (o.get("userId").getAsLong() == userId) list.add(o);
            }
            return list;
        }
    }
}
