/*
 * A place picked on the map. Coordinates, full address and place name are fixed by the
 * constructor, while location, province, city and county are filled in later through setters.
 */
package com.mitaza.runpay.entity;

/**
 * 地图选点的一条结果：坐标、完整地址（locationAss）、地点名，以及省市区。
 */
public class Location {
    private double latitude;
    private double longitude;
    private String locationAss;
    private String locationName;
    private String location;
    private String province;
    private String city;
    private String county;
    private String street;

    /**
     * Only four fields are set here. Location and the region fields start as null until their
     * setters are called.
     */
    public Location(double latitude, double longitude, String locationAss, String locationName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationAss = locationAss;
        this.locationName = locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationAss() {
        return locationAss;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * street has a getter but no setter, so it stays null for any instance built and filled only
     * through this class's constructor and setters.
     */
    public String getStreet() {
        return street;
    }
}
