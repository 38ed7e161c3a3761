/* Part of the backend stand-in (see BackendServer): the My tab's settings, identity check, profile
 * extras (album, hobby tags, jobs, height and weight), address regions, pay password, feedback,
 * promotion (invited users and merchants, share income), VIP levels and one sport record. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * user/1/userDetail/ (checkNameAndIdCard, faceCertificationV3, verifyUserDetail,
 * getTeamRewardByUserLevel), user/1/userAddress/ (album: userAlbumUrlEcho, modifyUserAlbumUrl;
 * region picker: selector), user/1/userHobbyTag/, user/1/sysProfessionInfo/, user/1/auth/
 * (settingHeightAndWeight, updatePayPwd), user/1/feedback/add, user/1/share/ (= paofuShare,
 * appShare: income, invited users and merchants, remarks, fillInInviteCode) and
 * task/1/taskRecordList/detail (one record of RunRoutes' runs).
 * <p>
 * Seed data: seed.json "settings": hobbyTags, professions (tree of {id, name, children}), regions
 * (tree of {code, name, children}), vipLevels (per level: rechargeAmonut,
 * sportDeblockingMultiple, sportDeblockingMultipleNew, teamCommission), and the promotion of the
 * seed users: invitedUsers ({phone, nick, inviterPhone, certified, oneLevelBonus, twoLevelBonus,
 * createTime}), merchants ({nick, inviterPhone, status 0..4 as in merchant registration, busGrade,
 * oneLevelBonus, twoLevelBonus, createTime}) and shareBills ({phone, billName, billDesc,
 * billMoney, billType, lost, daysAgo}).
 * <p>
 * Identity check: checkNameAndIdCard accepts a valid ID number (check digit, real date)
 * of an adult not yet used by another account and remembers it; faceCertificationV3 then needs the
 * same name and number, the liveness order number and face digest, and the face picture stored in
 * OSS; it certifies the account (realName, idcardNumber, realSex 1 = female from the sex digit).
 */
public final class SettingsRoutes {
    private static final String USER = "api/v2/user/1/";
    private static final String SHARE = USER + "share/";
    private static final int PAGE = 10;
    private static final Map<BackendServer, SettingsRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    /** Name and ID number accepted by checkNameAndIdCard, waiting for the face check, per user. */
    private final Map<Long, String[]> pendingIdCards = new HashMap<>();
    /** Album photos (OSS paths) per user, in their order. */
    private final Map<Long, List<String>> albums = new HashMap<>();
    /** Hobby tags offered to everyone, seed first, then those users added. */
    private final List<String> hobbyTags = new ArrayList<>();
    /** Feedback sent, oldest first. */
    private final List<JsonObject> feedbacks = new ArrayList<>();
    /** Who invited whom: the invitee's userId to {shareId, inviterId, createTime, remarks, bonuses}. */
    private final Map<Long, JsonObject> shares = new LinkedHashMap<>();
    /** Invited merchants: {shareId, inviterId, nick, status, busGrade, remarks, bonuses, createTime}. */
    private final List<JsonObject> merchants = new ArrayList<>();
    /** Share income bills per user, oldest first. */
    private final Map<Long, List<JsonObject>> shareBills = new HashMap<>();
    private long nextShareId = 1;

    SettingsRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        seed();

