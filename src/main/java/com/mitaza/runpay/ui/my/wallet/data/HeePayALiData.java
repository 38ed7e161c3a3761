/*
 * Holds a redirect URL, a sign value and a return message and code, all as strings with plain
 * setters and getters and no checks, so any of them reads as null until it is set.
 */
package com.mitaza.runpay.ui.my.wallet.data;

public class HeePayALiData {
   private String redirectUrl;
   private String sign;
   private String ret_msg;
   private String ret_code;

   public void setRedirectUrl(String redirectUrl) {
      this.redirectUrl = redirectUrl;
   }

   public String getRedirectUrl() {
      return redirectUrl;
   }

   public void setSign(String sign) {
      this.sign = sign;
   }

   public String getSign() {
      return sign;
   }

   public void setRet_msg(String ret_msg) {
      this.ret_msg = ret_msg;
   }

   public String getRet_msg() {
      return ret_msg;
   }

   public void setRet_code(String ret_code) {
      this.ret_code = ret_code;
   }

   public String getRet_code() {
      return ret_code;
   }

}
