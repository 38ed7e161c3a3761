/*
 * A category label with a selected flag that is false until setFlag changes it.
 */
package com.mitaza.runpay.ui.runplay.data;

/**
 * 分类标签：名称与是否选中
 */
public class CategoryData {
    private String categoryName;
    private boolean flag = false;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
