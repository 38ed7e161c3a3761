/*
 * Static helpers for the app. They cover ARouter navigation to the login or main screen, getters
 * and setters over SharedSP for cached profile values, device identification, and checks on phone
 * numbers and the device brand. Cached values live in the "CACHE" store and login values in the
 * "LOGIN" store, and several getters replace an empty stored value with a fixed default.
 * getDeviceId builds an id from network state, a file on external storage and the device IP. It
 * reads and writes that file through getJsonFileString and saveSettingFileString, so the same id
 * comes back on later calls while the file exists.
 */
package com.mitaza.runpay.utils.general;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.utils.management.AppManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityUtil {

    /**
     * The base name of the device-id file, saved as name + ".json" at the external storage root.
     * It is also the SharedSP cache key for the id used when storage permission is missing.
     */
    private static String fileName = "SportDeviceId";


    /**
     * 退出登录之后，删除相关信息，前往到登录的界面
     */
    public static void goLoginActivity(Activity activity) {
        //退出登录，删除一些本地状态
        InitImUtils.loginOut();
        // The steps run in order: IM logout, then AppManager.killAllActivity, then blanking the
        // token and user id, then routing to the login screen.
        AppManager.getInstance().killAllActivity();
        SharedSP.saveLogin("LOGIN_TOKEN", "");
        SharedSP.saveLogin("LOGIN_USERID", "");
        ARouter.getInstance().build("/login/LoginMainActivity").navigation();
    }

    /**
     * goMainActivity clears the tracked activities before opening the main screen, while
     * toMainActivity only routes to it.
     */
    public static void goMainActivity() {
        AppManager.getInstance().killAllActivity();
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    public static void toMainActivity() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    /**
     * APP的一些储存信息。
     */

    public static void setLocalPassword(String password) {
        SharedSP.saveCache("password", "");
    }

    public static String getLocalPassword() {
        return "";
    }

    public static void setLocalPhone(String phone) {
        // Written with saveCache, and getLocalPhone reads the same key back from the "CACHE"
        // store.
        SharedSP.saveCache("phone", phone);
    }

    public static String getLocalPhone() {
        return SharedSP.getSPStr("CACHE", "phone");
    }

    //获取用户Id
    public static String getUserId() {
        return SharedSP.getSPStr("LOGIN", "LOGIN_USERID");
    }

    //获取本地用户icon
    public static String getUserIcon() {
        return SharedSP.getSPStr("CACHE", "userIcon");
    }

    //获取本地用户邀请码
    public static String getInviteCode() {
        return SharedSP.getSPStr("CACHE", "inviteCode");
    }

    public static void setLocalCity(String city) {
        SharedSP.saveCache("city", city);
    }

    public static String getLocalCity() {
        // Falls back to a fixed default city when nothing is stored. SharedSP is read twice, once
        // for the test and once for the value.
        return SharedSP.getSPStr("CACHE", "city").isEmpty() ? "广州市" : SharedSP.getSPStr("CACHE", "city");
    }

    /**
     * 手机跑步缓存。
     */
    public static void setBlueToothData(String data) {
        SharedSP.saveCache("BlueData", data);
    }

    public static String getBlueToothData() {
        return SharedSP.getSPStr("CACHE", "BlueData");
    }


    /**
     * Null and "" return false before the pattern is compiled.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // Requires exactly 11 digits: a 1, then one of 3 to 9, then nine more digits. matches()
        // must cover the whole string, so "15000000000 " with a trailing space fails.
        String telRegex = "[1][3456789]\\d{9}";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static String getUserSex() {
        // Defaults to "1" when no sex value is stored.
        return SharedSP.getSPStr("CACHE", "sex").isEmpty() ? "1" : SharedSP.getSPStr("CACHE", "sex");
    }

    public static void setUserSex(String sex) {
        SharedSP.saveCache("sex", sex);
    }

    public static void setUserName(String name) {
        SharedSP.saveCache("userName", name);
    }

    public static String getUserName() {
        // The empty check returns "" in either case, so the result is the stored value or "".
        return SharedSP.getSPStr("CACHE", "userName").isEmpty() ? "" : SharedSP.getSPStr("CACHE", "userName");
    }

    /**
     * 获取去手机信息。
     * @return
     */
    public static String getDeviceInfo() {
        // Builds a fastjson object from five Build fields. The "versionCode" key holds
        // Build.VERSION.RELEASE, the release string, and HashMap gives no fixed key order.
        Map<String, Object> data = new HashMap<>();
        //系统版本号
        String versionCode = Build.VERSION.RELEASE;
        data.put("versionCode", versionCode);
        //获取手机型号
        String model = Build.MODEL;
        data.put("model", model);
        //硬件名称
        String device = Build.DEVICE;
        data.put("device", device);
        //主板名称
        String board = Build.BOARD;
        data.put("board", board);
        //品牌
        String brand = Build.BRAND;
        data.put("brand", brand);

        return JSON.toJSONString(data);
    }

    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取DeviceId
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // With storage permission, on mobile data or Wi-Fi, returns the id from the device-id
        // file, creating "UUID-millis" on first use. On mobile data without permission it returns
        // the current IP. On Wi-Fi without permission it returns a SharedSP id "millis-ip",
        // created once. With no connected network, or on any exception, it returns "0000".
        String deviceId = "0000";
        try {
            ConnectivityManager conMann = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = conMann
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = conMann
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                // The permission checked is WRITE_EXTERNAL_STORAGE because the id file sits on
                // external storage.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    return getLocalIpAddress();
                }else {
                    // When the file is not empty, it is read a second time to get the value.
                    if(getJsonFileString(fileName).isEmpty()){
                        String randomId  = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
                        saveSettingFileString(fileName,randomId);
                        deviceId = randomId;
                    }else {
                        deviceId = getJsonFileString(fileName);
                    }
                    return deviceId;
                }
            } else if (wifiNetworkInfo.isConnected()) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    //没有权限。
                    String cachedId = SharedSP.getSPStr("CACHE", fileName);
                    if (cachedId.isEmpty()) {
                        cachedId = System.currentTimeMillis() + "-" + getLocalIpAddress(context);
                        SharedSP.saveCache(fileName, cachedId);
                    }
                    return cachedId;
                }else {
                    //有权限。
                    if(getJsonFileString(fileName).isEmpty()){
                        String randomId  = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
                        saveSettingFileString(fileName,randomId);
                        deviceId = randomId;
                    }else {
                        deviceId = getJsonFileString(fileName);
                    }
                    return deviceId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 本地读取信息。
     * @param name 文件名
     * @return
     * @throws IOException
     */
    public static String getJsonFileString(String name) throws IOException {
        // Returns "" for a null or empty name, unmounted storage or a missing file. Otherwise it
        // returns the file's bytes as a string in the platform default charset.
        if (name == null || name.isEmpty()) return "";
        String retString = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdFile = new File(Environment.getExternalStorageDirectory() + "/" + name + ".json");
            if (sdFile.exists()) {
                FileInputStream fis = new FileInputStream(sdFile);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                retString = new String(buffer);
            }
        }
        return retString;
    }

    /**
     * 本地保存信息。
     * @param name 文件名
     * @param content 保存内容字符串
     */
    public static void saveSettingFileString(String name, String content) {
        // Overwrites the file with the default-charset bytes of content. It does nothing when
        // storage is not mounted, and IO errors are only printed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdFile = new File(Environment.getExternalStorageDirectory() + "/" + name + ".json");
            FileOutputStream fos;
            try {
                //覆盖的方式保存
                fos = new FileOutputStream(sdFile);
                byte[] buffer = content.getBytes();
                fos.write(buffer);
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取真实的IP地址
     * @param context
     * @return
     */
    public static String getLocalIpAddress(Context context) {
        String ip = "0.0.0.0";
        try {
            ConnectivityManager conMann = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = conMann
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = conMann
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                ip = getLocalIpAddress();
            } else if (wifiNetworkInfo.isConnected()) {

                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                int ipAddress = wifiInfo.getIpAddress();
                ip = int2ip(ipAddress);
            }
            return ip;
        } catch (Exception e) {
        }
        return ip;
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            return "0.0.0.0";
        }
        return "0.0.0.0";
    }

    public static String getAndroidDeviceId(Context context) {
        try {
            return getLocalIpAddress(context).replace(".", "").replace(":", "");
        }catch (Exception e){
            return "0000";
        }
    }

    /**
     * 获取手机品牌
     * @return
     */
    public static String getPhoneDeviceName(){
        // Tests the brand checks in a fixed order and returns the label of the first match, else
        // "other".
        String name = "other";
        if (isHuawei()){
            return "Huawei";
        } else if (isVIVO()){
            return "VIVO";
        } else if (isOPPO()){
            return "OPPO";
        } else if (isXiaomi()){
            return "Xiaomi";
        }
        return name;
    }
    /**
     * 检测 华为手机
     * @return
     */
    public static boolean isHuawei(){
        return RomUtil.isEmui();
    }
    /**
     * 检测 VIVO手机
     * @return
     */
    public static boolean isVIVO(){
        String s = Build.BRAND;
        // Lowercases Build.BRAND so the comparison ignores case. A null brand gives false.
        return s != null && s.toLowerCase().equals("vivo");
    }

    /**
     * 检测 OPPO手机
     */
    public static boolean isOPPO() {
        String s = Build.BRAND;
        return s != null && s.toLowerCase().equals("oppo");
    }

    /**
     * 检测小米手机
     * @return
     */
    public static boolean isXiaomi(){
        return RomUtil.isMiui();
    }

    /**
     * 验证手机号运营商
     * @param mobile
     * @return
     */
    public static String validateMobile(String mobile) {


        // Classifies the number by the first three characters of the trimmed string into one of
        // four carrier labels. Null, or fewer than three characters after trimming, gives the
        // unknown-number label, and an unlisted prefix gives the unknown-carrier label. For
        // example, "  1350..." trims to the prefix "135" and matches the first group.
        if (null!=mobile&&mobile.trim().length() >= 3){
            if("134".equals(mobile.trim().substring(0,3))||"135".equals(mobile.trim().substring(0,3))||"136".equals(mobile.trim().substring(0,3))
                    ||"137".equals(mobile.trim().substring(0,3))||"138".equals(mobile.trim().substring(0,3))||"139".equals(mobile.trim().substring(0,3))
                    ||"147".equals(mobile.trim().substring(0,3))||"150".equals(mobile.trim().substring(0,3))||"151".equals(mobile.trim().substring(0,3))
                    ||"152".equals(mobile.trim().substring(0,3))||"157".equals(mobile.trim().substring(0,3))||"158".equals(mobile.trim().substring(0,3))
                    ||"159".equals(mobile.trim().substring(0,3))||"172".equals(mobile.trim().substring(0,3))||"178".equals(mobile.trim().substring(0,3))
                    ||"182".equals(mobile.trim().substring(0,3))||"183".equals(mobile.trim().substring(0,3))||"184".equals(mobile.trim().substring(0,3))
                    ||"187".equals(mobile.trim().substring(0,3))||"188".equals(mobile.trim().substring(0,3))||"195".equals(mobile.trim().substring(0,3))
                    ||"197".equals(mobile.trim().substring(0,3))||"198".equals(mobile.trim().substring(0,3))
            ){
                return "中国移动";
            }else if("130".equals(mobile.trim().substring(0,3))||"131".equals(mobile.trim().substring(0,3))||"132".equals(mobile.trim().substring(0,3))
                    ||"145".equals(mobile.trim().substring(0,3))||"146".equals(mobile.trim().substring(0,3))||"155".equals(mobile.trim().substring(0,3))
                    ||"156".equals(mobile.trim().substring(0,3))||"166".equals(mobile.trim().substring(0,3))||"175".equals(mobile.trim().substring(0,3))
                    ||"176".equals(mobile.trim().substring(0,3))||"185".equals(mobile.trim().substring(0,3))||"186".equals(mobile.trim().substring(0,3))
                    ||"196".equals(mobile.trim().substring(0,3))
            ){
                return "中国联通";

            }else if("133".equals(mobile.trim().substring(0,3))||"149".equals(mobile.trim().substring(0,3))||"153".equals(mobile.trim().substring(0,3))
                    ||"173".equals(mobile.trim().substring(0,3))||"177".equals(mobile.trim().substring(0,3))||"180".equals(mobile.trim().substring(0,3))
                    ||"181".equals(mobile.trim().substring(0,3))||"189".equals(mobile.trim().substring(0,3))||"190".equals(mobile.trim().substring(0,3))
                    ||"191".equals(mobile.trim().substring(0,3))||"193".equals(mobile.trim().substring(0,3))||"199".equals(mobile.trim().substring(0,3))
            ){
                return "中国电信";
            } else if("162".equals(mobile.trim().substring(0,3))||"165".equals(mobile.trim().substring(0,3))||"167".equals(mobile.trim().substring(0,3))
                    ||"170".equals(mobile.trim().substring(0,3))||"171".equals(mobile.trim().substring(0,3))
            ){
                return "虚拟运营商";
            }

        }else {
            return "未知号码";
        }


        return "未知运营商";
    }


    /**
     * 获取数字字体
     * @param act
     * @return
     */
    public static Typeface getTypeface(Activity act){
        // Loads the digit font from assets and creates a new Typeface on each call. The Context
        // overload does the same.
        return Typeface.createFromAsset(act.getAssets(), "fonts/DINCond-Black.otf");
    }

    public static Typeface getTypeface(Context act){
        return Typeface.createFromAsset(act.getAssets(), "fonts/DINCond-Black.otf");
    }

}