        // ---------------------------------------------------------------- identity check
        server.on(USER + "userDetail/", "checkNameAndIdCard", r -> {
            User u = r.user();
            if (u.certified) throw Reply.fail(400, "您已完成实名认证");
            String name = r.require("realName", "请输入真实姓名");
            String number = r.require("idcardNumber", "请输入本人身份证号码").toUpperCase(Locale.ROOT);
            if (!validIdCard(number)) throw Reply.fail(400, "身份证号码有误，请重新输入");
            if (age(number) < 18) throw Reply.fail(400, "您未满18周岁，禁止实名认证。");
            for (User other : server.users.values()) {
                if (other != u && other.certified && number.equals(str(other.detail, "idcardNumber"))) {
                    throw Reply.fail(400, "该身份证已被其他账号认证");
                }
            }
            pendingIdCards.put(u.userId, new String[]{name, number});
            return Reply.ok();
        });
        server.on(USER + "userDetail/", "faceCertificationV3", r -> {
            User u = r.user();
            String[] pending = pendingIdCards.get(u.userId);
            String name = r.str("realName", "");
            String number = r.str("idcardNumber", "").toUpperCase(Locale.ROOT);
            if (pending == null || !pending[0].equals(name) || !pending[1].equals(number)) {
                throw Reply.fail(400, "姓名与身份证号未通过校验，请重新认证");
            }
            r.require("orderNo", "活体检测未完成");
            r.require("passFace", "活体检测未通过");
            if (server.file(ossPath(r.require("faceUrl", "人脸照片未上传"))) == null) {
                throw Reply.fail(400, "人脸照片未上传");
            }
            pendingIdCards.remove(u.userId);
            u.certified = true;
            u.detail.addProperty("realName", name);
            u.detail.addProperty("idcardNumber", number);
            // the sex digit (17th, or the last of 15): odd male, even female (realSex 1)
            u.detail.addProperty("realSex", (number.charAt(number.length() == 15 ? 14 : 16) - '0') % 2 == 0 ? 1 : 0);
            u.detail.addProperty("faceUrl", r.str("faceUrl"));
            return Reply.ok();
        });
        server.on(USER + "userDetail/", "verifyUserDetail", r -> {
            User u = r.user();
            if (!u.certified) throw Reply.fail(400, "您还未实名认证");
            JsonObject data = new JsonObject();
            for (String k : new String[]{"realName", "idcardNumber", "realSex"}) {
                data.add(k, u.detail.has(k) ? u.detail.get(k) : JsonNull.INSTANCE);
            }
            return Reply.ok(data);
        });

        // ---------------------------------------------------------------- VIP levels
        server.on(USER + "userDetail/", "getTeamRewardByUserLevel", r -> {
            User u = r.user();
            JsonArray levels = settings().getAsJsonArray("vipLevels");
            int level = r.integer("userLevel", 0);
            if (level < 0 || level >= levels.size()) throw Reply.fail(400, "没有这个等级");
            JsonObject data = levels.get(level).getAsJsonObject().deepCopy();
            List<Long> team = new ArrayList<>();
            for (long child : invitees(u.userId)) {
                team.add(child);
                team.addAll(invitees(child));
            }
            double teamRecharge = 0;
            for (long member : team) {
                for (JsonObject o : RunRoutes.orders(server, member)) {
                    if (o.get("orderStatus").getAsInt() != 1) teamRecharge += o.get("challengeMoney").getAsDouble();
                }
            }
            int businessNum = 0;
            for (JsonObject m : merchants) {
                if (m.get("inviterId").getAsLong() == u.userId && m.get("status").getAsInt() == 4) businessNum++;
            }
            data.addProperty("childrenNum", team.size());
            data.addProperty("businessNum", businessNum);
            data.addProperty("teamRecharge", teamRecharge);
            return Reply.ok(data);
        });

