/*
 * Plain mutable holder for one profit bill entry: eight String fields with matching getters and
 * setters and no checks, so each getter returns the last value set, or null if none was.
 */
package com.mitaza.runpay.ui.my.wallet.bill.data;

public class ProfitBillData {

	private String billName;

	private String createTime;

	private String detailId;

	/**
	 * All money fields here are Strings, so callers must parse them before any arithmetic, for
	 * example adding blockMoney and unBlockMoney; a null or unparsable value fails at that point,
	 * not here.
	 */
	private String billMoney;

	private String unBlockMoney;

	private String blockMoney;

	private String billDesc;

	private String loseMoney;

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public String getBillName() {
		return billName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setBillMoney(String billMoney) {
		this.billMoney = billMoney;
	}

	public String getBillMoney() {
		return billMoney;
	}

	public void setUnBlockMoney(String unBlockMoney) {
		this.unBlockMoney = unBlockMoney;
	}

	public String getUnBlockMoney() {
		return unBlockMoney;
	}

	public void setBlockMoney(String blockMoney) {
		this.blockMoney = blockMoney;
	}

	public String getBlockMoney() {
		return blockMoney;
	}

	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}

	public String getBillDesc() {
		return billDesc;
	}

	public void setLoseMoney(String loseMoney) {
		this.loseMoney = loseMoney;
	}

	public String getLoseMoney() {
		return loseMoney;
	}

}
