/*
 * Carries the detail of one bill as a mutable bean whose accessors only store and return fields.
 * It shares the five money fields, bill name, description, type, amount type and creation time
 * with BillData. It keeps userId as a primitive long and has no id, icon, tag, date, income text
 * or sub-type. Unset numbers read as 0 or 0.0 and unset Strings as null.
 */
package com.mitaza.runpay.entity;

public class BillDetailsData
{
    private double unBlockMoney,shareIncomeTotal,loseMoney,blockMoney,billMoney;//已结算 、被分得总额、已失去、未结算、收入金额
    private int amountType,billType;//账单类型 1-佣金 2-提成 3-消费
    /**
     * A long cannot be null, so a missing user id reads as 0 rather than null.
     */
    private long userId;
    /**
     * createTime is plain text, and this class neither parses it nor checks its format.
     */
    private String billDesc,billName,createTime;

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public double getUnBlockMoney()
    {
        return unBlockMoney;
    }

    public int getAmountType()
    {
        return amountType;
    }

    public int getBillType()
    {
        return billType;
    }

    public long getUserId()
    {
        return userId;
    }

    public String getBillDesc()
    {
        return billDesc;
    }

    public String getBillName()
    {
        return billName;
    }

    public void setAmountType(int amountType)
    {
        this.amountType = amountType;
    }

    public void setBillDesc(String billDesc)
    {
        this.billDesc = billDesc;
    }

    public void setBillMoney(double billMoney)
    {
        this.billMoney = billMoney;
    }

    public void setBillName(String billName)
    {
        this.billName = billName;
    }

    public void setBillType(int billType)
    {
        this.billType = billType;
    }

    public void setBlockMoney(double blockMoney)
    {
        this.blockMoney = blockMoney;
    }

    public void setLoseMoney(double loseMoney)
    {
        this.loseMoney = loseMoney;
    }

    public void setShareIncomeTotal(double shareIncomeTotal)
    {
        this.shareIncomeTotal = shareIncomeTotal;
    }

    public void setUnBlockMoney(double unBlockMoney)
    {
        this.unBlockMoney = unBlockMoney;
    }

    public double getShareIncomeTotal()
    {
        return shareIncomeTotal;
    }

    public double getLoseMoney()
    {
        return loseMoney;
    }

    public double getBlockMoney()
    {
        return blockMoney;
    }

    public double getBillMoney()
    {
        return billMoney;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getCreateTime()
    {
        return createTime;
    }
}
