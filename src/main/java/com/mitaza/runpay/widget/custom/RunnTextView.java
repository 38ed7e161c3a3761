/*
 * A text view that counts a number up over one second using a ValueAnimator. Each animation frame
 * rewrites the text with two decimals.
 */
package com.mitaza.runpay.widget.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 金额从 0 滚动到目标值的 TextView，显示两位小数
 */
public class RunnTextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    public RunnTextView(Context context) {
        super(context);
    }

    public RunnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunnTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoney(float money) {
        // Each call starts from 0 regardless of what is currently shown. A negative amount counts
        // downward from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, money);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation ->
                setText(String.format(Locale.CHINA, "%.2f", (float) animation.getAnimatedValue())));
        animator.start();
    }
}
