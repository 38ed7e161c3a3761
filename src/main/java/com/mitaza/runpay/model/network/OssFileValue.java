/*
 * Builds relative object paths of the form folder/phone/fileName for uploads and turns such a path
 * into a full URL. Each path helper differs only in its top folder.
 */
package com.mitaza.runpay.model.network;

import static com.mitaza.runpay.model.NetworkConfig.BASE_OSS_URL;

/**
 * OSS 文件路径：上传时用作对象名（OssFile.put），保存到服务端的也是这个路径；显示时用 getNetUrl 拼成完整地址。
 */
public class OssFileValue {

    /**
     * 路径拼上 OSS 地址；设置了 runpay.server 时指向它。
     */
    public static String getNetUrl(String path) {
        // The rewrite runs on the joined string, so it receives the full OSS URL rather than the
        // bare path.
        return ServerUrlInterceptor.rewrite(BASE_OSS_URL + path);
    }

    /**
     * 头像、相册、评价和售后图片。
     */
    public static String getUserprofileUrl(String phone, String fileName) {
        return "userprofile/" + phone + "/" + fileName;
    }

    /**
     * 实名认证的身份证照片。
     */
    public static String getUserIDcardfileUrl(String phone, String fileName) {
        return "idcard/" + phone + "/" + fileName;
    }

    /**
     * 运动轨迹截图（JPEG）。
     */
    public static String getMapImg(String phone, String name) {
        // Unlike the other helpers, this one appends .jpg itself. For example, phone "p" and name
        // "run1" give sportmap/p/run1.jpg.
        return "sportmap/" + phone + "/" + name + ".jpg";
    }

    /**
     * 商家入驻的证件和门店照片。
     */
    public static String getShopRegister(String phone, String fileName) {
        return "shopregister/" + phone + "/" + fileName;
    }
}
