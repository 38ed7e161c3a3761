/*
 * Holds the most recent device readings in static fields shared across the whole process; init()
 * sets all eight back to zero.
 */
package com.mitaza.runpay.ui.device.step.model;

/**
 * 本地最新有效数据
 **/
public class StepSaveData {
    public static long calory ;//卡路里
    public static double distance ;//距离
    public static long stepCount ;//步数
    public static double temperature;//体温
    //血压
    public static long bp_h ;
    public static long bp_l ;
    public static long hrp ;//心率
    public static long sleepTime ;//睡眠

    /**
     * Zeroes every field, so a reader sees 0 until new readings are stored.
     */
    public static void init(){
        StepSaveData.calory = 0L;
        StepSaveData.distance = 0;
        StepSaveData.stepCount = 0L;
        StepSaveData.temperature = 0;
        //血压
        StepSaveData.bp_h = 0L;
        StepSaveData.bp_l = 0L;
        StepSaveData.hrp = 0L;//心率
        StepSaveData.sleepTime = 0L;//睡眠
    }

}
