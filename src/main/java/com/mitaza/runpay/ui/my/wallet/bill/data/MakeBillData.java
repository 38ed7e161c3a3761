/*
 * Plain mutable holder for one bill row: seven private fields, each reached only through a getter
 * and setter pair, with no validation or logic. Every field starts as null until its setter runs,
 * and each getter returns exactly what was last stored.
 */
package com.mitaza.runpay.ui.my.wallet.bill.data;

public class MakeBillData {

	private String detailId;

	private String createTime;

	private String goodsPictureUrl;

	/**
	 * Boxed Integer rather than int, so an unset subtype reads back as null, and unboxing it to
	 * int would throw.
	 */
	private Integer billTypeSub;

	private String goodsName;

	private String billMoney;

	private String payMode;

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setBillMoney(String billMoney) {
		this.billMoney = billMoney;
	}

	public String getBillMoney() {
		return billMoney;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setBillTypeSub(Integer billTypeSub) {
		this.billTypeSub = billTypeSub;
	}

	public Integer getBillTypeSub() {
		return billTypeSub;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setGoodsPictureUrl(String goodsPictureUrl) {
		this.goodsPictureUrl = goodsPictureUrl;
	}

	public String getGoodsPictureUrl() {
		return goodsPictureUrl;
	}

}
