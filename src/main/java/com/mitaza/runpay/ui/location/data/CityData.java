/*
 * Plain holder for a single name string with a getter and setter.
 */
package com.mitaza.runpay.ui.location.data;

/**
 * 城市列表中的一行（省份或城市）的名称。
 */
public class CityData {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
