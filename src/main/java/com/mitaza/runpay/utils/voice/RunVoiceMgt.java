/*
 * Turns run or walk events into voice file names and hands each name to the shared VoiceSpeaker.
 * Every method builds a fresh VoiceTemplate and fills its prefix; for counts it also fills the
 * number and suffix parts. It then calls speak with gen(). Callers pass one of the RUN_TYPE
 * constants and one of the SEX_TYPE constants. The underscores in those constants keep the joined
 * parts separated, as in run_pause_m.
 */
package com.mitaza.runpay.utils.voice;

import com.mitaza.runpay.utils.audio.VoiceSpeaker;
import com.mitaza.runpay.utils.audio.VoiceTemplate;

/**
 * 跑步/步行语音播报
 * 语音名由运动类型前缀、播报内容与声音类型后缀拼接而成
 */

public class RunVoiceMgt {
    //NOTE: 语音编码规则
    public static final String RUN_TYPE_RUN = "run_";
    public static final String RUN_TYPE_WALK = "walk_";
    public static final String SEX_TYPE_WM = "_wm";
    public static final String SEX_TYPE_M = "_m";

    /**
     * @param mode 0 为开始语音，1～3 播报对应数字
     * @param runType 运动类型 run，walk
     * @param sexType wm，m
     */
    public static void startRun(int mode, String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        // Example: mode 0 with run_ and _wm gives run_start_wm, while mode 2 with _m gives 2_m,
        // since the countdown digits carry no run type. Any other mode sets no prefix, yet speak
        // is still called with the template's output.
        switch (mode) {
            case 0:
                temp.prefix(runType + "start" + sexType);
                break;
            case 1:
                temp.prefix("1"+sexType);
                break;
            case 2:
                temp.prefix("2"+sexType);
                break;
            case 3:
                temp.prefix("3"+sexType);
                break;
        }
        VoiceSpeaker.getInstance().speak(temp.gen());
    }
    /**
     * No runType here: the name is "firstTask_finish" plus sexType.
     */
    public static void firstTask(String sexType) {
            VoiceTemplate temp = new VoiceTemplate();
            temp.prefix("firstTask_finish" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }

    public static void pause(String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        temp.prefix(runType + "pause" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }

    public static void restart(String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        temp.prefix(runType + "restart" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }


    public static void end(String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        temp.prefix(runType + "end" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }

    public static void abnormal(String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        temp.prefix(runType + "abnormal" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }
    public static void endfail(String runType, String sexType) {
        VoiceTemplate temp = new VoiceTemplate();
        // The inner underscore is part of the name: walk_ and _m yield walk_end_fail_m.
        temp.prefix(runType + "end_fail" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }

    //提示公里数
    public static void countKM(int km, String runType, String sexType) {

        VoiceTemplate temp = new VoiceTemplate();
        // With km 5, walk_ and _m, the prefix is walk_talk_m, the number part 5_m and the suffix
        // walk_km_m. The number is used as given, with no range check.
        temp.prefix(runType+"talk" + sexType);
        temp.numString(km+ sexType);
        temp.suffix(runType +"km" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }

    //提示步数
    public static void countStep(int step, String runType, String sexType) {
       // Step is a count of thousands: only 1 to 10, 20 and 30 map to a spoken number. Any other
       // value leaves 0, and the method returns without speaking.
       String stepString="0";
        switch (step) {
            case 1:
                stepString = "1000";
                break;
            case 2:
                stepString = "2000";
                break;
            case 3:
                stepString = "3000";
                break;
            case 4:
                stepString = "4000";
                break;
            case 5:
                stepString ="5000";
                break;
            case 6:
                stepString ="6000";
                break;
            case 7:
                stepString = "7000";
                break;
            case 8:
                stepString = "8000";
                break;
            case 9:
                stepString = "9000";
                break;
            case 10:
                stepString = "10000";
                break;
            case 20:
                stepString = "20000";
                break;
            case 30:
                stepString = "30000";
                break;
        }
        if ("0".equals(stepString)) {
            return;
        }
        VoiceTemplate temp = new VoiceTemplate();
        // With step 3, run_ and _wm, this yields prefix run_talk_wm, number 3000_wm and suffix
        // run_step_wm.
        temp.prefix(runType+"talk" + sexType);
        temp.numString(stepString+ sexType);
        temp.suffix(runType + "step" + sexType);
        VoiceSpeaker.getInstance().speak(temp.gen());
    }
}
