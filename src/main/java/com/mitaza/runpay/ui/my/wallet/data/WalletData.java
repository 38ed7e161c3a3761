/*
 * Holds five money amounts as strings (blockMoney, unBlockMoney, currentlossMoney, lossMoney and
 * principaMoney), with the setters placed before the getters and no logic in either.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class WalletData {
    /**
     * Amounts stay as text with no parsing or rounding, so code that adds or compares them must
     * convert them first, and an exact decimal type keeps cents from drifting the way double can.
     */
    private String blockMoney;
    private String currentlossMoney;
    private String lossMoney;
    private String principaMoney;
    private String unBlockMoney;

    public void setBlockMoney(String blockMoney) {
        this.blockMoney = blockMoney;
    }

    public void setUnBlockMoney(String unBlockMoney) {
        this.unBlockMoney = unBlockMoney;
    }

    public void setCurrentlossMoney(String currentlossMoney) {
        this.currentlossMoney = currentlossMoney;
    }

    public void setLossMoney(String lossMoney) {
        this.lossMoney = lossMoney;
    }

    public void setPrincipaMoney(String principaMoney) {
        this.principaMoney = principaMoney;
    }

    public String getBlockMoney() {
        return blockMoney;
    }

    public String getCurrentlossMoney() {
        return currentlossMoney;
    }

    public String getLossMoney() {
        return lossMoney;
    }

    public String getPrincipaMoney() {
        return principaMoney;
    }

    public String getUnBlockMoney() {
        return unBlockMoney;
    }
}
