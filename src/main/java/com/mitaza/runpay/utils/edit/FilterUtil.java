/*
 * Hands out a new emoji-blocking InputFilter on each call, so each text field gets its own
 * instance.
 */
package com.mitaza.runpay.utils.edit;

import android.text.InputFilter;

/**
 * 输入过滤器
 */
public class FilterUtil {

    /**
     * 禁止输入表情（见 EmojiFilter）
     */
    public static InputFilter getInputFilterProhibitEmoji() {
        return new EmojiFilter();
    }
}
