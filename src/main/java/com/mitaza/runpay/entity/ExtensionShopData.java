/*
 * Holds one sharing record as a mutable bean, with each accessor reading or writing one private
 * field without checks. It matches ExtensionUserData field for field, except that it adds userNick
 * and busGrade and lacks userLevel and tag. shareId, the counts, status and the bonuses are
 * primitives, so unset values read as 0 or 0.0, while busGrade and every String stay null until
 * set.
 */
package com.mitaza.runpay.entity;

public class ExtensionShopData
{
    private long shareId;
    private String userNick,userId,nick,avtor,createTime,oneLevelRemarks,twoLevelRemarks;
    /**
     * status is stored as given, and no setter rejects values other than 0 and 1.
     */
    private int shareBusinessCount,shareUserCount,status;//推广商户数、推广人数、0-无二级 1-有二级
    /**
     * As doubles, bonus totals can carry binary rounding error, so summing 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    private double oneLevelBonus,twoLevelBonus;//一级分享总收益、二级分享总收益
    /**
     * Boxed, so unboxing an unset getBusGrade() into an int throws NullPointerException, and the
     * setter does not limit it to the listed codes.
     */
    private Integer busGrade;//1为城市合优，2为试运营合优，3为合运营合优,

    public void setBusGrade(Integer busGrade)
    {
        this.busGrade = busGrade;
    }

    public Integer getBusGrade()
    {
        return busGrade;
    }

    public void setUserNick(String userNick)
    {
        this.userNick = userNick;
    }

    public String getUserNick()
    {
        return userNick;
    }

    public long getShareId()
    {
        return shareId;
    }

    public void setShareId(long shareId)
    {
        this.shareId = shareId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public void setAvtor(String avtor)
    {
        this.avtor = avtor;
    }

    public String getNick()
    {
        return nick;
    }

    public String getAvtor()
    {
        return avtor;
    }

    public double getOneLevelBonus()
    {
        return oneLevelBonus;
    }

    public double getTwoLevelBonus()
    {
        return twoLevelBonus;
    }

    public int getShareBusinessCount()
    {
        return shareBusinessCount;
    }

    public int getShareUserCount()
    {
        return shareUserCount;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public String getOneLevelRemarks()
    {
        return oneLevelRemarks;
    }

    public String getTwoLevelRemarks()
    {
        return twoLevelRemarks;
    }

    public String getUserId()
    {
        return userId;
    }

    public int getStatus()
    {
        return status;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setOneLevelBonus(double oneLevelBonus)
    {
        this.oneLevelBonus = oneLevelBonus;
    }

    public void setOneLevelRemarks(String oneLevelRemarks)
    {
        this.oneLevelRemarks = oneLevelRemarks;
    }

    public void setShareBusinessCount(int shareBusinessCount)
    {
        this.shareBusinessCount = shareBusinessCount;
    }

    public void setShareUserCount(int shareUserCount)
    {
        this.shareUserCount = shareUserCount;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTwoLevelBonus(double twoLevelBonus)
    {
        this.twoLevelBonus = twoLevelBonus;
    }

    public void setTwoLevelRemarks(String twoLevelRemarks)
    {
        this.twoLevelRemarks = twoLevelRemarks;
    }
}
