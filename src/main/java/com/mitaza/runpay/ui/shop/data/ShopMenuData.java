/*
 * Models a two-level category menu. Each instance is one first-level category with an id, a name
 * and an icon, plus the list of its second-level categories, and each of those holds the same
 * three fields.
 */
package com.mitaza.runpay.ui.shop.data;

import java.util.List;

public class ShopMenuData {
    private String firstCatId; //一级分类ID
    private String firstCatName; //一级分类名称
    private String firstCatIcon; //一级分类Icon
    /**
     * Stays null until set. The getter returns the stored list itself, so changes made through it
     * affect this object.
     */
    private List<SecondCategoryData> secondCat;

    public void setFirstCatId(String firstCatId) {
        this.firstCatId = firstCatId;
    }

    public String getFirstCatId() {
        return firstCatId;
    }

    public void setFirstCatName(String firstCatName) {
        this.firstCatName = firstCatName;
    }

    public String getFirstCatName() {
        return firstCatName;
    }

    public void setFirstCatIcon(String firstCatIcon) {
        this.firstCatIcon = firstCatIcon;
    }

    public String getFirstCatIcon() {
        return firstCatIcon;
    }

    public void setSecondCat(List<SecondCategoryData> secondCat) {
        this.secondCat = secondCat;
    }

    public List<SecondCategoryData> getSecondCat() {
        return secondCat;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ShopMenuData and holds a
     * reference to it. Outside code must create it as menu.new SecondCategoryData().
     */
    public class SecondCategoryData {
        private String secondCatId; //二级分类ID
        private String secondCatName; //二级分类名称
        private String secondCatIcon; //二级分类Icon

        public void setSecondCatId(String secondCatId) {
            this.secondCatId = secondCatId;
        }

        public String getSecondCatId() {
            return secondCatId;
        }

        public void setSecondCatName(String secondCatName) {
            this.secondCatName = secondCatName;
        }

        public String getSecondCatName() {
            return secondCatName;
        }

        public void setSecondCatIcon(String secondCatIcon) {
            this.secondCatIcon = secondCatIcon;
        }

        public String getSecondCatIcon() {
            return secondCatIcon;
        }
    }
}
