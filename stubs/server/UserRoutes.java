/* Part of the backend stand-in (see BackendServer): sign-in, passwords, profile, wallet balance, push id. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * user/1/auth/, user/1/userDetail/ (= paofuUserDetail, appUserDetail), user/1/userWallet/
 * (= paofuUserWallet), user/1/message/ (= appMessage) and user/1/user/.
 */
final class UserRoutes {
    private static final String AUTH = "api/v2/user/1/auth/";
    /** Profile fields modifyUser / modifyUserDetail may change. */
    private static final List<String> PROFILE = Arrays.asList(
            "nick", "avtor", "sex", "height", "weight", "birthday", "address", "personalSignature", "job", "hobbyTag");

    private final BackendServer server;

    UserRoutes(BackendServer server) {
        this.server = server;

        // SMS codes: smsCodeSand (purpose login / payPass) and machineVerify (slider result, purpose login / modifyPwd)
        server.on(AUTH, "smsCodeSand", r -> {
            server.sendSmsCode(phone(r));
            return Reply.ok();
        });
        server.on(AUTH, "machineVerify", r -> {
            String phone = phone(r);
            for (String k : new String[]{"scene", "sessionId", "sig", "token"}) {
                r.require(k, "请向右滑动验证");
            }
            if ("modifyPwd".equals(r.str("purpose")) && server.userByPhone(phone) == null) {
                throw Reply.fail(400, "该手机号未注册");
            }
            server.sendSmsCode(phone);
            return Reply.ok();
        });
        server.on(AUTH, "checkCode", r -> {
            server.checkSmsCode(phone(r), r.str("code"), false);
            return Reply.ok();
        });

        // sign-in
        server.on(AUTH, "smsLogin", r -> {
            String phone = phone(r);
            server.checkSmsCode(phone, r.str("code"), true);
            return Reply.ok(signIn(userFor(phone)));
        });
        server.on(AUTH, "accLogin", r -> {
            User u = server.userByPhone(phone(r));
            if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
                throw Reply.fail(400, "手机号或密码错误");
            }
            return Reply.ok(signIn(u));
        });
        // no carrier is reachable here to turn a one-tap token into a phone number
        server.on(AUTH, "mobLoginVerify", r -> Reply.fail(400, "本机号码校验失败，请使用其他方式登录"));
        server.on(AUTH, "thirdAuthLogin", r -> {
            String type = r.require("type", "缺少登录方式");
            String openId = r.require("code", "授权失败");
            for (User u : server.users.values()) {
                if (openId.equals(u.openIds.get(type))) {
                    Map<String, Object> data = signIn(u);
                    data.put("openId", openId);
                    return Reply.ok(data);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("hasRegister", true);
            data.put("openId", openId);
            return Reply.ok(data);
        });
        server.on(AUTH, "thirdAuthBind", r -> {
            String phone = phone(r);
            String type = r.require("type", "缺少登录方式");
            String openId = r.require("openId", "授权失败");
            server.checkSmsCode(phone, r.str("code"), true);
            User u = userFor(phone);
            u.checkStatus();
            bind(u, type, openId);
            Map<String, Object> data = signIn(u);
            data.put("hasRegister", false);
            return Reply.ok(data);
        });
        server.on(AUTH, "thirdBindById", r -> {
            bind(r.user(), r.require("type", "缺少绑定方式"), r.require("openId", "授权失败"));
            return Reply.ok();
        });
        server.on(AUTH, "thirdUnBindById", r -> {
            r.user().openIds.remove(r.require("type", "缺少绑定方式"));
            return Reply.ok();
        });

        // passwords (MD5 as the app sends them)
        server.on(AUTH, "updatePwd", r -> {
            r.user().password = r.require("password", "请输入密码");
            return Reply.ok();
        });
        BackendServer.Handler byCode = r -> {
            String phone = phone(r);
            String password = r.require("password", "请输入密码");
            User u = server.userByPhone(phone);
            if (u == null) throw Reply.fail(400, "该手机号未注册");
            server.checkSmsCode(phone, r.str("code"), true);
            u.password = password;
            return Reply.ok();
        };
        server.on(AUTH, "updatePwdByCode", byCode);
        server.on(AUTH, "updateAccountPwdByCodeOne", byCode);
        server.on(AUTH, "updatePwdByOld", r -> {
            User u = r.user();
            if (u.password == null || !u.password.equals(r.str("oldPassword"))) {
                throw Reply.fail(400, "原密码错误");
            }
            u.password = r.require("newPassword", "请输入新密码");
            return Reply.ok();
        });
        server.on(AUTH, "isStatus", r -> {
            User u = r.user();
            Map<String, Object> data = new HashMap<>();
            data.put("isLoginPwd", u.password != null);
            data.put("isPayPwd", u.payPassword != null);
            data.put("isCertify", u.certified);
            data.put("isThirdWx", u.openIds.containsKey("WX"));
            data.put("isThirdQq", u.openIds.containsKey("QQ"));
            return Reply.ok(data);
        });

        // account cancellation (注销账号)
        server.on("api/v2/user/1/user/", "logout", r -> {
            User u = r.user();
            u.status = "cancelled";
            u.token = null;
            return Reply.ok();
        });

        // profile
        server.on("api/v2/user/1/userDetail/", "userDetail", r -> Reply.ok(detail(r.user())));
        BackendServer.Handler modify = r -> {
            User u = r.user();
            for (String k : PROFILE) {
                JsonElement v = r.json(k);
                if (v == null) continue;
                if (k.equals("birthday") && v.getAsString().matches("\\d+")) {
                    v = new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date(v.getAsLong())));
                }
                u.detail.add(k, v);
            }
            return Reply.ok();
        };
        server.on("api/v2/user/1/userDetail/", "modifyUser", modify);
        server.on("api/v2/user/1/userDetail/", "modifyUserDetail", modify);

