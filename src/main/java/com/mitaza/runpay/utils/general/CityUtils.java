/*
 * Turns the bundled city JSON into two parallel lists for a province/city picker. getProvinces
 * gives the province names, and getCitys gives, at the same indices, the city names of each
 * province. Both read and parse the whole asset again on every call: readCitys reads the text
 * through getFromAssets and parses it.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据工具类，数据来自 assets/citys.json：省份数组，每项 label 为省名，children 为城市（同样带 label）
 */
public class CityUtils {

    private static final String CITY_FILE = "citys.json";

    /**
     * 读取 assets 下的文本文件（UTF-8），读不到时返回 ""
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, then decodes all the collected bytes as
            // UTF-8 at once, so multi-byte characters split across chunks stay intact.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    //省份列表
    public static List<String> getProvinces(Context context) {
        List<String> provinces = new ArrayList<>();
        for (JsonElement province : readCitys(context)) {
            provinces.add(province.getAsJsonObject().get("label").getAsString());
        }
        return provinces;
    }

    //城市列表，与省份列表一一对应
    public static List<List<String>> getCitys(Context context) {
        List<List<String>> citys = new ArrayList<>();
        for (JsonElement province : readCitys(context)) {
            List<String> list = new ArrayList<>();
            JsonElement children = province.getAsJsonObject().get("children");
            // A province with no children array still adds an empty list, keeping the indices
            // aligned with getProvinces.
            if (children != null && children.isJsonArray()) {
                for (JsonElement city : children.getAsJsonArray()) {
                    list.add(city.getAsJsonObject().get("label").getAsString());
                }
            }
            citys.add(list);
        }
        return citys;
    }

    private static JsonArray readCitys(Context context) {
        // The root must be a JSON array, otherwise getAsJsonArray throws.
        return JsonParser.parseString(getFromAssets(context, CITY_FILE)).getAsJsonArray();
    }
}
