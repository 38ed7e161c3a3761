/*
 * A region entry with a code and a display name, read only through getters.
 */
package com.mitaza.runpay.entity;

/**
 * 地址选择器的一级区域：code 作为下一级查询的 parentId。
 */
public class JDAddress {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
