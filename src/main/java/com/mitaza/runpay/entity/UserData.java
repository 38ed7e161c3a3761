/*
 * Holds a user's profile: identity and login ids, nickname, avatar, contact and location text,
 * body measurements, verification state and level values. Every accessor only stores or returns
 * its field, with no validation. weight is the only field with two setters, one for int input and
 * one for double input.
 */
package com.mitaza.runpay.entity;

public class UserData {
    private String address;
    /**
     * Primitive ints default to 0, so an unset audit or confirmation status cannot be told apart
     * from a stored 0.
     */
    private int auditStatus,//审核状态
            confirmStatus;//认证状态
    private String avtor;//头像
    /**
     * The ID-card image fields and idcardNumber are plain strings with no masking or format check
     * in this class.
     */
    private String backIdcardUrl,//身份证反面照
            birthday,
            channel;//注册渠道
    private String city;//所在城市
    private String createDate;//创建日期
    private String frontIdcardUrl,//身份证正面图片
            idcardNumber,//身份证号
            nick;//昵称
    /**
     * Because this field's name begins with get, its accessors are named getGetRegisterMoney and
     * setGetRegisterMoney. height is also a primitive int and reads 0 when unset.
     */
    private int getRegisterMoney,//是否领取注册红包
            height;//身体数值
    private String personalSignature,//个性签名
            phone,//手机号码
            province,//所在省份
            qqOpenId;//qq第三方登陆id
    private String realName,//真实姓名
            reason;//审核不通过原因
    /**
     * Boxed, so sex may be null when unset, unlike the int fields above; realSex below is a
     * separate field, and no code ties the two together.
     */
    private Integer sex;//性别
    private String updateDate;//修改日期
    /**
     * userDetailId and userId are separate strings; nothing here links or checks them against each
     * other.
     */
    private String userDetailId,//用户详情id
            userId;//用户id
    /**
     * Held as a double; setWeight(int) widens its argument, so setWeight(60) stores 60.0.
     */
    private double weight;//体重
    private String wxOpenId,//微信授权id
            inviteCode;//邀请码
    /**
     * level is a primitive int that defaults to 0, while userLevel is a nullable Integer; the
     * class keeps them independent, and setting one never changes the other.
     */
    private int level;
    private Integer realSex;//实际性别
    private String hobbyTag,//兴趣爱好
            job;//职位
    private Integer userLevel;//用户等级

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public Integer getRealSex() {
        return realSex;
    }

    public String getHobbyTag() {
        return hobbyTag;
    }

    public String getJob() {
        return job;
    }

    public void setHobbyTag(String hobbyTag) {
        this.hobbyTag = hobbyTag;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setRealSex(Integer realSex) {
        this.realSex = realSex;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public int getGetRegisterMoney() {
        return getRegisterMoney;
    }

    public int getHeight() {
        return height;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getLevel() {
        return level;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUserDetailId() {
        return userDetailId;
    }

    public String getUserId() {
        return userId;
    }

    public double getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getAvtor() {
        return avtor;
    }

    public String getBackIdcardUrl() {
        return backIdcardUrl;
    }

    public String getCity() {
        return city;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFrontIdcardUrl() {
        return frontIdcardUrl;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public String getNick() {
        return nick;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getRealName() {
        return realName;
    }

    public String getReason() {
        return reason;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Accepts fractional weights; a call with an int argument picks the int overload further down
     * instead, which stores the same value widened to double.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public void setBackIdcardUrl(String backIdcardUrl) {
        this.backIdcardUrl = backIdcardUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFrontIdcardUrl(String frontIdcardUrl) {
        this.frontIdcardUrl = frontIdcardUrl;
    }

    public void setGetRegisterMoney(int getRegisterMoney) {
        this.getRegisterMoney = getRegisterMoney;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserDetailId(String userDetailId) {
        this.userDetailId = userDetailId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Overload for int input; the int widens to double on assignment, so 72 becomes 72.0, and both
     * setters leave weight in the same form.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
