/*
 * An InputFilter that removes from inserted text every char that getIsEmoji flags and keeps the
 * rest in order. getIsEmoji judges one UTF-16 char at a time and flags anything outside its list
 * of allowed ranges. The surrogate values lie in a gap between those ranges, so both halves of any
 * supplementary character are flagged. filter then drops the high surrogate and its low surrogate
 * together.
 */
package com.mitaza.runpay.utils.edit;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class EmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            if (!getIsEmoji(codePoint)) {
                buffer.append(codePoint);
            } else {
                // 跳过表情后面的一个字符（代理对的低位）
                if (Character.isHighSurrogate(codePoint) && i + 1 < end
                        && Character.isLowSurrogate(source.charAt(i + 1))) {
                    i++;
                }
                continue;
            }
        }
        // Spanned input keeps its styling. Spans are copied onto the new SpannableString from the
        // source range that begins at start and has the filtered text's length.
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(buffer);
            TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
            return sp;
        } else {
            return buffer;
        }
    }

    /**
     * 是否是Emoji表情
     * @param codePoint
     * @return
     */
    public boolean getIsEmoji(char codePoint) {
        // Returns the negation of the allowed-range test. The list stops at 0xD7FF and resumes at
        // 0xE000, so every surrogate counts as emoji. Gaps such as 0xFE0F, between 0xFE0E and
        // 0xFE10, are flagged too.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0x29)) ||
                ((codePoint >= 0x2A) && (codePoint <= 0x3A)) ||
                ((codePoint >= 0x40) && (codePoint <= 0xA8)) ||
                ((codePoint >= 0xAF) && (codePoint <= 0x203B)) ||
                ((codePoint >= 0x203D) && (codePoint <= 0x2048)) ||
                ((codePoint >= 0x2050) && (codePoint <= 0x20E2)) ||
                ((codePoint >= 0x20E4) && (codePoint <= 0x2100)) ||
                ((codePoint >= 0x21AF) && (codePoint <= 0x2300)) ||
                ((codePoint >= 0x23FF) && (codePoint <= 0x24C1)) ||
                ((codePoint >= 0x24C3) && (codePoint <= 0x2500)) ||
                ((codePoint >= 0x2800) && (codePoint <= 0x2933)) ||
                ((codePoint >= 0x2936) && (codePoint <= 0x2AFF)) ||
                ((codePoint >= 0x2C00) && (codePoint <= 0x3029)) ||
                ((codePoint >= 0x3031) && (codePoint <= 0x303C)) ||
                ((codePoint >= 0x303E) && (codePoint <= 0x3296)) ||
                ((codePoint >= 0x32A0) && (codePoint <= 0xD7FF)) ||

                ((codePoint >= 0xE000) && (codePoint <= 0xFE0E)) ||

                ((codePoint >= 0xFE10) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
