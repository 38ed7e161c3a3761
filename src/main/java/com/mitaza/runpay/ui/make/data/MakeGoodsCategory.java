/*
 * Holds one category menu entry. The name has no setter and is filled by Gson parsing in
 * MakeMenuActivity, and the selection flag starts false.
 */
package com.mitaza.runpay.ui.make.data;

/**
 * 商品分类（分类菜单的一项）：分类名称与是否选中。
 */
public class MakeGoodsCategory {
    private String categoryName; //分类名称
    private boolean isFlag = false; //是否选中

    public String getCategoryName() {
        return categoryName;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean getFlag() {
        return isFlag;
    }
}
