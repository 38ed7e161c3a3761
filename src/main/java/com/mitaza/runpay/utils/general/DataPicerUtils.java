/*
 * Builds fresh label lists for height, weight and sex pickers; a list index maps back to its value
 * by adding the start of its range.
 */
package com.mitaza.runpay.utils.general;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器数据：身高、体重、性别
 */
public class DataPicerUtils {

    //身高 90CM～250CM，下标 80 为 170CM
    public static List<String> getHeight() {
        List<String> list = new ArrayList<>();
        // 161 entries; index = cm − 90.
        for (int i = 90; i <= 250; i++) {
            list.add(i + "CM");
        }
        return list;
    }

    //体重 25KG～200KG，下标 35 为 60KG
    public static List<String> getWeight() {
        List<String> list = new ArrayList<>();
        // 176 entries; index = kg − 25.
        for (int i = 25; i <= 200; i++) {
            list.add(i + "KG");
        }
        return list;
    }

    //性别
    public static List<String> getSex() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }
}
