/*
 * Holds one exercise record: ids, distance, energy, pace or walk count, duration and route
 * picture, all kept as strings, plus an int sport type. Values are only stored and returned, with
 * no conversion or checks, so callers must parse the numeric text themselves.
 */
package com.mitaza.runpay.entity;

public class PlayData {

    private String createTime,
            distance;
    private String sportId;//运动的id

    private String energy;//卡路里



    /**
     * A primitive int, so an unset sport type reads as 0 rather than null.
     */
    private int sportType;
    private String paceOrWalks;
    private String time;
    private String wayPicture;


    /**
     * tag and date are public as well as having accessors, so any code may change them directly
     * without going through the setters.
     */
    public int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getSportId() {
        return sportId;
    }

    public String getEnergy() {
        return energy;
    }

    public int getSportType() {
        return sportType;
    }

    public String getDistance() {
        return distance;
    }

    public String getPaceOrWalks() {
        return paceOrWalks;
    }

    public String getTime() {
        return time;
    }

    public String getWayPicture() {
        return wayPicture;
    }

    public void setPaceOrWalks(String paceOrWalks) {
        this.paceOrWalks = paceOrWalks;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWayPicture(String wayPicture) {
        this.wayPicture = wayPicture;
    }
}
