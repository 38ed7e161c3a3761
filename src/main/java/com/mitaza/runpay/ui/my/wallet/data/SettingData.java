/*
 * Holds five integer settings: recharge and cash-out status for two payment methods, plus a pay
 * channel, each with a plain setter and getter.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class SettingData {
   /**
    * All five fields are boxed Integer, so an unset one reads as null; comparing two of them with
    * == or unboxing a null into int gives wrong results or a NullPointerException, so use equals
    * or a null check.
    */
   private Integer alipayRechargeStatus;
   private Integer alipayCashoutStatus;
   private Integer wechatpayRechargeStatus;
   private Integer wechatpayCashoutStatus;
   private Integer payChannel;

   public void setAlipayRechargeStatus(Integer alipayRechargeStatus) {
      this.alipayRechargeStatus = alipayRechargeStatus;
   }

   public Integer getAlipayRechargeStatus() {
      return alipayRechargeStatus;
   }

   public void setAlipayCashoutStatus(Integer alipayCashoutStatus) {
      this.alipayCashoutStatus = alipayCashoutStatus;
   }

   public Integer getAlipayCashoutStatus() {
      return alipayCashoutStatus;
   }

   public void setWechatpayRechargeStatus(Integer wechatpayRechargeStatus) {
      this.wechatpayRechargeStatus = wechatpayRechargeStatus;
   }

   public Integer getWechatpayRechargeStatus() {
      return wechatpayRechargeStatus;
   }

   public void setWechatpayCashoutStatus(Integer wechatpayCashoutStatus) {
      this.wechatpayCashoutStatus = wechatpayCashoutStatus;
   }

   public Integer getWechatpayCashoutStatus() {
      return wechatpayCashoutStatus;
   }

   public void setPayChannel(Integer payChannel) {
      this.payChannel = payChannel;
   }

   public Integer getPayChannel() {
      return payChannel;
   }

}
