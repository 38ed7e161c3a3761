/*
 * Holds the per-level team figures that Gson parses from the data object of the level response,
 * matched by field name, so each field name must equal its JSON key.
 */
package com.mitaza.runpay.ui.my.set.user;

public class VipAllData {
    /**
     * These are boxed, so they stay null when the response omits them; selectTap reads businessNum
     * and childrenNum as int and needs them present.
     */
    private Integer businessNum;
    private Integer childrenNum;
    /**
     * Shown as received, with a "w" or multiplier suffix added by VipActivity.
     * sportDeblockingMultiple and teamCommission are not read there.
     */
    private String rechargeAmonut;
    private String sportDeblockingMultiple;
    private String teamCommission;
    /**
     * This is a primitive, so a missing key leaves it at 0, which selectTap shows as "0w/3w".
     */
    private double teamRecharge;
    private String sportDeblockingMultipleNew;

    public void setSportDeblockingMultipleNew(String sportDeblockingMultipleNew) {
        this.sportDeblockingMultipleNew = sportDeblockingMultipleNew;
    }

    public String getSportDeblockingMultipleNew() {
        return sportDeblockingMultipleNew;
    }

    public void setBusinessNum(Integer businessNum) {
        this.businessNum = businessNum;
    }

    public Integer getBusinessNum() {
        return businessNum;
    }

    public void setChildrenNum(Integer childrenNum) {
        this.childrenNum = childrenNum;
    }

    public Integer getChildrenNum() {
        return childrenNum;
    }

    public void setRechargeAmonut(String rechargeAmonut) {
        this.rechargeAmonut = rechargeAmonut;
    }

    public String getRechargeAmonut() {
        return rechargeAmonut;
    }

    public void setSportDeblockingMultiple(String sportDeblockingMultiple) {
        this.sportDeblockingMultiple = sportDeblockingMultiple;
    }

    public String getSportDeblockingMultiple() {
        return sportDeblockingMultiple;
    }

    public void setTeamCommission(String teamCommission) {
        this.teamCommission = teamCommission;
    }

    public String getTeamCommission() {
        return teamCommission;
    }

    public void setTeamRecharge(double teamRecharge) {
        this.teamRecharge = teamRecharge;
    }

    public double getTeamRecharge() {
        return teamRecharge;
    }

}
