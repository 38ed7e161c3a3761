/*
 * Builds the request parameters for the app's network calls, packing each method's arguments under
 * fixed key names. The result is either a JSON string for a request body or a fresh HashMap for
 * query or form parameters. Almost every builder goes through two private helpers: map turns an
 * alternating key, value argument list into a HashMap, and json passes that map to a new Gson
 * instance. No field holds state between calls. The only values read from outside the arguments
 * are the user id from ActivityUtil, the cached device id from SharedSP and the static fields of
 * OrderData.
 */
package com.mitaza.runpay.model.network;

import com.google.gson.Gson;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.make.datail.OrderData;
import com.mitaza.runpay.ui.shop.register.data.InfoData;
import com.mitaza.runpay.utils.general.ActivityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mitaza.runpay.model.dataSave.SharedSPConfig.CACHE;

/**
 * 请求参数：返回 String 的方法生成 JSON 请求体（NetworkDP.post），返回 Map 的方法生成查询或表单参数
 * （getOther / getOther2 / postOther2）。
 * 键名约定：
 * - 小驼峰；服务端回传同一个值时用回传字段的名字（userPhone、contacts、nick、avtor、personalSignature ...）；
 * - 编号一律 xxxId：商家 businessShopId，商品 goodsId，订单 orderId，约跑行程 travelId，账单 billId ...；
 * - 分页 current（从 1 开始）与 size；坐标 latitude / longitude；月份（yyyy-MM）month；
 * - 手机号 phone，短信验证码 code，短信通道 smsType（ali / mob），验证码用途 purpose；
 * - 登录密码 password，支付密码 payPassword（调用方已做 MD5 的原样发送），支付方式 payType（0 余额，1 微信，2 支付宝）。
 */
public class ParamValue {

    /**
     * Serializes the pairs built by map into a JSON object string. Called with no arguments it
     * yields "{}", which is the whole body that getLoginOut and getBusinessIdEmpty send.
     */
    private static String json(Object... keyValues) {
        // A default-configured Gson is made on each call, so null values are left out of the
        // output rather than written as null. Keys come out in HashMap iteration order, not
        // argument order. A NaN or infinite double makes toJson throw IllegalArgumentException.
        // For example, json("money", 50.0, "payType", 2) gives an object with money 50.0 and
        // payType 2.
        return new Gson().toJson(map(keyValues));
    }

    /**
     * Reads keyValues as alternating key and value. For example, ("current", 1, "size", 10)
     * becomes a map with current=1 and size=10.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Steps by two so that each pass takes one key and the value after it. With an odd
        // argument count the last key has no partner, and reading keyValues[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Every key must be a String or the cast throws ClassCastException. A repeated key
            // keeps only its later value. Values are stored as given, with int, long and double
            // arguments autoboxed to Integer, Long and Double.
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Returns a new mutable map on every call, so a caller can add entries without touching the
     * map of any other request.
     */
    public static Map<String, Object> getEmpty() {
        return new HashMap<>();
    }

    //**************************************---登录、账号---*************************************************/

    public static String secVerifyLogin(String opToken, String token, String operator) {
        // Forwards opToken, token and operator unchanged. No argument is checked here, so a null
        // one is simply missing from the body.
        return json("opToken", opToken, "token", token, "operator", operator);
    }

    public static String getThirdAuthLogin(String code, String type) {
        // The code and type pair is sent as given. When bound to a phone afterwards, the matching
        // type value goes to getThirdAuthBind.
        return json("code", code, "type", type);
    }

    /**
     * 人机验证通过后给 phone 发短信验证码，purpose 为 login 或 modifyPwd。
     */
    public static String getPhoneCode(String phone, String scene, String sessionId, String sig, String token, String purpose) {
        // All six values go into one body. A null argument disappears from it, so the server sees
        // that key as absent rather than empty.
        return json("phone", phone, "scene", scene, "sessionId", sessionId, "sig", sig, "token", token, "purpose", purpose);
    }

    public static String sendVerifyLogin(String phone, String purpose) {
        // Carries only phone and purpose, with none of the captcha fields that getPhoneCode adds.
        return json("phone", phone, "purpose", purpose);
    }

    public static Map<String, Object> checkPhoneCode(String smsType, String phone, String code) {
        // Uses the same three keys as phoneLogin but returns a Map, so these values travel as
        // query or form parameters instead of a JSON body.
        return map("smsType", smsType, "phone", phone, "code", code);
    }

    /**
     * openId 为第三方登录返回的标识，code 为短信验证码，type 为 WX 或 QQ。
     */
    public static String getThirdAuthBind(String smsType, String phone, String openId, String code, String type) {
        return json("smsType", smsType, "phone", phone, "openId", openId, "code", code, "type", type);
    }

