/* Stand-in for TUIKit (Tencent IM UI kit, not served here): a title bar of a back icon, a middle
 * title and a right icon. The back icon closes the hosting Activity. */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(48);
        int pad = dp(12);
        leftIcon = new ImageView(context);
        leftIcon.setPadding(pad, pad, pad, pad);
        leftIcon.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(leftIcon, new LayoutParams(size, size));
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightIcon = new ImageView(context);
        rightIcon.setPadding(pad, pad, pad, pad);
        addView(rightIcon, new LayoutParams(size, size));
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
