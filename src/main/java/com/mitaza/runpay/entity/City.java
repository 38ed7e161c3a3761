/*
 * A recursive region node: the children list holds nodes of the same type, so the tree can be
 * walked to any depth.
 */
package com.mitaza.runpay.entity;

import java.util.List;

/**
 * 省市数据（assets/citys.json）：label 为名称，children 为下一级。
 */
public class City {
    private String label;
    private List<City> children;

    public String getLabel() {
        return label;
    }

    public List<City> getChildren() {
        return children;
    }
}
