package com.mitaza.runpay.ui.shop.register.data;

/**
 * Holds one business category as string fields, with parentId linking it to its parent.
 * serviceFeeRatio is also kept as text, so a caller must parse it before doing arithmetic.
 */
public class CategoryData {

    private String catId;
    private String catName;
    private String parentId;
    private String serviceFeeRatio;

    public String getServiceFeeRatio() {
        return serviceFeeRatio;
    }

    public void setServiceFeeRatio(String serviceFeeRatio) {
        this.serviceFeeRatio = serviceFeeRatio;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
