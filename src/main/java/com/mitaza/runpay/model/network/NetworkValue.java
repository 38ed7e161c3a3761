/*
 * Builds the form parameters for the version requests: each static method returns a new mutable
 * HashMap whose single entry holds the given version under the key version_number.
 */
package com.mitaza.runpay.model.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本接口（versionManager、service）的表单参数。
 */
public class NetworkValue {

    /**
     * 查询当前版本的安装包校验记录。
     */
    public static Map<String, String> checkAppVersion(String versionNumber) {
        Map<String, String> map = new HashMap<>();
        // HashMap accepts null values, so a null versionNumber is stored as is rather than
        // rejected here.
        map.put("version_number", versionNumber);
        return map;
    }

    /**
     * 查询比当前版本新的版本。
     */
    public static Map<String, String> updateAppVersion(String versionNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("version_number", versionNumber);
        return map;
    }
}
