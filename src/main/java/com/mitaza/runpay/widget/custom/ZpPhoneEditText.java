/*
 * Formats phone numbers by attaching the card field's spacing watcher with block lengths {3, 4}.
 * The first block has three characters and every later block has four, so "13800138000" shows as
 * "138 0013 8000".
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：按 3-4-4 空格显示，如 "138 0013 8000"
 */
public class ZpPhoneEditText extends AppCompatEditText {

    public ZpPhoneEditText(Context context) {
        super(context);
        init();
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The 4 is reused for every block after the second, so a twelfth character starts a new
        // block.
        addTextChangedListener(new ZpCardEditText.SpaceTextWatcher(this, new int[]{3, 4}));
    }
}
