/*
 * Turns the typed text into blocks separated by single spaces while the user types, four
 * characters per block. Each constructor attaches one SpaceTextWatcher. After every edit, the
 * watcher strips all spaces, rebuilds the spaced text and puts the caret back after the same count
 * of non-space characters. getCardText gives callers the text with the spaces removed.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 卡号输入框：每 4 位数字空一格显示，如 "1000 1134 5678 9012"
 */
public class ZpCardEditText extends AppCompatEditText {

    public ZpCardEditText(Context context) {
        super(context);
        init();
    }

    public ZpCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZpCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A one-element array means every block uses that length, because the watcher reuses the
        // last entry once the array runs out.
        addTextChangedListener(new SpaceTextWatcher(this, new int[]{4}));
    }

    /**
     * 去掉空格后的卡号
     */
    public String getCardText() {
        // Strips every space, so "1000 1134" becomes "10001134"; any other character the field
        // holds is kept.
        return getText().toString().replace(" ", "");
    }

    /**
     * 按分组长度插空格（分组用完后一直沿用最后一组的长度），光标保持在原来那个数字之后
     */
    static class SpaceTextWatcher implements TextWatcher {
        private final AppCompatEditText editText;
        private final int[] groups;
        /**
         * Set while the watcher writes its own output: s.replace fires afterTextChanged again, and
         * without this flag the watcher would re-enter itself.
         */
        private boolean formatting;

        SpaceTextWatcher(AppCompatEditText editText, int[] groups) {
            this.editText = editText;
            this.groups = groups;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            String text = s.toString();
            int selection = editText.getSelectionEnd();
            // 光标前的数字个数，格式化后把光标放回第 digitsBefore 个数字之后
            int digitsBefore = text.substring(0, Math.min(selection, text.length())).replace(" ", "").length();
            // Only spaces are removed, so letters or other characters are grouped the same as
            // digits.
            String digits = text.replace(" ", "");
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (int i = 0; index < digits.length(); i++) {
                // Picks the block length by index and clamps to the last entry; with {3, 4}, block
                // 0 is 3 and blocks 1, 2 and on are 4, so "13800138000" builds "138", "0013",
                // "8000".
                int end = Math.min(index + groups[Math.min(i, groups.length - 1)], digits.length());
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(digits, index, end);
                index = end;
            }
            String formatted = sb.toString();
            // Leaves already-formatted text alone, so the caret is not moved and the nested call
            // triggered by s.replace ends here as well.
            if (formatted.equals(text)) {
                return;
            }
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int cursor = 0;
            int counted = 0;
            // Walks the formatted text until digitsBefore non-space characters are passed; typing
            // "10001" with the caret at 5 gives digitsBefore 5, and on "1000 1" the walk passes
            // index 4 (a space) and stops at 6, after the new "1".
            while (cursor < formatted.length() && counted < digitsBefore) {
                if (formatted.charAt(cursor) != ' ') {
                    counted++;
                }
                cursor++;
            }
            editText.setSelection(cursor);
        }
    }
}
