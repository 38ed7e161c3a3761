/*
 * Mutable holder for one run: the LocationSaveData track, task and sport identifiers, step count,
 * elapsed time, kilometres, display strings for speed and energy, and GPS accuracy values. Every
 * setter stores its value as given, with no checks.
 */
package com.mitaza.runpay.ui.runplay.data;

import java.util.List;

public class RunData {

    /**
     * Starts true, so a new instance reads as running until setRun(false) is called.
     */
    private boolean isRun = true;
    //地图坐标集合
    private List<LocationSaveData> latLngList;

    //任务信息
    private String taskId = "";
    /**
     * A primitive int defaulting to 0; passing a null Integer to setTaskTypeId throws
     * NullPointerException on unboxing.
     */
    private int taskTypeId = 0;
    /**
     * The String identifiers default to "" rather than null, so callers can read them before any
     * setter runs.
     */
    private String taskRecordId = "";

    //运动信息
    private String sportId = "";
    private String runType = "";

    //步数
    private long stepCount = 0;
    //时间
    private long runTimeCount = 0;
    //公里数
    private double kilometre = 0;
    //速度
    private String speed = "";
    //卡路里
    private String energy = "";
    //GPS状态
    private int GpsAccuracyStatus = 0;

    /**
     * accuracy and GpsAccuracyStatus are separate fields; setting one never changes the other.
     */
    private float accuracy = 0;

    private long date = 0;

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskRecordId(String taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isRun() {
        return isRun;
    }

    public double getKilometre() {
        return kilometre;
    }

    public List<LocationSaveData> getLatLngList() {
        return latLngList;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getRunTimeCount() {
        return runTimeCount;
    }

    public long getStepCount() {
        return stepCount;
    }

    public String getEnergy() {
        return energy;
    }

    public String getRunType() {
        return runType;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSportId() {
        return sportId;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setKilometre(double kilometre) {
        this.kilometre = kilometre;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through getLatLngList; the
     * field is null until this is called.
     */
    public void setLatLngList(List<LocationSaveData> latLngList) {
        this.latLngList = latLngList;
    }

    public void setRun(boolean run) {
        isRun = run;
    }

    public void setRunTimeCount(long runTimeCount) {
        this.runTimeCount = runTimeCount;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setStepCount(long stepCount) {
        this.stepCount = stepCount;
    }

    public int getGpsAccuracyStatus() {
        return GpsAccuracyStatus;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment writes the
     * field without this.
     */
    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        GpsAccuracyStatus = gpsAccuracyStatus;
    }
}
