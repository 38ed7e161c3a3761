/*
 * Plain mutable holder for one shop bill row: seven fields behind getter and setter pairs with no
 * logic, each null until its setter runs.
 */
package com.mitaza.runpay.ui.my.wallet.bill.data;

public class ShopBillDetailsData {

	private String detailId;

	private String createTime;

	private String businessIcon;

	/**
	 * Boxed, so an absent bill type stays null; unboxing a null here to int throws.
	 */
	private Integer billType;

	private String businessName;

	/**
	 * Money is stored as text exactly as given, so formatting and arithmetic fall to the caller.
	 */
	private String billMoney;

	private String payMode;

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setBillMoney(String billMoney) {
		this.billMoney = billMoney;
	}

	public String getBillMoney() {
		return billMoney;
	}

	public void setBillType(Integer billType) {
		this.billType = billType;
	}

	public Integer getBillType() {
		return billType;
	}

	public void setBusinessIcon(String businessIcon) {
		this.businessIcon = businessIcon;
	}

	public String getBusinessIcon() {
		return businessIcon;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessName() {
		return businessName;
	}

}
