/*
 * Static fields hold a single order being assembled: product, SKU, price, quantity, task, client
 * and consignee details, freight and remark, shared across the whole process. Writing a field
 * overwrites it for every reader.
 */
package com.mitaza.runpay.ui.make.datail;

public class OrderData {

    public static long goodsId;
    public static long skuId;
    public static String goodsName;
    public static String goodsPictureUrl;
    public static double goodsPrice;
    public static int goodsAmount;
    public static double orderPrice;
    /**
     * taskId is boxed, so it stays null until set, unlike the primitive ids that start at 0.
     */
    public static Long taskId;
    public static String clientPhone;
    /**
     * Only the five Strings with initializers start empty; the other Strings start null.
     */
    public static String consigneeId= "";
    public static String consignee;
    public static String consigneeProvince;
    public static String consigneeCity;
    public static String consigneeRegion;
    public static String consigneeDetailAddress;
    public static String consigneePhone;
    public static String consigneePostcode= "";
    public static String taskName= "";
    public static String taskSubheading= "";
    public static double freight= 0;
    public static String orderRemark= "";

    public OrderData(){}

}
