/*
 * Holds the data object of the service card detail response, filled by Gson matching JSON keys to
 * these field names; ServerCardActivity reads it to choose which state to show.
 */
package com.mitaza.runpay.ui.my.playcard;

/**
 * Description: 服务卡实体类
 */

public class CardData {
    private String serviceName;
    private String cardUrl;
    /**
     * Boxed, so a key missing from the JSON stays null.
     */
    private Integer daysRemaining;
    private String expirationTime;

    /**
     * ServerCardActivity treats 0 as expired and 1 as valid; other values change no view.
     */
    private Integer valid;

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    public Integer getValid() {
        return valid;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setDaysRemaining(Integer daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public Integer getDaysRemaining() {
        return daysRemaining;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }
}