        // ---------------------------------------------------------------- album, regions
        server.on(USER + "userAddress/", "userAlbumUrlEcho", r -> {
            List<String> album = album(r.user());
            JsonArray list = new JsonArray();
            for (int i = 0; i < album.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i + 1));
                o.addProperty("photoUrl", album.get(i));
                o.addProperty("sort", String.valueOf(i + 1));
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(USER + "userAddress/", "modifyUserAlbumUrl", r -> {
            User u = r.user();
            List<String> photos = new ArrayList<>();
            for (String p : r.require("photoUrls", "请上传照片").split(",")) {
                if (!p.trim().isEmpty()) photos.add(p.trim());
            }
            if (photos.isEmpty()) throw Reply.fail(400, "请上传照片");
            if (photos.size() > 6) throw Reply.fail(400, "最多上传6张照片");
            for (String p : photos) {
                if (server.file(ossPath(p)) == null) throw Reply.fail(400, "照片未上传成功，请重新上传");
            }
            album(u).clear();
            album(u).addAll(photos);
            // the first photo is the avatar
            u.detail.addProperty("avtor", photos.get(0));
            return Reply.ok();
        });
        server.on(USER + "userAddress/", "selector", r -> {
            String parentId = r.str("parentId", "0");
            JsonArray children = parentId.equals("0") ? settings().getAsJsonArray("regions") : region(settings().getAsJsonArray("regions"), parentId);
            if (children == null) throw Reply.fail(400, "没有这个地区");
            JsonArray list = new JsonArray();
            for (JsonElement e : children) {
                JsonObject o = new JsonObject();
                o.add("code", e.getAsJsonObject().get("code"));
                o.add("name", e.getAsJsonObject().get("name"));
                list.add(o);
            }
            return Reply.ok(list);
        });

        // ---------------------------------------------------------------- hobby tags, jobs, height and weight
        server.on(USER + "userHobbyTag/", "searchHobbyTagByPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < hobbyTags.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i + 1));
                o.addProperty("name", hobbyTags.get(i));
                list.add(o);
            }
            return Reply.ok(page(list, r.integer("current", 1), r.integer("size", PAGE)));
        });
        server.on(USER + "userHobbyTag/", "add", r -> {
            r.user();
            String name = r.require("tagName", "请输入标签名称");
            if (name.length() > 6) throw Reply.fail(400, "标签最多6个字");
            if (hobbyTags.contains(name)) throw Reply.fail(400, "标签已存在");
            hobbyTags.add(name);
            return Reply.ok();
        });
        server.on(USER + "sysProfessionInfo/", "searchSysProfessionInfo", r -> {
            String parentId = r.str("parentId", "0");
            JsonArray level = settings().getAsJsonArray("professions");
            if (!parentId.equals("0")) {
                level = null;
                for (JsonElement e : settings().getAsJsonArray("professions")) {
                    if (parentId.equals(e.getAsJsonObject().get("id").getAsString())) level = e.getAsJsonObject().getAsJsonArray("children");
                }
                if (level == null) throw Reply.fail(400, "没有这个职业");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : level) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("id"));
                o.add("name", e.getAsJsonObject().get("name"));
                list.add(o);
            }
            return Reply.ok(list);
        });
        server.on(USER + "auth/", "settingHeightAndWeight", r -> {
            User u = r.user();
            int height = (int) r.dbl("height", 0);
            int weight = (int) r.dbl("weight", 0);
            if (height <= 0 || height > 250) throw Reply.fail(400, "请输入正确的身高");
            if (weight <= 0 || weight > 300) throw Reply.fail(400, "请输入正确的体重");
            u.detail.addProperty("height", height);
            u.detail.addProperty("weight", weight);
            return Reply.ok();
        });

        // ---------------------------------------------------------------- pay password, feedback
        server.on(USER + "auth/", "updatePayPwd", r -> {
            User u = r.user();
            if (!u.certified) throw Reply.fail(400, "请先完成实名认证");
            String payPassword = r.require("payPassword", "请输入支付密码");
            server.checkSmsCode(u.phone, r.str("code"), true);
            u.payPassword = payPassword;
            return Reply.ok();
        });
        server.on(USER + "feedback/", "add", r -> {
            User u = r.user();
            String desc = r.require("feedbackDesc", "请写下您的意见或建议！");
            int type = r.integer("feedbackType", 0);
            if (desc.length() < 10) throw Reply.fail(400, "反馈内容长一些吧！");
            if (type < 1 || type > 4) throw Reply.fail(400, "请选择反馈类型");
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("feedbackType", type);
            o.addProperty("feedbackDesc", desc);
            o.addProperty("createTime", now());
            feedbacks.add(o);
            return Reply.ok();
        });

        // ---------------------------------------------------------------- one sport record
        server.on("api/v2/task/1/taskRecordList/", "detail", r -> {
            User u = r.user();
            String sportId = r.require("sportId", "缺少运动记录");
            for (JsonObject run : RunRoutes.runs(server, u.userId)) {
                if (sportId.equals(run.get("sportId").getAsString())) return Reply.ok(run);
            }
            throw Reply.fail(400, "运动记录不存在");
        });

        shareRoutes();
    }

    // -------------------------------------------------------------------- promotion

    private void shareRoutes() {
        server.on(SHARE, "fillInInviteCode", r -> {
            User u = r.user();
            String code = r.require("inviteCode", "邀请码不能为空");
            if (shares.containsKey(u.userId)) throw Reply.fail(400, "您已填写过邀请码");
            User inviter = null;
            for (User other : server.users.values()) {
                if (code.equalsIgnoreCase(str(other.detail, "inviteCode"))) inviter = other;
            }
            if (inviter == null) throw Reply.fail(400, "邀请码不存在");
            if (inviter == u) throw Reply.fail(400, "不能填写自己的邀请码");
            for (Long up = inviter.userId; up != null; up = inviterOf(up)) {
                if (up == u.userId) throw Reply.fail(400, "不能填写您邀请的好友的邀请码");
            }
            share(u, inviter.userId, now(), 0, 0);
            return Reply.ok();
        });
        server.on(SHARE, "selectShareIncomeTotal", r -> {
            User u = r.user();
            double income = 0, lost = 0;
            for (JsonObject b : bills(u.userId)) {
                if (b.get("lost").getAsBoolean()) lost += b.get("billMoney").getAsDouble();
                else income += b.get("billMoney").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("shareIncomeTotal", round(income));
            data.addProperty("unBlockMoney", u.unBlockMoney);
            data.addProperty("shareLoseMoneyTotal", lost == 0 ? "0" : String.format(Locale.ROOT, "%.2f", lost));
            return Reply.ok(data);
        });
        server.on(SHARE, "selectShareIncomePageListByMonth", r -> {
            User u = r.user();
            // the app sends the month's last day ("yyyy-MM-dd HH:mm:ss"); only yyyy-MM counts
            String month = r.str("month", "");
            if (month.length() > 7) month = month.substring(0, 7);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bills(u.userId)) {
                if (!b.get("lost").getAsBoolean() && b.get("createTime").getAsString().startsWith(month)) list.add(0, b);
            }
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        server.on(SHARE, "selectInviteUserIncomeTotal", r -> {
            User u = r.user();
            double income = 0;
            int noBonus = 0;
            List<Long> children = invitees(u.userId);
            for (long child : children) {
                double bonus = shares.get(child).get("oneLevelBonus").getAsDouble();
                income += bonus;
                if (bonus == 0) noBonus++;
                for (long grandChild : invitees(child)) income += shares.get(grandChild).get("twoLevelBonus").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("inviteUserIncomeTotal", round(income));
            data.addProperty("inviteUserCount", children.size());
            data.addProperty("inviteUserNoBonusCount", noBonus);
            return Reply.ok(data);
        });
        server.on(SHARE, "selectMyInvitingUser", r -> {
            JsonObject share = shares.get(r.user().userId);
            if (share == null) return Reply.ok(null);
            User inviter = server.users.get(share.get("inviterId").getAsLong());
            JsonObject data = new JsonObject();
            data.add("avtor", inviter.detail.has("avtor") ? inviter.detail.get("avtor") : JsonNull.INSTANCE);
            data.add("nick", inviter.detail.get("nick"));
            data.add("createTime", share.get("createTime"));
            return Reply.ok(data);
        });
        server.on(SHARE, "countBusinessNumberAndAmount", r -> {
            User u = r.user();
            double oneIncome = 0, twoIncome = 0;
            int oneTotal = 0, oneIncomplete = 0, twoTotal = 0;
            List<Long> children = invitees(u.userId);
            for (JsonObject m : merchants) {
                long inviterId = m.get("inviterId").getAsLong();
                if (inviterId == u.userId) {
                    oneTotal++;
                    oneIncome += m.get("oneLevelBonus").getAsDouble();
                    if (m.get("status").getAsInt() != 4) oneIncomplete++;
                } else if (children.contains(inviterId)) {
                    twoTotal++;
                    twoIncome += m.get("twoLevelBonus").getAsDouble();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("oneLevelBusinessIncome", round(oneIncome));
            data.addProperty("towLevelBusinessIncome", round(twoIncome));
            data.addProperty("oneLevelIncompleteBusinessTotal", oneIncomplete);
            data.addProperty("oneLevelBusinessTotal", oneTotal);
            data.addProperty("towLevelBusinessTotal", twoTotal);
            return Reply.ok(data);
        });
        server.on(SHARE, "selectOneLevelUserPage", r -> {
            User u = r.user();
            String keyword = r.str("keyword", "");
            List<JsonObject> list = new ArrayList<>();
            for (long child : invitees(u.userId)) {
                JsonObject row = userRow(child);
                User c = server.users.get(child);
                if (keyword.isEmpty() || row.get("oneLevelRemarks").getAsString().contains(keyword)
                        || row.get("nick").getAsString().contains(keyword) || c.phone.contains(keyword)) {
                    list.add(0, row);
                }
            }
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        server.on(SHARE, "selectTowLevelUserPage", r -> {
            long child = child(r);
            List<JsonObject> list = new ArrayList<>();
            for (long grandChild : invitees(child)) list.add(0, userRow(grandChild));
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        server.on(SHARE, "selectOneLevelBusinessPage", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : merchants) {
                if (m.get("inviterId").getAsLong() == u.userId) list.add(0, merchantRow(m));
            }
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        server.on(SHARE, "selectTowLevelBusinessPage", r -> {
            // with userId: the merchants of that invitee; without: those of all invitees
            List<Long> children = r.str("userId", "").isEmpty() ? invitees(r.user().userId) : Collections.singletonList(child(r));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : merchants) {
                if (children.contains(m.get("inviterId").getAsLong())) list.add(0, merchantRow(m));
            }
            return Reply.ok(page(list, r.integer("current", 1), PAGE));
        });
        // remarks: the row's shareId comes as "shareId" for a remark of the first level and as
        // "userId" for one of the second level
        server.on(SHARE, "modify", r -> {
            User u = r.user();
            for (JsonObject s : shares.values()) remark(u, s, r);
            throw Reply.fail(400, "好友不存在");
        });
        server.on(SHARE, "modifyBusinessShare", r -> {
            User u = r.user();
            for (JsonObject m : merchants) remark(u, m, r);
            throw Reply.fail(400, "商家不存在");
        });
    }

    /** Sets the remark of share s when the request names it and the user may (ends the request). */
    private void remark(User u, JsonObject s, Req r) {
        boolean oneLevel = r.str("shareId") != null;
        String id = oneLevel ? r.str("shareId") : r.str("userId", "");
        if (!id.equals(s.get("shareId").getAsString())) return;
        long inviterId = s.get("inviterId").getAsLong();
        boolean allowed = oneLevel ? inviterId == u.userId : invitees(u.userId).contains(inviterId);
        if (!allowed) throw Reply.fail(400, "无权修改备注");
        String nick = r.require("nick", "请输入备注");
        if (nick.length() > 10) throw Reply.fail(400, "备注最多10个字");
        s.addProperty(oneLevel ? "oneLevelRemarks" : "twoLevelRemarks", nick);
        throw Reply.ok();
    }

    /** The userId parameter as one of the caller's invitees. */
    private long child(Req r) {
        User u = r.user();
        long child = r.lng("userId", 0);
        if (!invitees(u.userId).contains(child)) throw Reply.fail(400, "好友不存在");
        return child;
    }

    private JsonObject userRow(long userId) {
        User c = server.users.get(userId);
        JsonObject s = shares.get(userId);
        String nick = str(c.detail, "nick");
        int businesses = 0;
        for (JsonObject m : merchants) {
            if (m.get("inviterId").getAsLong() == userId) businesses++;
        }
        JsonObject row = new JsonObject();
        row.add("shareId", s.get("shareId"));
        row.addProperty("userId", String.valueOf(userId));
        row.addProperty("nick", nick);
        row.add("avtor", c.detail.has("avtor") ? c.detail.get("avtor") : JsonNull.INSTANCE);
        row.add("createTime", s.get("createTime"));
        row.addProperty("oneLevelRemarks", s.has("oneLevelRemarks") ? s.get("oneLevelRemarks").getAsString() : nick);
        row.addProperty("twoLevelRemarks", s.has("twoLevelRemarks") ? s.get("twoLevelRemarks").getAsString() : nick);
        row.addProperty("shareUserCount", invitees(userId).size());
        row.addProperty("shareBusinessCount", businesses);
        row.addProperty("status", c.certified ? 1 : 0);
        row.add("oneLevelBonus", s.get("oneLevelBonus"));
        row.add("twoLevelBonus", s.get("twoLevelBonus"));
        row.add("userLevel", c.detail.has("userLevel") ? c.detail.get("userLevel") : new JsonPrimitive(0));
        return row;
    }

    private JsonObject merchantRow(JsonObject m) {
        JsonObject row = m.deepCopy();
        row.remove("inviterId");
        String nick = m.get("nick").getAsString();
        if (!row.has("oneLevelRemarks")) row.addProperty("oneLevelRemarks", nick);
        if (!row.has("twoLevelRemarks")) row.addProperty("twoLevelRemarks", nick);
        row.add("userNick", server.users.get(m.get("inviterId").getAsLong()).detail.get("nick"));
        return row;
    }

    /** The users the given user invited, in the order they joined. */
    private List<Long> invitees(long userId) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : shares.entrySet()) {
            if (e.getValue().get("inviterId").getAsLong() == userId) list.add(e.getKey());
        }
        return list;
    }

    private Long inviterOf(long userId) {
        JsonObject s = shares.get(userId);
        return s == null ? null : s.get("inviterId").getAsLong();
    }

    private void share(User invitee, long inviterId, String createTime, double oneLevelBonus, double twoLevelBonus) {
        JsonObject s = new JsonObject();
        s.addProperty("shareId", nextShareId++);
        s.addProperty("inviterId", inviterId);
        s.addProperty("createTime", createTime);
        s.addProperty("oneLevelBonus", oneLevelBonus);
        s.addProperty("twoLevelBonus", twoLevelBonus);
        shares.put(invitee.userId, s);
    }

    private List<JsonObject> bills(long userId) {
        return shareBills.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    // -------------------------------------------------------------------- seed, helpers

    private void seed() {
        for (JsonElement e : settings().getAsJsonArray("hobbyTags")) hobbyTags.add(e.getAsString());
        for (JsonElement e : settings().getAsJsonArray("invitedUsers")) {
            JsonObject o = e.getAsJsonObject();
            User u = server.userByPhone(o.get("phone").getAsString());
            if (u == null) u = server.createUser(o.get("phone").getAsString());
            u.detail.add("nick", o.get("nick"));
            u.certified = o.get("certified").getAsBoolean();
            share(u, server.userByPhone(o.get("inviterPhone").getAsString()).userId, o.get("createTime").getAsString(),
                    o.get("oneLevelBonus").getAsDouble(), o.get("twoLevelBonus").getAsDouble());
        }
        for (JsonElement e : settings().getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("shareId", nextShareId++);
            m.addProperty("inviterId", server.userByPhone(m.remove("inviterPhone").getAsString()).userId);
            merchants.add(m);
        }
        for (JsonElement e : settings().getAsJsonArray("shareBills")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            User u = server.userByPhone(b.remove("phone").getAsString());
            b.addProperty("userId", u.userId);
            long daysAgo = b.remove("daysAgo").getAsLong();
            b.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000)));
            bills(u.userId).add(b);
        }
    }

    private JsonObject settings() {
        return server.seed("settings").getAsJsonObject();
    }

    private List<String> album(User u) {
        return albums.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    /** The children of the region with this code, searched through the whole tree. */
    private static JsonArray region(JsonArray level, String code) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            JsonArray children = o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
            if (code.equals(o.get("code").getAsString())) return children;
            JsonArray found = region(children, code);
            if (found != null) return found;
        }
        return null;
    }

    /** An OSS path from a full URL (host dropped) or a bare path. */
    private static String ossPath(String url) {
        if (url.contains("://")) {
            return URI.create(url).getPath();
        }
        return url.startsWith("/") ? url : "/" + url;
    }

    /**
     * 18 characters: 17 digits with a real birth date, then the ISO 7064 check character; or the
     * old 15 digits (birth date yyMMdd of the 1900s, no check character).
     */
    static boolean validIdCard(String number) {
        if (!number.matches("\\d{17}[0-9X]") && !number.matches("\\d{15}")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date born = format.parse(birthDate(number));
            if (born.after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }
        if (number.length() == 15) return true;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    /** yyyyMMdd of the number. */
    private static String birthDate(String number) {
        return number.length() == 15 ? "19" + number.substring(6, 12) : number.substring(6, 14);
    }

    /** Whole years since the birth date in the number. */
    static int age(String number) {
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(birthDate(number).substring(0, 4));
        int monthDay = Integer.parseInt(birthDate(number).substring(4));
        int age = now.get(Calendar.YEAR) - year;
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) age--;
        return age;
    }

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

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // -------------------------------------------------------------------- for tests

    /** The feedback sent so far, oldest first. */
    public static List<JsonObject> feedbacks(BackendServer server) {
        synchronized (server) {
            return new ArrayList<>(BY_SERVER.get(server).feedbacks);
        }
    }

    /** The OSS paths of the user's album, in order. */
    public static List<String> album(BackendServer server, long userId) {
        synchronized (server) {
            return new ArrayList<>(BY_SERVER.get(server).album(server.users.get(userId)));
        }
    }
}
