/*
 * Builds the list of clip names in the List<String> form that VoiceSpeaker.speak takes, from up to
 * three parts set through chained setters that each return the same object.
 */
package com.mitaza.runpay.utils.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音模板：按 前缀、数字、后缀 的顺序拼出要播放的语音名，没设置的部分跳过
 */
public class VoiceTemplate {

    private String prefix;
    private String numString;
    private String suffix;

    public VoiceTemplate prefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public VoiceTemplate numString(String numString) {
        this.numString = numString;
        return this;
    }

    public VoiceTemplate suffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * 例如 prefix("run_talk_wm")、numString("5_wm")、suffix("run_km_wm") 得到这三个名字
     */
    public List<String> gen() {
        // Returns a new list on each call, always in prefix, number, suffix order. With no parts
        // set the list is empty, and setting a part twice keeps only the last value.
        List<String> names = new ArrayList<>();
        if (prefix != null) {
            names.add(prefix);
        }
        if (numString != null) {
            names.add(numString);
        }
        if (suffix != null) {
            names.add(suffix);
        }
        return names;
    }
}
