/*
 * Holds one nearby run listing as plain strings: the trip id, the poster's age, sex, nickname and
 * avatar, the start and end points, distance, income, rating, head count and start time. Each
 * field has a bare getter and setter with no parsing or checks, so a field that was never set
 * reads as null.
 */
package com.mitaza.runpay.ui.yuepao.data;

public class NearPlayData {

    private String id; //行程id
    private String age;//年龄
    private String sex; //性别
    private String nick; //昵称
    private String avtor;//用户头像
    private String destination; //终点
    private String origin; //起点
    /**
     * Distance, income, score and user count are kept as text, so any sum, comparison or sort
     * needs the caller to parse them first and to handle values that are not numbers.
     */
    private String runDistance; //跑步距离
    private String runIncome;// 跑步收益
    private String score;// 评分
    private String userCount; //人数
    /**
     * Stored exactly as given; no time format is enforced, so whoever reads it decides how to
     * parse it.
     */
    private String startTime;//开始时间

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRunDistance(String runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunIncome(String runIncome) {
        this.runIncome = runIncome;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getNick() {
        return nick;
    }

    public String getAvtor() {
        return avtor;
    }

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public String getRunIncome() {
        return runIncome;
    }

    public String getScore() {
        return score;
    }

    public String getUserCount() {
        return userCount;
    }
}
