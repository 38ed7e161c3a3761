/*
 * Holds a bound band's Bluetooth address, its name and the phone number it was bound with, each
 * read and written through a getter and setter pair.
 */
package com.mitaza.runpay.ui.device.step.model;

/**
 * 已绑定的手环：蓝牙地址、名称和绑定它的手机号（以 JSON 存在本地）
 */
public class DeviceData {
    private String Address;
    private String Name;
    private String UserPhone;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }
}
