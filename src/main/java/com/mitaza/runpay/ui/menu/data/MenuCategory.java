/*
 * A mutable holder for one menu category with four String fields, each null until its setter runs.
 * Nothing validates them, so an entry can carry a name without an id or a picture.
 */
package com.mitaza.runpay.ui.menu.data;

/**
 * 菜单中的一个分类：名称、分类ID、图片，flag 为 "shopMenuAll"/"makeMenuAll" 时是"全部"项（用本地图标）。
 */
public class MenuCategory {
    private String name; //分类名称
    /**
     * The id is kept as a String and passed through as given, with no numeric parsing.
     */
    private String categoryId; //分类ID
    private String pictureUrl; //分类图片
    private String flag; //标记

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
