/*
 * Holds an account string and a user signature string, each stored and read back unchanged through
 * a plain setter and getter.
 */
package com.mitaza.runpay.ui.im;

public class SignData {

    private String account;
    private String userSig;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAccount() {
        return account;
    }

    public String getUserSig() {
        return userSig;
    }
}
