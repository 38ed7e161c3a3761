/*
 * Holds one entry of the item list carried by DeLockRechargeData: id, name, type, amount and
 * description, all strings with plain setters and getters.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class ReChargeItemData {
   private String itermId;
   private String itermName;
   private String itermType;
   /**
    * The amount is a string, not a number, so it holds whatever text it was given and must be
    * parsed before any sum or comparison.
    */
   private String itermAmount;
   private String itermDescription;

   public void setItermId(String itermId) {
      this.itermId = itermId;
   }

   public String getItermId() {
      return itermId;
   }

   public void setItermName(String itermName) {
      this.itermName = itermName;
   }

   public String getItermName() {
      return itermName;
   }

   public void setItermType(String itermType) {
      this.itermType = itermType;
   }

   public String getItermType() {
      return itermType;
   }

   public void setItermAmount(String itermAmount) {
      this.itermAmount = itermAmount;
   }

   public String getItermAmount() {
      return itermAmount;
   }

   public void setItermDescription(String itermDescription) {
      this.itermDescription = itermDescription;
   }

   public String getItermDescription() {
      return itermDescription;
   }

}
