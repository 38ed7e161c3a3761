/*
 * Holds one recharge combo: its ids, name, icon URL, price, a hide flag and its list of
 * ReChargeItemData entries, each behind a plain setter and getter. DeLockRechargeActivity builds
 * these from a JSON array with Gson, which fills fields by name, so renaming a field stops it
 * receiving its JSON value.
 */
package com.mitaza.runpay.ui.my.wallet.data;

import java.util.List;

public class DeLockRechargeData {
   private String serviceTypeId;
   private String comboId;
   private String comboName;
   private String serviceIconUrl;
   private double comboPrice;
   /**
    * Starts true, and Gson builds this class through its no-argument constructor, so a response
    * without this key leaves it true.
    */
   private boolean hideFlag = true;
   private List<ReChargeItemData> itermList;

   public void setServiceTypeId(String serviceTypeId) {
      this.serviceTypeId = serviceTypeId;
   }

   public String getServiceTypeId() {
      return serviceTypeId;
   }

   public void setComboId(String comboId) {
      this.comboId = comboId;
   }

   public String getComboId() {
      return comboId;
   }

   public void setComboName(String comboName) {
      this.comboName = comboName;
   }

   public String getComboName() {
      return comboName;
   }

   public void setServiceIconUrl(String serviceIconUrl) {
      this.serviceIconUrl = serviceIconUrl;
   }

   public String getServiceIconUrl() {
      return serviceIconUrl;
   }

   public void setComboPrice(double comboPrice) {
      this.comboPrice = comboPrice;
   }

   public double getComboPrice() {
      return comboPrice;
   }

   public void setHideFlag(boolean hideFlag) {
      this.hideFlag = hideFlag;
   }

   public boolean getHideFlag() {
      return hideFlag;
   }

   public void setItermList(List<ReChargeItemData> itermList) {
      this.itermList = itermList;
   }

   public List<ReChargeItemData> getItermList() {
      return itermList;
   }

}
