/*
 * Holds running and walking summary figures as ten parallel strings, five for each activity. The
 * fields are only stored and returned, with no parsing, defaults or validation. The run fields and
 * walk fields mirror each other name for name.
 */
package com.mitaza.runpay.ui.my.play;

public class AllData {
    /**
     * Run figures: count, days, energy, time and total, kept as text exactly as set.
     */
    private String runNum;
    private String runDays;
    private String runEnergy;
    private String runTime;
    private String runTotal;
    /**
     * Walk figures, matching the run fields one to one.
     */
    private String walkNum;
    private String walkDays;
    private String walkEnergy;
    private String walkTime;
    private String walkTotal;

    /**
     * Getters return null for any field that was never set, because no initial values are
     * assigned.
     */
    public String getRunDays() {
        return runDays;
    }

    public String getRunEnergy() {
        return runEnergy;
    }

    public String getRunNum() {
        return runNum;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getRunTotal() {
        return runTotal;
    }

    public String getWalkDays() {
        return walkDays;
    }

    public String getWalkEnergy() {
        return walkEnergy;
    }

    public String getWalkNum() {
        return walkNum;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public String getWalkTotal() {
        return walkTotal;
    }

    public void setRunDays(String runDays) {
        this.runDays = runDays;
    }

    public void setRunEnergy(String runEnergy) {
        this.runEnergy = runEnergy;
    }

    public void setRunNum(String runNum) {
        this.runNum = runNum;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public void setRunTotal(String runTotal) {
        this.runTotal = runTotal;
    }

    public void setWalkDays(String walkDays) {
        this.walkDays = walkDays;
    }

    public void setWalkEnergy(String walkEnergy) {
        this.walkEnergy = walkEnergy;
    }

    public void setWalkNum(String walkNum) {
        this.walkNum = walkNum;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }

    public void setWalkTotal(String walkTotal) {
        this.walkTotal = walkTotal;
    }
}