        // wallet balance
        server.on("api/v2/user/1/userWallet/", "detail", r -> {
            User u = r.user();
            Map<String, Object> data = new HashMap<>();
            data.put("unBlockMoney", u.unBlockMoney);
            data.put("blockMoney", u.blockMoney);
            return Reply.ok(data);
        });

        // push registration id
        server.on("api/v2/user/1/message/", "registerMobUser", r -> {
            r.user().detail.addProperty("registrationId", r.require("registrationId", "缺少推送id"));
            return Reply.ok();
        });
    }

    /** The phone parameter: present and a mainland mobile number. */
    private static String phone(Req r) {
        String phone = r.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw Reply.fail(400, "请输入正确的手机号");
        return phone;
    }

    private User userFor(String phone) {
        User u = server.userByPhone(phone);
        return u == null ? server.createUser(phone) : u;
    }

    /** Signs the user in: the login reply's data; hasRegister true asks the app to set a login password first. */
    private Map<String, Object> signIn(User u) {
        u.checkStatus();
        Map<String, Object> data = new HashMap<>();
        data.put("tokenCode", server.login(u));
        data.put("userPhone", u.phone);
        data.put("hasRegister", u.password == null);
        return data;
    }

    private void bind(User u, String type, String openId) {
        for (User other : server.users.values()) {
            if (other != u && openId.equals(other.openIds.get(type))) {
                throw Reply.fail(400, "该账号已绑定其他手机号");
            }
        }
        u.openIds.put(type, openId);
    }

    private static JsonObject detail(User u) {
        JsonObject o = u.detail.deepCopy();
        o.addProperty("userId", String.valueOf(u.userId));
        o.addProperty("phone", u.phone);
        if (u.openIds.containsKey("WX")) o.addProperty("wxOpenId", u.openIds.get("WX"));
        if (u.openIds.containsKey("QQ")) o.addProperty("qqOpenId", u.openIds.get("QQ"));
        return o;
    }
}
