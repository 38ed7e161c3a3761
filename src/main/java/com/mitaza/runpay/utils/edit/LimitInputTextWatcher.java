/*
 * After each edit of the bound EditText, strips every character outside ASCII letters, digits and
 * the common CJK ideograph range, then moves the cursor to the end.
 */
package com.mitaza.runpay.utils.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 只允许输入中文、英文字母和数字，其他字符在输入后被去掉
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * This negated class matches any character that is not a-z, A-Z, 0-9 or U+4E00–U+9FA5; for
     * example, "跑步 a1!" becomes "跑步a1".
     */
    private static final String REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5]";

    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(REGEX, "");
        if (!str.equals(inputStr)) {
            // setText 会再次进入本方法，此时已没有非法字符
            editText.setText(inputStr);
            // Puts the cursor at the end of the cleaned text, even if the removed character was
            // typed in the middle.
            editText.setSelection(inputStr.length());
        }
    }
}
