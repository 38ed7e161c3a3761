/*
 * Carries one product's listing data as plain fields: name, id, type, sales status, stock status
 * and details as strings, and face value and purchase price as doubles. Each field has a matching
 * setter and getter that store and return the value as given, with no checks, so callers fill the
 * object and read it back.
 */
package com.mitaza.runpay.ui.home.data;

public class PriceItemData {

    private String product_name;
    private String product_id;
    private String product_type;
    /**
     * Left unset, this field and purchase_price read back as 0.0, not null, so a missing price
     * cannot be told apart from a zero one.
     */
    private double face_value;
    private double purchase_price;
    private String sales_status;
    private String stock_status;
    private String details;

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setFace_value(double face_value) {
        this.face_value = face_value;
    }

    public double getFace_value() {
        return face_value;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public double getPurchase_price() {
        return purchase_price;
    }


    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getStock_status() {
        return stock_status;
    }

}
