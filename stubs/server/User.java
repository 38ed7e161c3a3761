/* Part of the backend stand-in (see BackendServer): one account and its wallet. */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An account. Passwords are kept as the app sends them (MD5). detail holds the profile fields
 * userDetail answers (nick, avtor, sex, height, ...).
 */
public final class User {
    public final long userId;
    public String phone;
    public String password;
    public String payPassword;
    /** "normal", "cancelled" (102) or "banned" (107). */
    public String status = "normal";
    public boolean certified;
    /** Third-party ids by type: "WX", "QQ". */
    public final Map<String, String> openIds = new HashMap<>();
    public final JsonObject detail = new JsonObject();
    public double unBlockMoney;
    public double blockMoney;
    /** Wallet bills, newest last; the areas that move money append to it. */
    public final List<JsonObject> bills = new ArrayList<>();
    /** The current token; older ones answer 9000. */
    String token;

    User(long userId, String phone) {
        this.userId = userId;
        this.phone = phone;
        detail.addProperty("nick", "跑友" + phone.substring(Math.max(0, phone.length() - 4)));
        detail.addProperty("inviteCode", Long.toString(userId * 7 + 100000, 36).toUpperCase());
        detail.addProperty("userLevel", 0);
        detail.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** Refuses a cancelled (102) or banned (107) account. */
    public void checkStatus() {
        if (status.equals("cancelled")) throw Reply.fail(102, "账号已注销");
        if (status.equals("banned")) throw Reply.fail(107, "账号已禁号");
    }

    /** Refuses with 108 unless payPassword (MD5, as the app sends it) is the one set. */
    public void checkPayPassword(String payPassword) {
        if (this.payPassword == null) throw Reply.fail(400, "请先设置支付密码");
        if (!this.payPassword.equals(payPassword)) throw Reply.fail(108, "支付密码错误");
    }
}
