/*
 * Holds one saved delivery address as returned by the server. It is read-only through getters and
 * carries region names with matching codes for up to four levels.
 */
package com.mitaza.runpay.entity;

/**
 * 收货地址：userAddress 接口返回的一条记录。isDefault 为 1 是默认地址，2 不是。
 * town 为 null 时是三级地址（没有街道一级）。
 */
public class Address {
    private String addressId;
    private String contacts;//收货人
    private String userPhone;
    /**
     * This is an int, so if it is never set it stays 0, which matches neither value listed in the
     * class comment.
     */
    private int isDefault;
    private String label;//家庭、公司、学校
    private String clientAddress;//详细地址
    /**
     * Each name pairs with the code of the same level on the next line: province with
     * provinceCode, down to town with townCode.
     */
    private String province, city, county, town;
    private String provinceCode, cityCode, countyCode, townCode;

    public String getAddressId() {
        return addressId;
    }

    public String getContacts() {
        return contacts;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLabel() {
        return label;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getTownCode() {
        return townCode;
    }
}
