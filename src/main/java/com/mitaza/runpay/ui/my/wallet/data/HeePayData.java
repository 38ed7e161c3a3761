/*
 * Holds a token id, agent id, bill number and pay type as strings, each with a plain setter and
 * getter; nothing is validated or parsed, and unset fields stay null.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class HeePayData {
   private String tokenId;
   private String agentId;
   private String billNo;
   private String payType;

   public void setTokenId(String tokenId) {
      this.tokenId = tokenId;
   }

   public String getTokenId() {
      return tokenId;
   }

   public void setAgentId(String agentId) {
      this.agentId = agentId;
   }

   public String getAgentId() {
      return agentId;
   }

   public void setBillNo(String billNo) {
      this.billNo = billNo;
   }

   public String getBillNo() {
      return billNo;
   }

   public void setPayType(String payType) {
      this.payType = payType;
   }

   public String getPayType() {
      return payType;
   }

}
