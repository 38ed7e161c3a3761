/*
 * Holds one pair of strings, a station text and a time text, each read and written only through
 * its getter and setter and null until set.
 */
package com.mitaza.runpay.entity;

public class OrderWuliuData {

    private String AcceptStation;
    private String AcceptTime;

    public String getAcceptStation() {
        return AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptStation(String AcceptStation) {
        this.AcceptStation = AcceptStation;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }
}
