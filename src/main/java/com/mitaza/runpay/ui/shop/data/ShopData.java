/*
 * Describes one shop as listed by ShopRecycleAdapter: ids, name, badge tag, coordinates, star
 * level, address, distance, category name and icon, each with a plain getter and setter.
 */
package com.mitaza.runpay.ui.shop.data;

/**
 * equals is not overridden, so ShopRecycleAdapter.removeDuplicate treats two instances as equal
 * only when they are the same object.
 */
public class ShopData {
         private  String collectId; // 收藏ID
      private String businessShopId;  //	商家ID
      private String businessShopName;  //		商家名称
      /**
       * The adapter shows a badge only for 2 and 3; any other value hides it.
       */
      private int businessShopTag;  //		商家标签
      private double businessShopLatitude;  //		商家地址纬度
      private double businessShopLongitude; //		 商家地址经度
       /**
        * The adapter lights stars from this value by truncation, so 4.9 shows four stars.
        */
       private double shopAppraiseLevel;  //1-5商家等级（昵称中的星级）
     private String address;// 	 商家地址
     /**
      * The adapter divides this by 1000 and labels the result km, so the value is read as metres.
      */
     private double distance; //距离
    private String catName; //商家分类
    /**
     * The adapter passes this through OssFileValue.getNetUrl before loading the image.
     */
    private String businessIcon;

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatName() {
        return catName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public double getBusinessShopLatitude() {
        return businessShopLatitude;
    }

    public double getBusinessShopLongitude() {
        return businessShopLongitude;
    }

    public double getShopAppraiseLevel() {
            return shopAppraiseLevel;
    }

    public int getBusinessShopTag() {
        return businessShopTag;
    }

    public String getBusinessShopId() {
        return businessShopId;
    }

    public String getBusinessShopName() {
        return businessShopName;
    }

    public void setBusinessShopId(String businessShopId) {
        this.businessShopId = businessShopId;
    }

    public void setBusinessShopLatitude(double businessShopLatitude) {
        this.businessShopLatitude = businessShopLatitude;
    }

    public void setBusinessShopLongitude(double businessShopLongitude) {
        this.businessShopLongitude = businessShopLongitude;
    }

    public void setBusinessShopName(String businessShopName) {
        this.businessShopName = businessShopName;
    }

    public void setBusinessShopTag(int businessShopTag) {
        this.businessShopTag = businessShopTag;
    }

    public void setShopAppraiseLevel(double shopAppraiseLevel) {
        this.shopAppraiseLevel = shopAppraiseLevel;
    }


}
