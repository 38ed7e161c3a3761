/*
 * Holds one sharing record for a user as a mutable bean whose accessors only read or write a
 * single private field. It matches ExtensionShopData field for field, except that it adds
 * userLevel and tag and lacks userNick and busGrade. Primitive fields read as 0 or 0.0 until set,
 * while userLevel and every String stay null.
 */
package com.mitaza.runpay.entity;

public class ExtensionUserData
{
    private long shareId;
    private String userId,nick,avtor,createTime,oneLevelRemarks,twoLevelRemarks;
    /**
     * status is kept as given, and values other than 0 and 1 are not rejected.
     */
    private int shareBusinessCount,shareUserCount,status;//推广商户数、推广人数、0-无二级 1-有二级
    private double oneLevelBonus,twoLevelBonus;//一级分享总收益、二级分享总收益
    /**
     * Boxed, so getUserLevel() returns null until set, and unboxing it to an int then throws
     * NullPointerException.
     */
    private Integer userLevel;//1大佬 2普通人
    /**
     * Set to 0 explicitly, the same as the int default, so an untagged record reads as a value
     * that matches none of the codes listed above setTag.
     */
    private int tag  = 0;
    public void setUserLevel(Integer userLevel)
    {
        this.userLevel = userLevel;
    }

    public Integer getUserLevel()
    {
        return userLevel;
    }
    //1,推广任务发起人 2.推广者 3.推广提成收益人

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    public int getTag()
    {
        return tag;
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
