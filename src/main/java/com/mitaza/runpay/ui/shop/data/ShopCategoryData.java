/*
 * Plain get/set holder for a category's id and display name, both strings, with the underscore
 * names used as they stand.
 */
package com.mitaza.runpay.ui.shop.data;

/**
 * 商家的商品分类（标签）：cat_id 为分类ID，cat_name 为分类名称。"全部" 的 cat_id 为空字符串。
 */
public class ShopCategoryData {
    private String cat_id; //分类ID
    private String cat_name; //分类名称

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_name() {
        return cat_name;
    }
}
