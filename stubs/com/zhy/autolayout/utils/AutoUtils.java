/* Stand-in for com.zhy:autolayout (not served here): sizes given in design px (a 1080 x 1920 design)
 * are scaled to the screen, by its width (height for the *Height* methods). */
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_HEIGHT = 1920;

    public static int getPercentWidthSize(int val) {
        return (int) ((long) val * screenWidth() / DESIGN_WIDTH);
    }

    /** As getPercentWidthSize, rounded up. */
    public static int getPercentWidthSizeBigger(int val) {
        return roundUp((long) val * screenWidth(), DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int val) {
        return (int) ((long) val * screenHeight() / DESIGN_HEIGHT);
    }

    public static int getPercentHeightSizeBigger(int val) {
        return roundUp((long) val * screenHeight(), DESIGN_HEIGHT);
    }

    /**
     * Treats the view's current size, margins, padding and text size as design px and scales them
     * to the screen. Call it once per view (a second call scales again).
     */
    public static void auto(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = getPercentWidthSize(lp.width);
            if (lp.height > 0) lp.height = getPercentWidthSize(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(getPercentWidthSize(m.leftMargin), getPercentWidthSize(m.topMargin),
                        getPercentWidthSize(m.rightMargin), getPercentWidthSize(m.bottomMargin));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentWidthSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentWidthSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize((int) tv.getTextSize()));
        }
    }

    private static int roundUp(long val, int design) {
        return (int) ((val + design - 1) / design);
    }

    private static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
