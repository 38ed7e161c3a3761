/* Part of the backend stand-in (see BackendServer): group runs (约跑) between two users, nearby users, reports, blacklists, the alarm, the IM sign-in and the message centre. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * runtravel/1/ (inviteAuth, nearSport = paofuNearSport, runTravel = paofuRunTravel, runTravelRel,
 * runTravelAppraise, runTravelSportRecord, runPromiseTime, sysPoliceMessage), user/1/auth/querySettingHeightAndWeight,
 * user/1/im/getUserSig and the message lists of user/1/message/ (= paofuMessage).
 * <p>
 * A RUN ORDER is a {@link Travel} published by one user: category 1 an open run anybody may sign up to,
 * 2 an invitation of one user. Each other user in it has a {@link Rel}: category 3 signed up, 4 invited.
 * The publisher sees the travel (its id and status), a participant his rel (its id and status); the
 * list, detail and action endpoints take the id of the side asking. Statuses: 1 waiting (for the
 * publisher's choice or the invitee's answer), 2 to run / not at the start, 3 at the start, 4 running,
 * 5 finished, 6 cancelled, 7 sign-up failed (another applicant was chosen), 8 invitation refused,
 * 9 expired (nobody was matched before the start time).
 * <ul>
 * <li>publishing pays the commission (10 to 10000, pay password, balance) into the order; a refusal,
 * expiry or cancellation gives it back, and when both sides have reached the end it goes to the
 * participant;</li>
 * <li>each side confirms its own arrival at the start (the app checks the 100 m); the participant then
 * scans the publisher's code (key = releaseLock), which sets both sides running; each side ends its
 * own run with its record (track, distance, time);</li>
 * <li>cancelling ends the order for both sides; a side that cancels a matched order less than three
 * hours before the start owes a penalty of 10, paid from the balance (payPromiseMoney).</li>
 * </ul>
 * Money moves through WalletRoutes.move (bill type 7: sub 1 commission paid, 2 reward, 3 refund,
 * 4 penalty) and each move is also an asset message (type 1). Order events are official messages
 * (type 2) for the user concerned; seed.json "yuepaoNotices" are official messages every user has.
 * Message types 3 (logistics) and 4 (sport shop) come from other areas through {@link #message}.
 */
public final class YuepaoRoutes {
    private static final String RUN = "api/v2/runtravel/1/";
    private static final Map<BackendServer, YuepaoRoutes> BY_SERVER = new WeakHashMap<>();
    private static final double PENALTY = 10;
    private static final long PENALTY_HOURS = 3;
    private static final int PAGE = 10;

    public static final class Travel {
        public final long id;
        public final User publisher;
        public final int category;
        public int status = 1;
        public String startTime, endTime, origin, destination;
        public double originLatitude, originLongitude, destinationLatitude, destinationLongitude;
        public int runDistance;
        public double travelAmount;
        public final String releaseLock = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        /** Signed-up users (category 1) or the invitee (category 2), in order. */
        public final List<Rel> rels = new ArrayList<>();
        /** The participant once matched. */
        public Rel chosen;
        JsonObject record;
        final long created = System.currentTimeMillis();

        Travel(long id, User publisher, int category) {
            this.id = id;
            this.publisher = publisher;
            this.category = category;
        }
    }

    public static final class Rel {
        public final long id;
        public final Travel travel;
        public final User user;
        public final int category;
        public int status = 1;
        JsonObject record;

        Rel(long id, Travel travel, User user, int category) {
            this.id = id;
            this.travel = travel;
            this.user = user;
            this.category = category;
        }
    }

    private static final class Penalty {
        final User user;
        final long orderId;
        final int side;
        boolean paid;

        Penalty(User user, long orderId, int side) {
            this.user = user;
            this.orderId = orderId;
            this.side = side;
        }
    }

    private final BackendServer server;
    private long nextId = 1001;
    /** Travels and rels share one id sequence, so an order id names exactly one of them. */
    public final Map<Long, Travel> travels = new LinkedHashMap<>();
    public final Map<Long, Rel> rels = new LinkedHashMap<>();
    private final List<Penalty> penalties = new ArrayList<>();
    /** Appraisals by "<order id>/<travelType>". */
    private final Map<String, JsonObject> appraisals = new HashMap<>();
    private final Map<User, double[]> locations = new LinkedHashMap<>();
    private final Map<User, Long> onlineAt = new HashMap<>();
    private final Map<User, Set<User>> blacklists = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> alarms = new ArrayList<>();
    private final Map<User, List<JsonObject>> messages = new HashMap<>();
    private long nextMessageId = 1;

    YuepaoRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);

        // ------------------------------------------------------------ profile checks, IM
        server.on("api/v2/user/1/auth/", "querySettingHeightAndWeight", r -> {
            JsonObject d = r.user().detail;
            JsonObject data = new JsonObject();
            // 1 height / weight missing, 2 avatar missing, 0 complete
            data.addProperty("status", blank(d, "height") || blank(d, "weight") ? 1 : blank(d, "avtor") ? 2 : 0);
            return Reply.ok(data);
        });
        server.on("api/v2/user/1/im/", "getUserSig", r -> {
            User u = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("account", imId(u));
            data.addProperty("userSig", md5(u.token + "sig"));
            return Reply.ok(data);
        });

        // ------------------------------------------------------------ people
        String auth = RUN + "inviteAuth/";
        server.on(auth, "submitUserLocation", r -> {
            User u = r.user();
            double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0);
            if (lat == 0 && lng == 0) throw Reply.fail(400, "定位失败");
            locations.put(u, new double[]{lat, lng});
            onlineAt.put(u, System.currentTimeMillis());
            return Reply.ok();
        });
        server.on(auth, "selectInviteRunUserPage", r -> {
            User me = r.user();
            double[] here = locations.get(me);
            List<User> found = new ArrayList<>();
            for (User u : locations.keySet()) {
                if (u == me || blocked(me, u) || blocked(u, me) || !matches(r, u)) continue;
                int online = r.integer("onlineTime", 0);
                if (online > 0 && System.currentTimeMillis() - onlineAt.get(u) > online * 60000L) continue;
                found.add(u);
            }
            // nearest first; before the caller's first location the list keeps upload order
            if (here != null) found.sort((a, b) -> Double.compare(distance(here, locations.get(a)), distance(here, locations.get(b))));
            List<JsonObject> rows = new ArrayList<>();
            for (User u : found) rows.add(person(u, me));
            return Reply.ok(page(rows, r));
        });
        server.on(auth, "blockRunUser", r -> {
            User me = r.user();
            User other = userById(r);
            if (other == me) throw Reply.fail(400, "不能拉黑自己");
            blacklist(me).add(other);
            return Reply.ok();
        });
        server.on(auth, "selectBlacklist", r -> {
            User me = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (User u : blacklist(me)) rows.add(person(u, me));
            return Reply.ok(page(rows, r));
        });
        server.on(auth, "reportRunUser", r -> {
            User me = r.user();
            User other = userById(r);
            if (other == me) throw Reply.fail(400, "不能举报自己");
            JsonObject report = new JsonObject();
            report.addProperty("reporterId", me.userId);
            report.addProperty("userId", other.userId);
            report.addProperty("content", r.require("content", "请输入您要举报的内容"));
            report.addProperty("createTime", now());
            reports.add(report);
            return Reply.ok();
        });
        server.on(auth, "getPersonalInformation", r -> {
            User me = r.user();
            User u = userById(r);
            JsonObject o = person(u, me);
            o.addProperty("constellation", constellation(str(u.detail, "birthday")));
            o.add("height", u.detail.get("height"));
            o.add("job", u.detail.get("job"));
            o.add("hometown", u.detail.get("address"));
            o.add("hobbyTag", u.detail.get("hobbyTag"));
            return Reply.ok(o);
        });
        server.on(auth, "selectRunTravelPage", r -> {
            User me = r.user();
            User u = userById(r);
            List<JsonObject> rows = new ArrayList<>();
            for (Travel t : travelsNewestFirst()) {
                if (t.publisher == u && t.category == 1) rows.add(nearPlay(t, me));
            }
            return Reply.ok(page(rows, r));
        });
        server.on(auth, "settingAvtorAndNick", r -> {
            User me = r.user();
            me.detail.addProperty("avtor", r.require("avtor", "请选择头像"));
            me.detail.addProperty("nick", r.require("nick", "请输入您的昵称"));
            return Reply.ok();
        });
        server.on(auth, "userPromiseStatus", r -> {
            User me = r.user();
            JsonArray orderNo = new JsonArray();
            for (Penalty p : penalties) {
                if (p.user == me && !p.paid) orderNo.add(String.valueOf(p.orderId));
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", orderNo.size() > 0 ? 1 : 0);
            data.add("orderNo", orderNo);
            return Reply.ok(data);
        });
        server.on(auth, "getUserIdByImId", r -> {
            r.user();
            String imId = r.require("imId", "缺少会话id");
            for (User u : server.users.values()) {
                if (imId(u).equals(imId) || String.valueOf(u.userId).equals(imId)) return Reply.ok(String.valueOf(u.userId));
            }
            throw Reply.fail(400, "用户不存在");
        });

        // ------------------------------------------------------------ open runs
        String near = RUN + "nearSport/";
        server.on(near, "payCommissionAndPublishRoute", r -> {
            User me = r.user();
            Travel t = publish(r, me, 1);
            notice(me, "路线发布成功", "您发布的约跑路线（" + t.origin + " 至 " + t.destination + "）已发布，等待跑友报名。");
            return Reply.ok(detail(t, null, 1));
        });
        server.on(near, "selectNearSportPage", r -> {
            User me = r.user();
            String day = r.str("startTime", "");
            List<JsonObject> rows = new ArrayList<>();
            for (Travel t : travelsNewestFirst()) {
                if (t.category != 1 || status(t) != 1 || t.publisher == me || blocked(t.publisher, me) || blocked(me, t.publisher)) continue;
                if (!matches(r, t.publisher)) continue;
                int score = r.integer("score", 0);
                if (score > 0 && score(t.publisher) < score) continue;
                if (day.length() >= 10 && !t.startTime.startsWith(day.substring(0, 10))) continue;
                rows.add(nearPlay(t, me));
            }
            return Reply.ok(page(rows, r));
        });
        server.on(near, "selectRunTravelDetail", r -> {
            User me = r.user();
            Travel t = travel(r.lng("travelId", 0));
            JsonObject o = nearPlay(t, me);
            o.addProperty("endTime", t.endTime);
            coordinates(o, t);
            JsonArray attend = new JsonArray();
            for (Rel rel : t.rels) {
                if (rel.status != 6) attend.add(person(rel.user, me));
            }
            o.add("attendUserList", attend);
            o.addProperty("isMyself", t.publisher == me ? 1 : 0);
            return Reply.ok(o);
        });
        server.on(near, "InviteRunSignUp", r -> {
            User me = r.user();
            Travel t = travel(r.lng("travelId", 0));
            if (t.category != 1) throw Reply.fail(400, "该行程不能报名");
            if (t.publisher == me) throw Reply.fail(400, "不能报名自己发布的跑步");
            if (status(t) != 1) throw Reply.fail(400, "该跑步已结束报名");
            if (blocked(t.publisher, me)) throw Reply.fail(400, "对方已将你拉黑");
            for (Rel rel : t.rels) {
                if (rel.user == me && rel.status == 1) throw Reply.fail(400, "您已报名该跑步");
            }
            Rel rel = newRel(t, me, 3);
            notice(t.publisher, "新的跑友报名", userNick(me) + " 报名了您发布的跑步，快去选择心仪的跑友吧。");
            JsonObject data = new JsonObject();
            data.addProperty("travelRelId", String.valueOf(rel.id));
            return Reply.ok(data);
        });
        server.on(near, "modifyPublishRoute", r -> {
            User me = r.user();
            Travel t = travel(r.lng("travelId", 0));
            if (t.publisher != me) throw Reply.fail(400, "只能修改自己发布的路线");
            if (status(t) != 1) throw Reply.fail(400, "当前状态不能修改路线");
            double extra = r.dbl("money", 0);
            if (extra < 0 || t.travelAmount + extra > 10000) throw Reply.fail(400, "设置金额不低于0元，最高不超过1万元");
            me.checkPayPassword(r.str("payPassword"));
            if (extra > me.unBlockMoney) throw Reply.fail(400, "余额不足，请先充值");
            route(t, r);
            if (extra > 0) {
                t.travelAmount = round(t.travelAmount + extra);
                money(me, -extra, 1, "约跑-追加跑步佣金", t.id);
            }
            for (Rel rel : t.rels) {
                if (rel.status == 1) notice(rel.user, "跑步路线已修改", userNick(me) + " 修改了您报名的跑步：" + t.origin + " 至 " + t.destination + "，" + t.startTime + " 到达起点。");
            }
            return Reply.ok(detail(t, null, 1));
        });

        // ------------------------------------------------------------ orders (publisher side: travel id)
        String travel = RUN + "runTravel/";
        server.on(travel, "add", r -> {
            User me = r.user();
            User invitee = userById(r);
            if (invitee == me) throw Reply.fail(400, "不能邀请自己");
            if (blocked(invitee, me)) throw Reply.fail(400, "对方已将你拉黑");
            Travel t = publish(r, me, 2);
            newRel(t, invitee, 4);
            notice(invitee, "约跑邀请", userNick(me) + " 邀请您 " + t.startTime + " 从 " + t.origin + " 跑到 " + t.destination + "，佣金 " + t.travelAmount + " 元。");
            return Reply.ok(detail(t, null, 2));
        });
        server.on(travel, "page", r -> {
            User me = r.user();
            int type = r.integer("selectType", 0), status = r.integer("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (Travel t : travelsNewestFirst()) {
                if (t.publisher == me) {
                    if ((type == 0 || type == t.category) && (status == 0 || status == status(t))) rows.add(orderRow(t, null));
                }
                for (Rel rel : t.rels) {
                    if (rel.user == me && (type == 0 || type == rel.category) && (status == 0 || status == status(rel))) {
                        rows.add(orderRow(t, rel));
                    }
                }
            }
            return Reply.ok(page(rows, r));
        });
        server.on(travel, "getPaofuRunTravelDetailByCategory", r -> {
            User me = r.user();
            int category = r.integer("category", 0);
            long id = r.lng("travelId", 0);
            if (category == 1 || category == 2) {
                Travel t = own(me, id);
                return Reply.ok(detail(t, null, category));
            }
            Rel rel = ownRel(me, id);
            return Reply.ok(detail(rel.travel, rel, category));
        });
        server.on(travel, "selectSignupInPaofuRunTravel", r -> {
            User me = r.user();
            int category = r.integer("category", 0);
            long id = r.lng("travelId", 0);
            JsonArray list = new JsonArray();
            if (category == 1 || category == 2) {
                Travel t = own(me, id);
                for (Rel rel : t.rels) {
                    boolean shown = t.chosen != null ? rel == t.chosen : rel.status == 1 || t.category == 2;
                    if (shown) list.add(withRel(person(rel.user, me), rel));
                }
            } else {
                Rel rel = ownRel(me, id);
                list.add(withRel(person(rel.travel.publisher, me), rel));
            }
            return Reply.ok(list);
        });
        server.on(travel, "selectSignupInByAttendUserId", r -> {
            User me = r.user();
            Rel mine = ownRel(me, r.lng("travelId", 0));
            JsonArray list = new JsonArray();
            for (Rel rel : mine.travel.rels) {
                if (rel != mine && rel.status == 1) list.add(withRel(person(rel.user, me), rel));
            }
            return Reply.ok(list);
        });
        server.on(travel, "selectApplicant", r -> {
            User me = r.user();
            Travel t = own(me, r.lng("travelId", 0));
            if (t.category != 1 || status(t) != 1) throw Reply.fail(400, "当前状态不能选择跑友");
            long userId = r.lng("userId", 0);
            Rel chosen = null;
            for (Rel rel : t.rels) {
                if (rel.user.userId == userId && rel.status == 1) chosen = rel;
            }
            if (chosen == null) throw Reply.fail(400, "该跑友未报名此跑步");
            t.chosen = chosen;
            t.status = 2;
            for (Rel rel : t.rels) {
                if (rel == chosen) {
                    rel.status = 2;
                    notice(rel.user, "报名成功", userNick(me) + " 选择了您，请于 " + t.startTime + " 到达起点 " + t.origin + "。");
                } else if (rel.status == 1) {
                    rel.status = 7;
                    notice(rel.user, "报名未成功", "您报名的跑步（" + t.origin + "）对方已选择了其他跑友。");
                }
            }
            return Reply.ok();
        });
        server.on(travel, "acceptInvitation", r -> {
            Rel rel = invitation(r);
            rel.status = 2;
            rel.travel.chosen = rel;
            rel.travel.status = 2;
            notice(rel.travel.publisher, "邀请已接受", userNick(rel.user) + " 接受了您的跑步邀请，请于 " + rel.travel.startTime + " 到达起点。");
            return Reply.ok();
        });
        server.on(travel, "refuseInvitation", r -> {
            Rel rel = invitation(r);
            rel.status = 8;
            rel.travel.status = 8;
            refund(rel.travel);
            notice(rel.travel.publisher, "邀请已拒绝", userNick(rel.user) + " 拒绝了您的跑步邀请，佣金已退回余额。");
            return Reply.ok();
        });
        server.on(travel, "arriveStartPoint", r -> {
            Travel t = own(r.user(), r.lng("travelId", 0));
            if (status(t) != 2) throw Reply.fail(400, "当前状态不能确认到达起点");
            t.status = 3;
            return Reply.ok();
        });
        server.on(travel, "goToSports", r -> {
            Travel t = own(r.user(), r.lng("travelId", 0));
            if (status(t) == 3) throw Reply.fail(400, "请等待对方扫描您的二维码");
            if (status(t) != 4) throw Reply.fail(400, "当前状态不能开始运动");
            return Reply.ok();
        });
        server.on(travel, "arriveEndPoint", r -> {
            Travel t = own(r.user(), r.lng("travelId", 0));
            if (status(t) != 4) throw Reply.fail(400, "当前状态不能完成跑步");
            t.record = record(r);
            t.status = 5;
            settle(t);
            return Reply.ok();
        });
        server.on(travel, "cancelOrderByPublisher", r -> {
            User me = r.user();
            Travel t = own(me, r.lng("travelId", 0));
            int status = status(t);
            if (status < 1 || status > 3) throw Reply.fail(400, "当前状态不能取消");
            boolean breach = breach(t, status);
            t.status = 6;
            for (Rel rel : t.rels) {
                if (rel.status >= 1 && rel.status <= 3) {
                    rel.status = 6;
                    notice(rel.user, "跑步已取消", userNick(me) + " 取消了 " + t.startTime + " 的跑步。");
                }
            }
            refund(t);
            if (breach) penalties.add(new Penalty(me, t.id, 1));
            return Reply.ok(breachData(breach));
        });

        // ------------------------------------------------------------ orders (participant side: rel id)
        String rel = RUN + "runTravelRel/";
        server.on(rel, "arriveStartPoint", r -> {
            Rel mine = ownRel(r.user(), r.lng("travelId", 0));
            if (status(mine) != 2) throw Reply.fail(400, "当前状态不能确认到达起点");
            mine.status = 3;
            return Reply.ok();
        });
        server.on(rel, "participantScanCode", r -> {
            User me = r.user();
            Travel t = travel(r.lng("travelId", 0));
            Rel mine = t.chosen;
            if (mine == null || mine.user != me) throw Reply.fail(400, "这不是您的跑步二维码");
            if (!t.releaseLock.equals(r.str("key"))) throw Reply.fail(400, "二维码已失效");
            if (status(mine) != 3) throw Reply.fail(400, "请先确认到达起点");
            if (status(t) != 3) throw Reply.fail(400, "对方还未到达起点");
            mine.status = 4;
            t.status = 4;
            return Reply.ok();
        });
        server.on(rel, "arriveEndPoint", r -> {
            Rel mine = ownRel(r.user(), r.lng("travelId", 0));
            if (status(mine) != 4) throw Reply.fail(400, "当前状态不能完成跑步");
            mine.record = record(r);
            mine.status = 5;
            settle(mine.travel);
            return Reply.ok();
        });
        server.on(rel, "cancelOrderByParticipant", r -> {
            User me = r.user();
            Rel mine = ownRel(me, r.lng("travelId", 0));
            int status = status(mine);
            if (status < 1 || status > 3) throw Reply.fail(400, "当前状态不能取消");
            Travel t = mine.travel;
            boolean breach = breach(t, status);
            mine.status = 6;
            if (t.chosen == mine || t.category == 2) {
                t.status = 6;
                refund(t);
                notice(t.publisher, "跑步已取消", userNick(me) + " 取消了 " + t.startTime + " 的跑步，佣金已退回余额。");
            }
            if (breach) penalties.add(new Penalty(me, mine.id, 2));
            return Reply.ok(breachData(breach));
        });
        server.on(rel, "payPromiseMoney", r -> {
            User me = r.user();
            List<Penalty> due = new ArrayList<>();
            for (String id : r.require("travelId", "缺少订单").split(",")) {
                Penalty found = null;
                for (Penalty p : penalties) {
                    if (p.user == me && !p.paid && String.valueOf(p.orderId).equals(id.trim())) found = p;
                }
                if (found == null) throw Reply.fail(400, "没有需要支付的违约金");
                due.add(found);
            }
            me.checkPayPassword(r.str("payPassword"));
            if (PENALTY * due.size() > me.unBlockMoney) throw Reply.fail(400, "余额不足，请先充值");
            for (Penalty p : due) {
                p.paid = true;
                money(me, -PENALTY, 4, "约跑-违约金", p.orderId);
            }
            return Reply.ok();
        });

        // ------------------------------------------------------------ penalties, records, appraisals, alarm
        String promise = RUN + "runPromiseTime/";
        server.on(promise, "queryRunIsPromiseAndBreakTime", r -> {
            User me = r.user();
            long id = r.lng("travelId", 0);
            if (r.integer("category", 1) == 1) {
                Travel t = own(me, id);
                return Reply.ok(breachData(breach(t, status(t))));
            }
            Rel mine = ownRel(me, id);
            return Reply.ok(breachData(breach(mine.travel, status(mine))));
        });
        server.on(promise, "selectHadPromiseById", r -> {
            User me = r.user();
            long id = r.lng("travelId", 0);
            JsonObject data = new JsonObject();
            data.addProperty("isBreakPromise", false);
            data.addProperty("isPay", false);
            for (Penalty p : penalties) {
                if (p.user == me && p.orderId == id) {
                    data.addProperty("isBreakPromise", true);
                    data.addProperty("isPay", p.paid);
                }
            }
            return Reply.ok(data);
        });
        server.on(RUN + "runTravelSportRecord/", "detail", r -> {
            User me = r.user();
            long id = r.lng("travelId", 0);
            Travel t = travels.get(id);
            if (t != null && t.publisher == me) return Reply.ok(t.record);
            return Reply.ok(ownRel(me, id).record);
        });
        server.on(RUN + "runTravelAppraise/", "publishAppraise", r -> {
            User me = r.user();
            long id = r.lng("travelId", 0);
            int type = r.integer("travelType", 1);
            Travel t = type == 1 ? own(me, id) : ownRel(me, id).travel;
            int status = type == 1 ? status(t) : status(rels.get(id));
            if (status != 5) throw Reply.fail(400, "跑步完成后才能评论");
            if (appraisals.containsKey(id + "/" + type)) throw Reply.fail(400, "您已评论过此次行程");
            int level = r.integer("appraiseLevel", 0);
            if (level < 1 || level > 5) throw Reply.fail(400, "请选择评分");
            JsonObject a = new JsonObject();
            a.addProperty("appraiseLevel", level);
            a.addProperty("appraiseTag", r.str("appraiseTag", ""));
            a.addProperty("userId", (type == 1 ? t.chosen.user : t.publisher).userId);
            appraisals.put(id + "/" + type, a);
            return Reply.ok();
        });
        server.on(RUN + "runTravelAppraise/", "detail", r -> {
            r.user();
            return Reply.ok(appraisals.get(r.lng("travelId", 0) + "/" + r.integer("travelType", 1)));
        });
        server.on(RUN + "sysPoliceMessage/", "add", r -> {
            User me = r.user();
            JsonObject alarm = new JsonObject();
            alarm.addProperty("userId", me.userId);
            alarm.addProperty("address", r.str("address", ""));
            alarm.addProperty("latitude", r.dbl("latitude", 0));
            alarm.addProperty("longitude", r.dbl("longitude", 0));
            alarm.addProperty("createTime", now());
            if (alarm.get("latitude").getAsDouble() == 0 && alarm.get("longitude").getAsDouble() == 0) throw Reply.fail(400, "定位失败，请稍后再试");
            alarms.add(alarm);
            return Reply.ok();
        });

        // ------------------------------------------------------------ message centre
        String message = "api/v2/user/1/message/";
        server.on(message, "getMessageCenterListPro", r -> {
            User me = r.user();
            String[] names = {"资产变动", "官方消息", "交易物流", "运动商城"};
            JsonArray list = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                int unread = 0;
                String desc = "暂无消息";
                for (JsonObject m : messages(me)) {
                    if (m.get("messageType").getAsInt() != type) continue;
                    if (m.get("isRead").getAsInt() == 0) unread++;
                    desc = m.get("title").getAsString();
                }
                JsonObject o = new JsonObject();
                o.addProperty("messageType", names[type - 1]);
                o.addProperty("imgUrl", "");
                o.addProperty("messageCount", unread);
                o.addProperty("messageDesc", desc);
                o.addProperty("messageTypeNum", type);
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(message, "getMessagePageByType", r -> Reply.ok(messagePage(r.user(), r.integer("messageType", 1), r)));
        server.on(message, "getSportShopMessageByPage", r -> Reply.ok(messagePage(r.user(), 4, r)));
    }

    /** The routes of a running server (tests read orders, reports and alarms through it). */
    public static YuepaoRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The user's last uploaded [latitude, longitude], or null. */
    public synchronized double[] location(User u) {
        return locations.get(u);
    }

    /**
     * Records a message for the user: type 1 asset change, 2 official, 3 logistics, 4 sport shop;
     * fields are the message's own (title, content, money, messageTypeBranch, detailId, ...). The
     * lists read messageTypeBranch of types 1 and 2 (22 shows money), and taskStatus (1 in progress,
     * 2 done), goodsName and detailId of type 4.
     */
    public synchronized JsonObject message(User u, int type, JsonObject fields) {
        JsonObject m = fields.deepCopy();
        m.addProperty("id", String.valueOf(nextMessageId++));
        m.addProperty("messageType", type);
        m.addProperty("receiveUserId", String.valueOf(u.userId));
        m.addProperty("isRead", 0);
        if (!m.has("createTime")) m.addProperty("createTime", now());
        messages(u).add(m);
        return m;
    }

    // ------------------------------------------------------------ orders

    private Travel publish(Req r, User me, int category) {
        double money = r.dbl("money", 0);
        if (money < 10 || money > 10000) throw Reply.fail(400, "设置金额不低于10元，最高不超过1万元");
        Travel t = new Travel(nextId++, me, category);
        route(t, r);
        me.checkPayPassword(r.str("payPassword"));
        if (money > me.unBlockMoney) throw Reply.fail(400, "余额不足，请先充值");
        t.travelAmount = round(money);
        travels.put(t.id, t);
        money(me, -money, 1, "约跑-跑步佣金", t.id);
        return t;
    }

    /** Route and time of a publish or change request. */
    private void route(Travel t, Req r) {
        String start = r.require("startTime", "请选择到达起点时间");
        if (parse(start) < System.currentTimeMillis()) throw Reply.fail(400, "到达起点时间已过，请重新选择");
        t.startTime = start;
        t.endTime = r.str("endTime", start);
        t.origin = r.require("startAddressName", "请设置跑步路线");
        t.destination = r.require("endAddressName", "请设置跑步路线");
        t.originLatitude = r.dbl("startLatitude", 0);
        t.originLongitude = r.dbl("startLongitude", 0);
        t.destinationLatitude = r.dbl("endLatitude", 0);
        t.destinationLongitude = r.dbl("endLongitude", 0);
        t.runDistance = r.integer("distance", 0);
        if (t.runDistance <= 0) throw Reply.fail(400, "请设置跑步路线");
    }

    private Rel newRel(Travel t, User u, int category) {
        Rel rel = new Rel(nextId++, t, u, category);
        t.rels.add(rel);
        rels.put(rel.id, rel);
        return rel;
    }

    /** An unanswered invitation of the caller (its rel id). */
    private Rel invitation(Req r) {
        Rel rel = ownRel(r.user(), r.lng("travelId", 0));
        if (rel.category != 4 || status(rel) != 1) throw Reply.fail(400, "该邀请已处理");
        return rel;
    }

    private Travel travel(long id) {
        Travel t = travels.get(id);
        if (t == null) throw Reply.fail(400, "行程不存在");
        return t;
    }

    private Travel own(User me, long id) {
        Travel t = travel(id);
        if (t.publisher != me) throw Reply.fail(400, "行程不存在");
        return t;
    }

    private Rel ownRel(User me, long id) {
        Rel rel = rels.get(id);
        if (rel == null || rel.user != me) throw Reply.fail(400, "行程不存在");
        return rel;
    }

    /** The publisher's status; a run nobody was matched to by its start time has expired. */
    private int status(Travel t) {
        if (t.status == 1 && parse(t.startTime) < System.currentTimeMillis()) {
            t.status = 9;
            for (Rel rel : t.rels) {
                if (rel.status == 1) rel.status = 9;
            }
            refund(t);
        }
        return t.status;
    }

    private int status(Rel rel) {
        status(rel.travel);
        return rel.status;
    }

    /** Cancelling a matched order within three hours of its start breaks the promise. */
    private boolean breach(Travel t, int status) {
        return (status == 2 || status == 3) && parse(t.startTime) - System.currentTimeMillis() < PENALTY_HOURS * 3600_000L;
    }

    private static JsonObject breachData(boolean breach) {
        JsonObject data = new JsonObject();
        data.addProperty("isBreakPromise", breach);
        return data;
    }

    /** Gives the commission back to the publisher (once). */
    private void refund(Travel t) {
        if (t.travelAmount > 0) {
            money(t.publisher, t.travelAmount, 3, "约跑-佣金退回", t.id);
            t.travelAmount = -t.travelAmount;
        }
    }

    /** When both sides have reached the end the commission goes to the participant. */
    private void settle(Travel t) {
        if (t.status == 5 && t.chosen != null && t.chosen.status == 5 && t.travelAmount > 0) {
            money(t.chosen.user, t.travelAmount, 2, "约跑-跑步收益", t.chosen.id);
            t.travelAmount = -t.travelAmount;
        }
    }

    private static JsonObject record(Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"distance", "energy", "paceOrWalks", "time"}) o.addProperty(k, r.str(k, "0"));
        JsonElement way = r.json("sportWay");
        o.add("sportWay", way != null && way.isJsonArray() ? way : new JsonArray());
        return o;
    }

    /** A balance move with its bill (type 7) and asset message (type 1). */
    private void money(User u, double amount, int sub, String name, long orderId) {
        JsonObject bill = WalletRoutes.move(u, 1, amount, 7, sub, name, String.valueOf(orderId));
        bill.addProperty("unBlockMoney", u.unBlockMoney);
        bill.addProperty("blockMoney", u.blockMoney);
        JsonObject m = new JsonObject();
        m.addProperty("title", name);
        m.addProperty("money", String.valueOf(Math.abs(amount)));
        m.addProperty("messageTypeBranch", sub == 2 ? 17 : sub == 3 ? 18 : sub == 4 ? 19 : 16);
        m.addProperty("detailId", bill.get("id").getAsString());
        m.addProperty("messageName", name);
        message(u, 1, m);
    }

    private void notice(User u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("messageTypeBranch", 23);
        message(u, 2, m);
    }

    private List<Travel> travelsNewestFirst() {
        List<Travel> list = new ArrayList<>(travels.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /** DetailsData of one side: the id asked for, that side's status and the partner's rel id. */
    private JsonObject detail(Travel t, Rel rel, int category) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(rel == null ? t.id : rel.id));
        o.addProperty("status", String.valueOf(rel == null ? status(t) : status(rel)));
        o.addProperty("category", String.valueOf(category));
        o.addProperty("startTime", t.startTime);
        o.addProperty("endTime", t.endTime);
        o.addProperty("origin", t.origin);
        o.addProperty("destination", t.destination);
        coordinates(o, t);
        o.addProperty("runDistance", String.valueOf(t.runDistance));
        o.addProperty("travelAmount", String.valueOf(Math.abs(t.travelAmount)));
        Rel partner = rel != null ? rel : t.chosen != null ? t.chosen : t.category == 2 && !t.rels.isEmpty() ? t.rels.get(0) : null;
        if (partner != null) o.addProperty("travelRelId", String.valueOf(partner.id));
        if (rel == null) o.addProperty("releaseLock", t.releaseLock);
        return o;
    }

    private static void coordinates(JsonObject o, Travel t) {
        o.addProperty("originLatitude", String.valueOf(t.originLatitude));
        o.addProperty("originLongitude", String.valueOf(t.originLongitude));
        o.addProperty("destinationLatitude", String.valueOf(t.destinationLatitude));
        o.addProperty("destinationLongitude", String.valueOf(t.destinationLongitude));
    }

    /** A row of the order list (YuePaoOrderData). */
    private JsonObject orderRow(Travel t, Rel rel) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(rel == null ? t.id : rel.id));
        o.addProperty("category", String.valueOf(rel == null ? t.category : rel.category));
        o.addProperty("status", String.valueOf(rel == null ? status(t) : status(rel)));
        o.addProperty("startTime", t.startTime);
        o.addProperty("origin", t.origin);
        o.addProperty("travelAmount", String.valueOf(Math.abs(t.travelAmount)));
        User partner = rel != null ? t.publisher : t.chosen != null ? t.chosen.user : t.category == 2 ? t.rels.get(0).user : null;
        if (partner != null) {
            o.add("nick", partner.detail.get("nick"));
            o.add("avtor", partner.detail.get("avtor"));
        }
        if (t.category == 1 && rel == null) {
            int count = 0;
            for (Rel r : t.rels) if (r.status != 6) count++;
            if (count > 0) o.addProperty("signupCount", String.valueOf(count));
        }
        if (rel == null && t.category == 2) o.addProperty("travelRelId", String.valueOf(t.rels.get(0).id));
        return o;
    }

    /** A run of the nearby list (NearPlayData). */
    private JsonObject nearPlay(Travel t, User me) {
        JsonObject o = person(t.publisher, me);
        o.addProperty("id", String.valueOf(t.id));
        o.addProperty("origin", t.origin);
        o.addProperty("destination", t.destination);
        o.addProperty("runDistance", String.valueOf(t.runDistance));
        o.addProperty("runIncome", String.valueOf(Math.abs(t.travelAmount)));
        o.addProperty("startTime", t.startTime);
        o.addProperty("status", String.valueOf(status(t)));
        int count = 0;
        for (Rel rel : t.rels) if (rel.status != 6) count++;
        o.addProperty("userCount", String.valueOf(count));
        return o;
    }

    // ------------------------------------------------------------ people

    /** A user as the lists show him (NearUserData), seen by me. */
    private JsonObject person(User u, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(u.userId));
        o.addProperty("phone", u.phone);
        o.add("nick", u.detail.get("nick"));
        o.add("avtor", u.detail.get("avtor"));
        o.add("sex", u.detail.get("sex"));
        Integer age = age(u);
        o.addProperty("age", age == null ? null : String.valueOf(age));
        o.add("personalSignature", u.detail.get("personalSignature"));
        double score = score(u);
        o.addProperty("score", score > 0 ? String.valueOf(score) : null);
        if (!blank(u.detail, "avtor")) o.addProperty("avtorAuthenticity", u.certified ? "100" : "0");
        double[] a = locations.get(me), b = locations.get(u);
        if (a != null && b != null) o.addProperty("distance", String.valueOf(Math.round(distance(a, b))));
        if (onlineAt.containsKey(u)) o.addProperty("onlineTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(onlineAt.get(u))));
        return o;
    }

    private static JsonObject withRel(JsonObject person, Rel rel) {
        person.addProperty("travelRelId", String.valueOf(rel.id));
        return person;
    }

    /** The sex and age filter of a list request (sex 0 any, 1 女, 2 男; an unknown age passes). */
    private boolean matches(Req r, User u) {
        int sex = r.integer("sex", 0);
        if (sex != 0 && (blank(u.detail, "sex") || u.detail.get("sex").getAsInt() != sex)) return false;
        Integer age = age(u);
        return age == null || (age >= r.integer("minAge", 0) && age <= r.integer("maxAge", 100));
    }

    private User userById(Req r) {
        User u = server.users.get(r.lng("userId", 0));
        if (u == null) throw Reply.fail(400, "用户不存在");
        return u;
    }

    private Set<User> blacklist(User u) {
        return blacklists.computeIfAbsent(u, k -> new HashSet<>());
    }

    /** Whether owner has put other on his blacklist. */
    private boolean blocked(User owner, User other) {
        return blacklist(owner).contains(other);
    }

    /** The mean of the ratings the user was given, 0 with none. */
    private double score(User u) {
        double sum = 0;
        int n = 0;
        for (JsonObject a : appraisals.values()) {
            if (a.get("userId").getAsLong() == u.userId) {
                sum += a.get("appraiseLevel").getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private static Integer age(User u) {
        String birthday = str(u.detail, "birthday");
        if (birthday == null || birthday.length() < 10) return null;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birthday.substring(5, 7) + birthday.substring(8, 10))) age--;
        return age;
    }

    private static String constellation(String birthday) {
        if (birthday == null || birthday.length() < 10) return null;
        int md = Integer.parseInt(birthday.substring(5, 7) + birthday.substring(8, 10));
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        String name = "摩羯座";
        for (int i = 0; i < starts.length; i++) {
            if (md >= starts[i]) name = names[i];
        }
        return name;
    }

    private static String userNick(User u) {
        String nick = str(u.detail, "nick");
        return nick == null ? u.phone : nick;
    }

    /** The user's IM id: the upper-case MD5 of the phone, as the app's chat opens it. */
    static String imId(User u) {
        return md5(u.phone).toUpperCase();
    }

    // ------------------------------------------------------------ messages

    private synchronized List<JsonObject> messages(User u) {
        List<JsonObject> list = messages.get(u);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(u, list);
            for (JsonElement e : server.seed("yuepaoNotices").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id", String.valueOf(nextMessageId++));
                m.addProperty("messageType", 2);
                m.addProperty("receiveUserId", String.valueOf(u.userId));
                m.addProperty("isRead", 0);
                m.addProperty("createTime", now());
                list.add(m);
            }
        }
        return list;
    }

    /** A page of one type, newest first; what it shows counts as read. */
    private JsonObject messagePage(User u, int type, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = messages(u);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("messageType").getAsInt() == type) rows.add(all.get(i));
        }
        JsonObject page = page(rows, r);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("records")) shown.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : page.getAsJsonArray("records")) e.getAsJsonObject().addProperty("isRead", 1);
        JsonArray records = new JsonArray();
        for (JsonObject m : shown) records.add(m);
        page.add("records", records);
        return page;
    }

    // ------------------------------------------------------------ helpers

    private static JsonObject page(List<JsonObject> rows, Req r) {
        int current = Math.max(1, r.integer("current", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * PAGE; i < Math.min(rows.size(), current * PAGE); i++) records.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("current", current);
        data.addProperty("size", PAGE);
        return data;
    }

    /** Metres between two [latitude, longitude] points. */
    static double distance(double[] a, double[] b) {
        double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw Reply.fail(400, "时间格式错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean blank(JsonObject o, String key) {
        return str(o, key) == null || str(o, key).isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
