/*
 * Holds four free-text strings that describe an after-sale case and its refund. Each string has a
 * plain getter and setter that do no validation. Every field starts as null and stays null until
 * its setter is called, so code that displays these values must handle missing text.
 */
package com.mitaza.runpay.ui.make.after.data;

public class AfterDescriptionData {
    private String afterSaleDescription;
    private String handleNote;
    private String handleReason;
    private String refundDescription;

    public String getAfterSaleDescription() {
        return afterSaleDescription;
    }

    public String getHandleNote() {
        return handleNote;
    }

    public String getHandleReason() {
        return handleReason;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public void setAfterSaleDescription(String afterSaleDescription) {
        this.afterSaleDescription = afterSaleDescription;
    }

    public void setHandleNote(String handleNote) {
        this.handleNote = handleNote;
    }

    public void setHandleReason(String handleReason) {
        this.handleReason = handleReason;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }
}
