/*
 * Holds the string constants shared by the storage helpers: preference file names and the entry
 * names used inside them.
 */
package com.mitaza.runpay.model.dataSave;

public class SharedSPConfig {
    /**
     * These eleven constants, LOGIN through IM_DATA, are file names passed as the first argument
     * to SharedSP methods.
     */
    public static final String LOGIN = "LOGIN";
    public static final String SIGN = "SIGN";
    public static final String MOBILE = "MOBILE";
    public static final String THEME = "THEME";
    public static final String CACHE = "CACHE";
    public static final String DATA = "DATA";
    public static final String HOME_DATA = "HOME_DATA";
    public static final String MAKE_DATA = "MAKE_DATA";
    public static final String SHOP_DATA = "SHOP_DATA";
    public static final String MY_DATA = "MY_DATA";
    public static final String IM_DATA = "IM_DATA";
    /**
     * From here on the constants are entry names within a file, for example LOGIN_TOKEN_STR inside
     * LOGIN and MOBILE_PAGEINDEX_STR inside MOBILE, as SharedSPValue reads them.
     */
    public static final String MOBILE_PAGEINDEX_STR = "MOBILE_PAGEINDEX";
    public static final String LOGIN_TOKEN_STR = "LOGIN_TOKEN";
    public static final String LOGIN_WECHAT_STR = "LOGIN_WECHAT";
    public static final String LOGIN_QQ_STR = "LOGIN_QQ";
    public static final String LOGIN_USERID_STR = "LOGIN_USERID";
    public static final String LOGIN_USERID_PHONE = "LOGIN_PHONE";
    public static final String NEW_GUIDE_TASK = "NEW_GUIDE_TASK";
    public static final String NEW_GUIDE_KEY = "NEW_GUIDE_KEY";
    public static final String CACHE_MAKEHISTORY_JSON = "CACHE_MAKEHISTORY_JSON";
    public static final String CACHE_SHOPHISTORY_JSON = "CACHE_SHOPHISTORY_JSON";
    public static final String CACHE_TASK_JSON = "CACHE_TASK_JSON";
    public static final String CACHE_LOCATION_JSON = "CACHE_LOCATION_JSON";
    public static final String CACHE_PAY_WECHAT_DATA = "CACHE_PAY_WECHAT_DATA";


}
