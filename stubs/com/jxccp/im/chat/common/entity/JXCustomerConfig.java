/* Stand-in for the JX (Jiaxin) customer-service chat SDK (not served here): who the customer is. */
package com.jxccp.im.chat.common.entity;

public class JXCustomerConfig {
    private String cid;
    private String phone;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
