/*
 * Holds one recharge order record (ids, order number, face value, trading status, payment time,
 * recharge number, failure reason and product name), each behind a plain setter and getter with no
 * validation.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class ReChargeData {
   private String orderId;
   /**
    * Boxed Integer rather than int, so it is null when never set, and unboxing that null into an
    * int throws NullPointerException.
    */
   private Integer messageTypeBranch;
   private String orderNumber;
   /**
    * Kept as a string and never parsed here, so a caller doing arithmetic must convert it and
    * handle text that is not a number.
    */
   private String faceValue;
   private String tradingStatus;
   /**
    * Stored as raw text with no format enforced, so ordering or comparing times needs parsing
    * elsewhere.
    */
   private String paymentTime;
   private String rechargeNumber;
   private String reasonForFailure;
   private String productName;

   public void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public String getOrderId() {
      return orderId;
   }

   public void setMessageTypeBranch(Integer messageTypeBranch) {
      this.messageTypeBranch = messageTypeBranch;
   }

   public Integer getMessageTypeBranch() {
      return messageTypeBranch;
   }

   public void setOrderNumber(String orderNumber) {
      this.orderNumber = orderNumber;
   }

   public String getOrderNumber() {
      return orderNumber;
   }

   public void setFaceValue(String faceValue) {
      this.faceValue = faceValue;
   }

   public String getFaceValue() {
      return faceValue;
   }

   public void setTradingStatus(String tradingStatus) {
      this.tradingStatus = tradingStatus;
   }

   public String getTradingStatus() {
      return tradingStatus;
   }

   public void setPaymentTime(String paymentTime) {
      this.paymentTime = paymentTime;
   }

   public String getPaymentTime() {
      return paymentTime;
   }

   public void setRechargeNumber(String rechargeNumber) {
      this.rechargeNumber = rechargeNumber;
   }

   public String getRechargeNumber() {
      return rechargeNumber;
   }

   public void setReasonForFailure(String reasonForFailure) {
      this.reasonForFailure = reasonForFailure;
   }

   public String getReasonForFailure() {
      return reasonForFailure;
   }

   public void setProductName(String productName) {
      this.productName = productName;
   }

   public String getProductName() {
      return productName;
   }

}
