/*
 * Carries one nearby user for display as plain strings: user and trip ids, distance, age, phone,
 * nickname, avatar, signature, rating, avatar check state, online time and sex. Each accessor only
 * reads or writes its own field with no validation, so an unset field reads as null and numeric
 * values stay as text for the caller to parse.
 */
package com.mitaza.runpay.ui.yuepao.data;

public class NearUserData {

    private String userId; //用户id
    /**
     * A trip id kept separate from userId; the two are independent strings, and nothing here
     * checks that either matches a stored record.
     */
    private String travelRelId; //行程id
    private String distance; //距离
    private String age; //年龄
    private String phone;//电话
    private String nick; //昵称
    private String avtor;//用户头像
    private String personalSignature; //个性签名
    private String score;// 评分
    /**
     * Kept as a string rather than a boolean, so whatever value marks a checked avatar is decided
     * by the code that reads it.
     */
    private String avtorAuthenticity; // 头像认证
    private String onlineTime; //在线时间
    /**
     * Free text like the other fields; no set of allowed values is enforced.
     */
    private String sex;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getTravelRelId() {
        return travelRelId;
    }

    public void setTravelRelId(String travelRelId) {
        this.travelRelId = travelRelId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvtorAuthenticity(String avtorAuthenticity) {
        this.avtorAuthenticity = avtorAuthenticity;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }


    public String getDistance() {
        return distance;
    }

    public String getAvtor() {
        return avtor;
    }

    public String getNick() {
        return nick;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getAge() {
        return age;
    }

    public String getAvtorAuthenticity() {
        return avtorAuthenticity;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getSex() {
        return sex;
    }
}
