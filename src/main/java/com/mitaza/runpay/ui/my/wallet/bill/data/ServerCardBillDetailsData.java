/*
 * Plain mutable holder for the details of one bill: names, times, an amount, an order number and a
 * pay type behind getter and setter pairs. Nothing is checked or converted on set, and every field
 * stays null until it is assigned.
 */
package com.mitaza.runpay.ui.my.wallet.bill.data;

public class ServerCardBillDetailsData {

	private String billName;

	private String receiveTime;

	private String payTime;

	private String giftName;

	private String goodsName;

	private String amountType;

	/**
	 * Boxed Integer, so a missing pay type reads as null; comparing it with == against an int
	 * unboxes it and throws on null.
	 */
	private Integer payType;

	/**
	 * The amount is kept as text and never parsed in this class.
	 */
	private String billAmount;

	private String orderNumber;

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public String getBillName() {
		return billName;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getAmountType() {
		return amountType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public String getBillAmount() {
		return billAmount;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

}
