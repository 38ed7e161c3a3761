/*
 * Holds one run order entry as strings: its id, start time, start point, the poster's avatar and
 * nickname, a category, a sign-up count, a status, an amount and a linked trip id. Each getter and
 * setter only reads or writes one field with no checks, so unset fields read as null.
 */
package com.mitaza.runpay.ui.yuepao.data;

public class YuePaoOrderData {

    private String id;
    private String startTime;
    private String origin;
    private String avtor;
    private String nick;
    /**
     * Category and status are free strings; this class defines no allowed values, so any mapping
     * to labels or states happens in the code that reads them.
     */
    private String category;
    private String signupCount;
    private String status;
    private String travelAmount;
    /**
     * Stored separately from id; setting one never changes the other.
     */
    private String travelRelId;

    public String getTravelRelId() {
        return travelRelId;
    }

    public void setTravelRelId(String travelRelId) {
        this.travelRelId = travelRelId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAvtor() {
        return avtor;
    }

    public String getNick() {
        return nick;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public String getSignupCount() {
        return signupCount;
    }

    public String getStatus() {
        return status;
    }

    public String getTravelAmount() {
        return travelAmount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSignupCount(String signupCount) {
        this.signupCount = signupCount;
    }

    public void setTravelAmount(String travelAmount) {
        this.travelAmount = travelAmount;
    }
}