    public static String phoneLogin(String smsType, String phone, String code) {
        return json("smsType", smsType, "phone", phone, "code", code);
    }

    /**
     * 手机号+密码登录（accLogin），供 /login/PasswordLoginActivity 使用。
     */
    public static String accLogin(String phone, String password) {
        // The password is sent exactly as passed; nothing is hashed or trimmed here.
        return json("phone", phone, "password", password);
    }

    public static String setNewPassword(String phone, String password) {
        // Builds the same phone and password body as accLogin. The two differ only in which
        // request the caller attaches them to.
        return json("phone", phone, "password", password);
    }

    public static String setPassword(String smsType, String phone, String code, String password) {
        // Unlike setNewPassword, this carries smsType and the SMS code alongside the password, so
        // the caller needs a code that has been received before building it.
        return json("smsType", smsType, "phone", phone, "code", code, "password", password);
    }

    public static String changePassword(String phone, String oldPassword, String newPassword) {
        // oldPassword and newPassword are passed through as given, and no comparison between them
        // happens here.
        return json("phone", phone, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static Map<String, Object> tyingThirdParty(String openId, String type) {
        // Returns a Map, so openId and type become query or form parameters rather than a JSON
        // body.
        return map("openId", openId, "type", type);
    }

    public static Map<String, Object> untyingThirdParty(String type) {
        return map("type", type);
    }

    public static String getLoginOut() {
        // Always produces the empty object "{}", because no pairs are given to json.
        return json();
    }

    /**
     * code 为已校验的短信验证码，payPassword 为 MD5 后的新支付密码
     */
    public static String updatePayPwd(String code, String payPassword) {
        // payPassword goes out exactly as received; any hashing has to be done before this call.
        return json("code", code, "payPassword", payPassword);
    }

    public static String userId() {
        // The user id is read through ActivityUtil at the moment of the call, so the body holds
        // whatever value that returns then.
        return json("userId", ActivityUtil.getUserId());
    }

    public static String getDeviceId() {
        // The caller passes nothing: the value comes from the CACHE store of SharedSP under the
        // key deviceId, so it has to be stored there before this is called.
        return json("deviceId", SharedSP.getSPStr(CACHE, "deviceId"));
    }

    public static String getRegisterId(String registrationId) {
        return json("registrationId", registrationId);
    }

    public static String getImId(String imId) {
        return json("imId", imId);
    }

    //**************************************---个人资料---*************************************************/

    public static String setNick(String nick) {
        return json("nick", nick);
    }

    public static String setSign(String personalSignature) {
        return json("personalSignature", personalSignature);
    }

    public static String getUserAvtor(String avtor) {
        return json("avtor", avtor);
    }

    /**
     * 1 女，2 男。
     */
    public static String setSex(int sex) {
        // sex is an int, so it is written as a JSON number such as 2, not as the string "2".
        return json("sex", sex);
    }

    public static String setHeight(int height) {
        // height and setWeight below are sent as JSON numbers. setWHData sends the same keys as
        // strings.
        return json("height", height);
    }

    public static String setWeight(int weight) {
        return json("weight", weight);
    }

    /**
     * 生日的毫秒时间戳（数字字符串）。
     */
    public static String setBirthday(String birthday) {
        // The timestamp stays a String, so it is written as a quoted JSON string rather than a
        // number.
        return json("birthday", birthday);
    }

    /**
     * 所在地区，如 "广东省-广州市"。
     */
    public static String setArea(String address) {
        return json("address", address);
    }

    public static String setJobs(String job) {
        return json("job", job);
    }

    /**
     * 兴趣标签，逗号分隔。
     */
    public static String setTags(String hobbyTag) {
        return json("hobbyTag", hobbyTag);
    }

    public static Map<String, Object> setTag(String tagName) {
        // Returns a Map holding the single tagName entry, unlike setTags, which posts the whole
        // comma-separated list as JSON.
        return map("tagName", tagName);
    }

    public static Map<String, Object> setWHData(String height, String weight) {
        // Both values are Strings here, while setHeight and setWeight send ints under the same
        // keys.
        return map("height", height, "weight", weight);
    }

    public static Map<String, Object> setNickData(String avtor, String nick) {
        return map("avtor", avtor, "nick", nick);
    }

    /**
     * 相册照片按显示顺序，逗号分隔。
     */
    public static Map<String, Object> getUserPicture(int type, List<String> photoUrls) {
        // String.join keeps list order, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg". An empty list
        // gives "", a null list throws NullPointerException, and a null entry becomes the text
        // "null".
        return map("type", type, "photoUrls", String.join(",", photoUrls));
    }

    public static Map<String, Object> geJobId(long parentId) {
        // parentId is a long and is stored as a boxed Long in the map.
        return map("parentId", parentId);
    }

    public static Map<String, Object> getUserLevel(int userLevel) {
        return map("userLevel", userLevel);
    }

    public static String setInviteCode(String inviteCode) {
        return json("inviteCode", inviteCode);
    }

    public static String setFeedBack(String feedbackDesc, int feedbackType) {
        // feedbackType goes out as a number and feedbackDesc as a string.
        return json("feedbackDesc", feedbackDesc, "feedbackType", feedbackType);
    }

    public static String setVerifyInfo(String idcardNumber, String realName) {
        // Two-field form carrying only the ID number and real name.
        return json("idcardNumber", idcardNumber, "realName", realName);
    }

    public static String setVerifyInfo(String faceUrl, String idcardNumber, String realName, String passFace, String orderNo) {
        // Overload that adds the face image URL, the passFace result and orderNo to the same two
        // identity fields. passFace stays a String, so it is written quoted.
        return json("faceUrl", faceUrl, "idcardNumber", idcardNumber, "realName", realName, "passFace", passFace, "orderNo", orderNo);
    }

    //**************************************---收货地址---*************************************************/

    /**
     * areaCode 与 areaName 为选中的省-市-区[-街道]编号与名称，用 "-" 连接；isDefault 1 默认，2 非默认。
     */
    public static String addClientAddress(String clientAddress, String areaCode, String userPhone, String contacts,
                                          String isDefault, String label, String areaName) {
        // isDefault is a String, so "1" or "2" is written as a JSON string, not a number.
        return json("clientAddress", clientAddress, "areaCode", areaCode, "userPhone", userPhone, "contacts", contacts,
                "isDefault", isDefault, "label", label, "areaName", areaName);
    }

    public static String editClientAddress(String addressId, String clientAddress, String areaCode, String userPhone, String contacts,
                                           String isDefault, String label, String areaName) {
        // Same fields as addClientAddress plus addressId, which names the address being changed.
        return json("addressId", addressId, "clientAddress", clientAddress, "areaCode", areaCode, "userPhone", userPhone,
                "contacts", contacts, "isDefault", isDefault, "label", label, "areaName", areaName);
    }

    public static String getDeleteAddress(String addressId) {
        return json("addressId", addressId);
    }

    /**
     * parentId "0" 为第一级。
     */
    public static Map<String, Object> getParentIdAddress(String parentId) {
        // parentId is kept as the String "0" for the first level, not as the number 0.
        return map("parentId", parentId);
    }

    //**************************************---钱包、账单、充值---*************************************************/

    /**
     * amountType 1 为余额（unBlockMoney）账单，0 为挑战金（blockMoney）账单；billType 为筛选的账单类型。
     */
    public static String getBillData(int amountType, int billType, String month, int current) {
        // current is the page number starting at 1.
        return json("amountType", amountType, "billType", billType, "month", month, "current", current);
    }

    public static String getBillData(String month, int current) {
        // This overload sends only month and current; amountType and billType are absent from the
        // body, not sent as zero.
        return json("month", month, "current", current);
    }

    public static String getBillTotal(int amountType, int billType, String endTime) {
        // Uses the same amountType and billType codes as getBillData, with endTime in place of
        // month and page.
        return json("amountType", amountType, "billType", billType, "endTime", endTime);
    }

    public static String getBillDetailId(String billId) {
        return json("billId", billId);
    }

    public static String getBillMakeDetailId(String billId, String billTypeSub) {
        // Adds billTypeSub to the billId used by getBillDetailId.
        return json("billId", billId, "billTypeSub", billTypeSub);
    }

    public static String getServerBillDetailId(String billId, int amountType) {
        return json("billId", billId, "amountType", amountType);
    }

    public static Map<String, Object> getReChargeBillDetailId(int type, String billId) {
        // Same billId as the JSON bill-detail builders, but returned as a Map together with an int
        // type.
        return map("type", type, "billId", billId);
    }

    public static String getOrderList(int current) {
        return json("current", current);
    }

    public static String investSurplusAliPay(double money) {
        // payType is fixed at 2, the Alipay code; money 30.0 gives money 30.0 and payType 2.
        return json("money", money, "payType", 2);
    }

    public static String investSurplusWeChatPay(double money) {
        // payType is fixed at 1, the WeChat code. Otherwise the body is identical to
        // investSurplusAliPay.
        return json("money", money, "payType", 1);
    }

    /**
     * 提现：cashoutSettingId 为提现金额选项，account 为收款账号（支付宝账号或微信绑定的手机号）。
     */
    public static String cashOut(String cashoutSettingId, String account, String payPassword) {
        // All three values are Strings and are sent unchanged.
        return json("cashoutSettingId", cashoutSettingId, "account", account, "payPassword", payPassword);
    }

    public static Map<String, Object> getRechargeMoney(String operator) {
        return map("operator", operator);
    }

    /**
     * 话费、油卡、影音会员充值下单：account 为手机号/QQ/卡号，rechargeType 1 油卡，2 影音会员。
     */
    public static String getRechargeData(String account, String faceValue, String payPassword, long productId,
                                         String purchasePrice, String sportsQuotient, int rechargeType) {
        // productId is a long and is written as a JSON number, while faceValue, purchasePrice and
        // sportsQuotient are Strings and are written quoted.
        return json("account", account, "faceValue", faceValue, "payPassword", payPassword, "productId", productId,
                "purchasePrice", purchasePrice, "sportsQuotient", sportsQuotient, "rechargeType", rechargeType);
    }

    public static Map<String, Object> getComboId(String comboId) {
        return map("comboId", comboId);
    }

    public static Map<String, Object> getGifData(String comboId, int comboAmount) {
        // comboAmount is stored as an Integer next to the comboId String.
        return map("comboId", comboId, "comboAmount", comboAmount);
    }

    public static String getComboOrderData(int comboTypeId, int giftAmount, String giftId, List<Map<String, Object>> itemList, String addressId) {
        // itemList is written as a nested JSON array with one object per map entry. A null list or
        // addressId drops that key from the body.
        return json("comboTypeId", comboTypeId, "giftAmount", giftAmount, "giftId", giftId, "itemList", itemList, "addressId", addressId);
    }

    public static String getPayOrder(String ip, String orderId, String payPassword, double payMoney, int payType) {
        // payMoney is a double and payType follows the codes 0, 1 and 2. A NaN payMoney makes
        // serialization throw.
        return json("ip", ip, "orderId", orderId, "payPassword", payPassword, "payMoney", payMoney, "payType", payType);
    }

    public static Map<String, Object> getServerOrderData(String state, int current) {
        // state stays a String here, while getOrderStatus and getAfterOrder take it as an int.
        return map("state", state, "current", current);
    }

    public static Map<String, Object> getServerOrderId(String orderId) {
        return map("orderId", orderId);
    }

    //**************************************---推广---*************************************************/

    public static String getOneExtension(int current) {
        return json("current", current);
    }

    public static String getOneExtension1(int current, String keyword) {
        // Adds keyword to the paging of getOneExtension. A null keyword is left out, which gives
        // the same body as getOneExtension.
        return json("current", current, "keyword", keyword);
    }

    public static String getTwoExtension(String userId, int current) {
        // userId is a String here, while editUserNick2 takes it as a Long.
        return json("userId", userId, "current", current);
    }

    /**
     * 一级好友的备注。
     */
    public static String editUserNick(Long shareId, String nick) {
        // shareId is a boxed Long, so a null value drops the key from the body instead of failing.
        return json("shareId", shareId, "nick", nick);
    }

    /**
     * 二级好友的备注。
     */
    public static String editUserNick2(Long userId, String nick) {
        // Keyed by userId rather than shareId; like editUserNick, a null Long simply leaves the
        // key out.
        return json("userId", userId, "nick", nick);
    }

    //**************************************---消息---*************************************************/

    public static String getTypeMessage(int messageType, int current) {
        return json("messageType", messageType, "current", current);
    }

    public static String getMakeTypeMessage(int messageType, int current) {
        // Produces exactly the same body as getTypeMessage; the two differ only in the request the
        // caller attaches them to.
        return json("messageType", messageType, "current", current);
    }

    //**************************************---运动、任务---*************************************************/

    /**
     * taskType 1 跑步，2 走路。
     */
    public static String getTaskSettingPage(int taskType, int current) {
        return json("taskType", taskType, "current", current);
    }

    public static String getTaskPage(int current) {
        return json("current", current);
    }

    public static Map<String, Object> getType(String redType) {
        // redType is a String and is returned as a Map entry, not a JSON body.
        return map("redType", redType);
    }

    public static String getPlayData(String sportType, String month, int current) {
        // sportType and month are Strings and current is the page number.
        return json("sportType", sportType, "month", month, "current", current);
    }

    public static String getSportRecordId(String sportId) {
        return json("sportId", sportId);
    }

    /**
     * distance 米，energy 千卡，time 秒，sportWay 为轨迹点（latitude、longitude），wayPicture 为轨迹图的 OSS 路径。
     */
    public static String getSportData(int distance, int energy, String paceOrWalks, int sportType, List<Map<String, Object>> sportWay,
                                      int taskTypeId, long taskId, long recordId, int time, String wayPicture) {
        // Ints and longs become JSON numbers, and sportWay becomes an array of objects, one per
        // track point. A null wayPicture or paceOrWalks is omitted from the body.
        return json("distance", distance, "energy", energy, "paceOrWalks", paceOrWalks, "sportType", sportType, "sportWay", sportWay,
                "taskTypeId", taskTypeId, "taskId", taskId, "recordId", recordId, "time", time, "wayPicture", wayPicture);
    }

    public static String getSportCenterPage(double latitude, double longitude, int current) {
        // latitude and longitude are doubles. A NaN or infinite value, for example from a failed
        // location fix, makes toJson throw.
        return json("latitude", latitude, "longitude", longitude, "current", current);
    }

    public static Map<String, Object> getVideoId(String courseId) {
        return map("courseId", courseId);
    }

    //**************************************---约跑---*************************************************/

    public static String getUserLocation(double latitude, double longitude) {
        return json("latitude", latitude, "longitude", longitude);
    }

    public static String getUserLocation2(String address, double latitude, double longitude) {
        // Same coordinates as getUserLocation, with an address string added.
        return json("address", address, "latitude", latitude, "longitude", longitude);
    }

    public static String getNearUser(int sex, int minAge, int maxAge, int onlineTime, int current) {
        return json("sex", sex, "minAge", minAge, "maxAge", maxAge, "onlineTime", onlineTime, "current", current);
    }

    public static String getNearUser(String currentTime, int sex, int minAge, int maxAge, int onlineTime, int current) {
        // Adds currentTime to the filters of the overload without it. With a null currentTime both
        // overloads yield the same body.
        return json("currentTime", currentTime, "sex", sex, "minAge", minAge, "maxAge", maxAge, "onlineTime", onlineTime, "current", current);
    }

    public static String getNearPlay(int sex, int minAge, int maxAge, int score, String startTime, int current) {
        // Swaps the onlineTime filter of getNearUser for score and startTime.
        return json("sex", sex, "minAge", minAge, "maxAge", maxAge, "score", score, "startTime", startTime, "current", current);
    }

    public static String getNearUserId(String userId) {
        return json("userId", userId);
    }

    public static String getNearUserId(String userId, int current) {
        // Paged form of getNearUserId, adding current.
        return json("userId", userId, "current", current);
    }

    public static String getReportUserId(String content, String userId) {
        return json("content", content, "userId", userId);
    }

    public static String getNearDetailsId(String travelId) {
        // travelId is a String here, so it is written quoted. getNearTravelId and getTravelId
        // below send it as a number.
        return json("travelId", travelId);
    }

    public static String getNearTravelId(long travelId) {
        return json("travelId", travelId);
    }

    public static String getTravelId(long travelId) {
        return json("travelId", travelId);
    }

    public static Map<String, Object> getOrderTravelId(long travelId) {
        // Returns a Map holding travelId as a Long. getOrderId(long) below builds exactly the same
        // map.
        return map("travelId", travelId);
    }

    public static Map<String, Object> getOrderId(long travelId) {
        return map("travelId", travelId);
    }

    public static String getYuePaoOrder(int selectType, int status, int current) {
        // selectType, status and current are all written as JSON numbers.
        return json("selectType", selectType, "status", status, "current", current);
    }

    public static String getYuePaoOrderId(long category, long travelId) {
        return json("category", category, "travelId", travelId);
    }

    public static String getYuePaoOrderId(long category, long travelId, String travelRelId) {
        // Adds travelRelId to the category and travelId of the two-argument overload.
        return json("category", category, "travelId", travelId, "travelRelId", travelRelId);
    }

    public static String getOrderUserId(long travelId, long userId) {
        // Both ids are longs and are written as numbers.
        return json("travelId", travelId, "userId", userId);
    }

    public static Map<String, Object> getCheckCancelOrderId(long travelId, int category) {
        // category is an int here, while getYuePaoOrderId takes it as a long.
        return map("travelId", travelId, "category", category);
    }

    /**
     * key 为扫到的二维码中的 key。
     */
    public static String getOrderScanCode(String key, long travelId) {
        return json("key", key, "travelId", travelId);
    }

    /**
     * travelId 可以是逗号分隔的多个行程。
     */
    public static String getPayOrderId(String travelId, String payPassword) {
        // travelId is a String so it can hold several ids, for example "12,34", sent as one quoted
        // value.
        return json("travelId", travelId, "payPassword", payPassword);
    }

    public static String publishAppraiseDate(long travelId, int travelType) {
        // Sends only the trip and its type. The four-argument overload adds appraiseLevel and
        // appraiseTag.
        return json("travelId", travelId, "travelType", travelType);
    }

    public static String publishAppraiseDate(int appraiseLevel, String appraiseTag, long travelId, int travelType) {
        return json("appraiseLevel", appraiseLevel, "appraiseTag", appraiseTag, "travelId", travelId, "travelType", travelType);
    }

    /**
     * 到达终点提交的运动记录：distance 公里，time 为 HH:mm:ss。
     */
    public static String getRunData(String distance, String energy, String paceOrWalks, int sportType, List<Map<String, Object>> sportWay,
                                    String time, String travelId, String userId) {
        // Unlike getSportData, distance, energy and time are Strings here, so they are written
        // quoted.
        return json("distance", distance, "energy", energy, "paceOrWalks", paceOrWalks, "sportType", sportType, "sportWay", sportWay,
                "time", time, "travelId", travelId, "userId", userId);
    }

    /**
     * 发布路线：category 1 附近约跑，money 为佣金，distance 米。
     */
    public static String getpaofuRunTravel(int category, String startTime, String endTime,
                                           String startAddressName, double startLatitude, double startLongitude,
                                           String endAddressName, double endLatitude, double endLongitude,
                                           double money, int distance, String payPassword) {
        // Route body without a target user or travelId. money and the coordinates are doubles, so
        // a NaN value makes serialization throw.
        return json("category", category, "startTime", startTime, "endTime", endTime,
                "startAddressName", startAddressName, "startLatitude", startLatitude, "startLongitude", startLongitude,
                "endAddressName", endAddressName, "endLatitude", endLatitude, "endLongitude", endLongitude,
                "money", money, "distance", distance, "payPassword", payPassword);
    }

    /**
     * 邀请 userId 约跑：category 2。
     */
    public static String getpaofuRunTravel2(int category, long userId, String startTime, String endTime,
                                            String startAddressName, double startLatitude, double startLongitude,
                                            String endAddressName, double endLatitude, double endLongitude,
                                            double money, int distance, String payPassword) {
        // Same route fields as getpaofuRunTravel plus the invited userId as a number.
        return json("category", category, "userId", userId, "startTime", startTime, "endTime", endTime,
                "startAddressName", startAddressName, "startLatitude", startLatitude, "startLongitude", startLongitude,
                "endAddressName", endAddressName, "endLatitude", endLatitude, "endLongitude", endLongitude,
                "money", money, "distance", distance, "payPassword", payPassword);
    }

    /**
     * 修改已发布的路线 travelId。
     */
    public static String getpaofuRunTravel3(long travelId, String startTime, String endTime,
                                            String startAddressName, double startLatitude, double startLongitude,
                                            String endAddressName, double endLatitude, double endLongitude,
                                            double money, int distance, String payPassword) {
        // Replaces category with the travelId of the route being changed; all other route fields
        // match getpaofuRunTravel.
        return json("travelId", travelId, "startTime", startTime, "endTime", endTime,
                "startAddressName", startAddressName, "startLatitude", startLatitude, "startLongitude", startLongitude,
                "endAddressName", endAddressName, "endLatitude", endLatitude, "endLongitude", endLongitude,
                "money", money, "distance", distance, "payPassword", payPassword);
    }

    //**************************************---商城---*************************************************/

    public static Map<String, Object> getGoodsPage(int current) {
        return map("current", current);
    }

    /**
     * condition 为排序方式。
     */
    public static Map<String, Object> getCategoryGoods(int condition, String goodsCategoryName, int current) {
        // condition goes in as an Integer, next to the category name and page.
        return map("condition", condition, "goodsCategoryName", goodsCategoryName, "current", current);
    }

    public static Map<String, Object> getSearchGoods(String goodsName, int current) {
        return map("goodsName", goodsName, "current", current);
    }

    public static Map<String, Object> setGoodsId(String goodsId) {
        return map("goodsId", goodsId);
    }

    public static Map<String, Object> setGoodsIdPage(String goodsId, int current, int size) {
        // size sets the page length alongside current, which starts at 1.
        return map("goodsId", goodsId, "current", current, "size", size);
    }

    public static String getMakeGoodsId(String goodsId) {
        return json("goodsId", goodsId);
    }

    public static String getCollect(int current) {
        return json("current", current);
    }

    public static String deleteCollect(String collectId) {
        return json("collectId", collectId);
    }

    public static String deleteCollects(List<Long> collectIds) {
        // collectIds is written as a JSON array of numbers. An empty list gives [], and a null
        // list drops the key.
        return json("collectIds", collectIds);
    }

    /**
     * sportOrder 1 为任务单（运动抵扣），inventoryId 为所选规格。
     */
    public static Map<String, Object> getOrder(int sportOrder, long inventoryId, String payType) {
        // payType is a String here, so it is stored as text, unlike the int payType used by
        // getPayOrder and getPayData.
        return map("sportOrder", sportOrder, "inventoryId", inventoryId, "payType", payType);
    }

    /**
     * 下单：OrderData 的各项（静态字段），orderType 1 为任务单，0 为直接购买。
     */
    public static String setOrderData(OrderData orderData, int orderType) {
        // Every value is read from OrderData's static fields at the moment of the call, so those
        // fields must be filled before this runs. Any field still null is left out of the body.
        // orderType is the only value taken from the arguments.
        return json("goodsId", OrderData.goodsId, "skuId", OrderData.skuId, "goodsName", OrderData.goodsName,
                "goodsPictureUrl", OrderData.goodsPictureUrl, "goodsPrice", OrderData.goodsPrice, "goodsAmount", OrderData.goodsAmount,
                "orderPrice", OrderData.orderPrice, "taskId", OrderData.taskId, "clientPhone", OrderData.clientPhone,
                "consigneeId", OrderData.consigneeId, "consignee", OrderData.consignee, "consigneeProvince", OrderData.consigneeProvince,
                "consigneeCity", OrderData.consigneeCity, "consigneeRegion", OrderData.consigneeRegion,
                "consigneeDetailAddress", OrderData.consigneeDetailAddress, "consigneePhone", OrderData.consigneePhone,
                "consigneePostcode", OrderData.consigneePostcode, "taskName", OrderData.taskName,
                "taskSubheading", OrderData.taskSubheading, "freight", OrderData.freight, "orderRemark", OrderData.orderRemark,
                "orderType", orderType);
    }

    public static Map<String, Object> getPayData(String orderId, String payMoney, String payPassword, int orderType, int payType) {
        // payMoney is a String while orderType and payType are ints, so the map mixes text and
        // boxed numbers.
        return map("orderId", orderId, "payMoney", payMoney, "payPassword", payPassword, "orderType", orderType, "payType", payType);
    }

    public static Map<String, Object> getOrderId(String orderId) {
        // String counterpart of the long getOrderId overload, but keyed by orderId instead of
        // travelId.
        return map("orderId", orderId);
    }

    public static Map<String, Object> getOrderStatus(int state, int current) {
        return map("state", state, "current", current);
    }

    public static Map<String, Object> getAfterOrder(int state, int current) {
        return map("state", state, "current", current);
    }

    public static Map<String, Object> getAfterSaleOrderId(String afterSaleOrderId, int onlyRefund) {
        // onlyRefund is stored as an Integer next to the after-sale id.
        return map("afterSaleOrderId", afterSaleOrderId, "onlyRefund", onlyRefund);
    }

    /**
     * pictureUrl 为图片 OSS 路径，逗号分隔。
     */
    public static String getCommitRefundData(String orderId, String returnMoney, String reasonId, String reasonName,
                                             String reasonDesc, String pictureUrl) {
        // returnMoney is a String, so the amount is sent quoted, for example "12.50".
        return json("orderId", orderId, "returnMoney", returnMoney, "reasonId", reasonId, "reasonName", reasonName,
                "reasonDesc", reasonDesc, "pictureUrl", pictureUrl);
    }

    public static String getCommitAfterSaleData(String orderId, String reasonId, String reasonName, String reasonDesc,
                                                String pictureUrl, String contactsName, String contactsPhone) {
        // Same reason fields as getCommitRefundData, with contact name and phone in place of
        // returnMoney.
        return json("orderId", orderId, "reasonId", reasonId, "reasonName", reasonName, "reasonDesc", reasonDesc,
                "pictureUrl", pictureUrl, "contactsName", contactsName, "contactsPhone", contactsPhone);
    }

    /**
     * logisticCode 为物流公司编号，logisticSn 为运单号。
     */
    public static Map<String, Object> getLogisticCode(String afterSaleOrderId, String logisticCode, String logisticSn) {
        return map("afterSaleOrderId", afterSaleOrderId, "logisticCode", logisticCode, "logisticSn", logisticSn);
    }

    public static String setMakeComment(String orderId, String goodsId, String appraiseDetail, int starNum,
                                        String appraisePictureUrl, String ip) {
        // starNum is a number, while appraisePictureUrl is a single string.
        return json("orderId", orderId, "goodsId", goodsId, "appraiseDetail", appraiseDetail, "starNum", starNum,
                "appraisePictureUrl", appraisePictureUrl, "ip", ip);
    }

    //**************************************---附近商家---*************************************************/

    public static Map<String, Object> getPage(int current) {
        // Map form holding only the page number.
        return map("current", current);
    }

    public static String getPage(int current, int size) {
        // Overload that also carries size and returns a JSON string rather than a Map.
        return json("current", current, "size", size);
    }

    public static Map<String, Object> getMerchantList(String categoryId, double latitude, double longitude, int current) {
        return map("categoryId", categoryId, "latitude", latitude, "longitude", longitude, "current", current);
    }

    public static Map<String, Object> getMerchantListPros(int condition, double latitude, double longitude, int current) {
        // Filters by condition only. The six-argument overload adds firstCategoryId and
        // categoryId.
        return map("condition", condition, "latitude", latitude, "longitude", longitude, "current", current);
    }

    public static Map<String, Object> getMerchantListPros(int condition, String firstCategoryId, String categoryId,
                                                          double latitude, double longitude, int current) {
        return map("condition", condition, "firstCategoryId", firstCategoryId, "categoryId", categoryId,
                "latitude", latitude, "longitude", longitude, "current", current);
    }

    public static Map<String, Object> getMerchantListByName(String businessShopName, double latitude, double longitude, int current) {
        // Searches by shop name around the given coordinates instead of by category.
        return map("businessShopName", businessShopName, "latitude", latitude, "longitude", longitude, "current", current);
    }

    public static String updateRecentSearchRecord(String searchContent) {
        return json("searchContent", searchContent);
    }

    public static String getActivityGoods(double latitude, double longitude) {
        return json("latitude", latitude, "longitude", longitude);
    }

    public static String getActivityGoods(double latitude, double longitude, int current) {
        // Adds current to the two-coordinate body of the overload above, for paged results.
        return json("latitude", latitude, "longitude", longitude, "current", current);
    }

    public static Map<String, Object> setShopId(String businessShopId) {
        return map("businessShopId", businessShopId);
    }

    public static String getBusinessId(String businessShopId) {
        // getBusinessId2 and addShopCollect below build exactly the same body.
        return json("businessShopId", businessShopId);
    }

    public static String getBusinessId2(String businessShopId) {
        return json("businessShopId", businessShopId);
    }

    public static String addShopCollect(String businessShopId) {
        return json("businessShopId", businessShopId);
    }

    public static String getBusinessIdEmpty() {
        // Always yields "{}", the same as getLoginOut.
        return json();
    }

    public static Map<String, Object> getShopComment(String businessShopId, int current) {
        return map("businessShopId", businessShopId, "current", current);
    }

    public static Map<String, Object> getShopGoods(String businessShopId, String goodsId, int size) {
        // size limits how many goods come back and goodsId is sent next to the shop id. A null
        // goodsId is stored as a null map value.
        return map("businessShopId", businessShopId, "goodsId", goodsId, "size", size);
    }

    public static Map<String, Object> getShopGoodsCategory(String businessShopId, String categoryId, int current) {
        return map("businessShopId", businessShopId, "categoryId", categoryId, "current", current);
    }

    public static Map<String, Object> getShopGoodsDetails(String businessDetailId, String goodsId) {
        return map("businessDetailId", businessDetailId, "goodsId", goodsId);
    }

    public static Map<String, Object> getShopGoodsId(String goodsId) {
        return map("goodsId", goodsId);
    }

    public static String setShopComment(String businessShopId, String appraiseDetail, List<Map<String, String>> appraiseImageVOList,
                                        int starNum, String deviceInfo, String ip, String userAvatar, String userNick) {
        // appraiseImageVOList is written as an array of objects, each holding its map's string
        // pairs. A null list, ip or deviceInfo is left out.
        return json("businessShopId", businessShopId, "appraiseDetail", appraiseDetail, "appraiseImageVOList", appraiseImageVOList,
                "starNum", starNum, "deviceInfo", deviceInfo, "ip", ip, "userAvatar", userAvatar, "userNick", userNick);
    }

    /**
     * 向商家付款，money 元。
     */
    public static String shopPay(String businessShopId, double money, String payPassword, int payType) {
        // money is a double in yuan and payType uses the codes 0, 1 and 2. A NaN money value makes
        // serialization throw.
        return json("businessShopId", businessShopId, "money", money, "payPassword", payPassword, "payType", payType);
    }

    //**************************************---商家入驻---*************************************************/

    public static String getParentId(String parentId) {
        return json("parentId", parentId);
    }

    public static String getShopInfo(InfoData infoData) {
        // Serializes the whole InfoData object by reflection instead of through map, so its field
        // names become the JSON keys. Null fields are left out by the default Gson.
        return new Gson().toJson(infoData);
    }

    public static String getSubmitCredentials(String frontIdcardUrl, String backIdcardUrl, String licensePicture) {
        // The three image URLs are sent as given, and any null one is omitted.
        return json("frontIdcardUrl", frontIdcardUrl, "backIdcardUrl", backIdcardUrl, "licensePicture", licensePicture);
    }

    public static String payMoney(double money) {
        // Carries money alone, with no payType or payPassword.
        return json("money", money);
    }
}
