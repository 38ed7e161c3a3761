/*
 * Holds a merchant's registration profile as a mutable bean: identity, location, contact details,
 * category, picture references and review state. Each field has a plain getter and setter with no
 * checks, so every value, including null, is stored as given. Status and grade are boxed Integers
 * that stay null until set. Coordinates and earnestMoney are primitives that default to 0.
 */
package com.mitaza.runpay.ui.shop.register.data;

public class InfoData {

    private String businessName;
    private String businessIcon;
    private String businessId;
    private String province;
    private String city;
    /**
     * Picture fields hold whatever string the caller supplies, and nothing here formats or checks
     * them.
     */
    private String frontIdcardUrl;
    private String backIdcardUrl;
    private String insidePicture;
    /**
     * Primitive doubles default to 0.0 when never set, which can't be told apart from a real zero
     * coordinate.
     */
    private double longitude;
    private double latitude;
    private double earnestMoney;
    /**
     * Boxed so that a missing value stays null. Unboxing a null, for example by assigning it to an
     * int or comparing it with an int literal, throws NullPointerException.
     */
    private Integer busGrade;
    private Integer certificationStatus;
    private Integer updateDetailStatus;
    private String businessAddress;
    private String businessCategoryId;
    private String businessCategoryName;
    /**
     * Paired with certificationStatus only by meaning. Nothing here ties the two together, so
     * callers decide when a reason applies.
     */
    private String certificationRejectReason;
    private String contactMan;
    private String contactPhone;
    private String district;
    private String licensePicture;
    private String town;
    private String facePicture;
    private String showPicture;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Longitude and latitude are set independently, so a location with only one part set reads
     * back 0.0 for the other.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setFrontIdcardUrl(String frontIdcardUrl) {
        this.frontIdcardUrl = frontIdcardUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBackIdcardUrl(String backIdcardUrl) {
        this.backIdcardUrl = backIdcardUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getFrontIdcardUrl() {
        return frontIdcardUrl;
    }

    public String getCity() {
        return city;
    }

    public String getBackIdcardUrl() {
        return backIdcardUrl;
    }

    public double getEarnestMoney() {
        return earnestMoney;
    }

    public Integer getBusGrade() {
        return busGrade;
    }

    /**
     * Returns null if no status was set, so a caller that switches on it or unboxes it must check
     * for null first.
     */
    public Integer getCertificationStatus() {
        return certificationStatus;
    }

    public Integer getUpdateDetailStatus() {
        return updateDetailStatus;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessCategoryId() {
        return businessCategoryId;
    }

    public String getBusinessCategoryName() {
        return businessCategoryName;
    }

    public String getCertificationRejectReason() {
        return certificationRejectReason;
    }

    public String getContactMan() {
        return contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDistrict() {
        return district;
    }

    public String getFacePicture() {
        return facePicture;
    }

    public String getInsidePicture() {
        return insidePicture;
    }

    public String getLicensePicture() {
        return licensePicture;
    }

    public void setBusGrade(Integer busGrade) {
        this.busGrade = busGrade;
    }

    public String getTown() {
        return town;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessCategoryId(String businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public void setBusinessCategoryName(String businessCategoryName) {
        this.businessCategoryName = businessCategoryName;
    }

    public void setCertificationRejectReason(String certificationRejectReason) {
        this.certificationRejectReason = certificationRejectReason;
    }

    /**
     * No range is enforced, so any Integer, including null, is accepted.
     */
    public void setCertificationStatus(Integer certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Takes an int, which Java widens into the double field, so a value of 500 reads back from
     * getEarnestMoney as 500.0.
     */
    public void setEarnestMoney(int earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setFacePicture(String facePicture) {
        this.facePicture = facePicture;
    }

    public void setInsidePicture(String insidePicture) {
        this.insidePicture = insidePicture;
    }

    public void setLicensePicture(String licensePicture) {
        this.licensePicture = licensePicture;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setUpdateDetailStatus(Integer updateDetailStatus) {
        this.updateDetailStatus = updateDetailStatus;
    }

    public String getShowPicture() {
        return showPicture;
    }

    /**
     * Like the other picture setters, this stores the reference as given, with no conversion to a
     * URL.
     */
    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture;
    }
}
