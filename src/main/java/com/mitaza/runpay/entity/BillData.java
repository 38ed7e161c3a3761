/*
 * Holds one bill row as a mutable bean whose getters and setters only read and write private
 * fields, with no validation, conversion or link between fields. The int fields tag, type,
 * billType and amountType start at 0 and the doubles at 0.0 until set. Every String field and the
 * boxed billTypeSub start as null, so a caller can tell an unset sub-type from a set one, but
 * cannot do the same for the primitive codes.
 */
package com.mitaza.runpay.entity;

public class BillData
{
    /**
     * Both are primitives, so an unset value reads as 0, a value none of the listed codes use.
     */
    private int tag ,type;//1body头一个 2body后续item 3foot 加载更多
    /**
     * inCome and outCome are kept as text, unlike the double money fields below, and this class
     * never parses or formats them.
     */
    private String date,billName,inCome,outCome;
    /**
     * Doubles hold the nearest binary value, so a sum of them can carry a tiny error, for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double unBlockMoney,shareIncomeTotal,loseMoney,blockMoney,billMoney;//已结算 、被分得总额、已失去、未结算、收入金额
    private int billType,amountType;//1全部 2收益 3提成 4消费
    /**
     * userId is a String here but a long in BillDetailsData, so copying it between the two types
     * needs a conversion.
     */
    private String billDesc,userId,createTime,id;
    private String billIcon;//账单图标
    /**
     * Boxed, so it stays null when not supplied, and unboxing getBillTypeSub() into an int then
     * throws NullPointerException.
     */
    private Integer billTypeSub;//账单子类型 非必填 - 配合billType描述账单流水的来源，1-专属广告 2-物品拍卖 3-专属任务 4-推广提成 5-商家开店 6-广告提成 7-物品提成 8-会员提成
    /**
     * Kept apart from id, so the row's own key and its detail key can differ.
     */
    private String detailId; //账单详情id

    public Integer getBillTypeSub()
    {
        return billTypeSub;
    }

    public void setBillTypeSub(Integer billTypeSub)
    {
        this.billTypeSub = billTypeSub;
    }

    public String getInCome()
    {
        return inCome;
    }

    public String getOutCome()
    {
        return outCome;
    }

    public void setInCome(String inCome)
    {
        this.inCome = inCome;
    }

    public void setOutCome(String outCome)
    {
        this.outCome = outCome;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    public int getTag()
    {
        return tag;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public void setBillName(String billName)
    {
        this.billName = billName;
    }

    public String getBillName()
    {
        return billName;
    }

    public void setUnBlockMoney(double unBlockMoney)
    {
        this.unBlockMoney = unBlockMoney;
    }

    public void setShareIncomeTotal(double shareIncomeTotal)
    {
        this.shareIncomeTotal = shareIncomeTotal;
    }

    public void setLoseMoney(double loseMoney)
    {
        this.loseMoney = loseMoney;
    }

    public void setBlockMoney(double blockMoney)
    {
        this.blockMoney = blockMoney;
    }

    public void setBillType(int billType)
    {
        this.billType = billType;
    }

    public void setBillMoney(double billMoney)
    {
        this.billMoney = billMoney;
    }

    public void setBillDesc(String billDesc)
    {
        this.billDesc = billDesc;
    }

    public void setAmountType(int amountType)
    {
        this.amountType = amountType;
    }

    public String getBillDesc()
    {
        return billDesc;
    }

    public int getBillType()
    {
        return billType;
    }

    public int getAmountType()
    {
        return amountType;
    }

    public double getUnBlockMoney()
    {
        return unBlockMoney;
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

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getBillIcon()
    {
        return billIcon;
    }

    public void setBillIcon(String billIcon)
    {
        this.billIcon = billIcon;
    }

    public String getDetailId()
    {
        return detailId;
    }

    public String getId()
    {
        return id;
    }

    public void setDetailId(String detailId)
    {
        this.detailId = detailId;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
