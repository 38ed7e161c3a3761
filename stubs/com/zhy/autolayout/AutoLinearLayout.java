/* Stand-in for com.zhy:autolayout (not served here): a LinearLayout whose children's px sizes,
 * margins, padding and text sizes (from XML) are scaled to the screen width (1080 px design). */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Before each measure pass, scales every child whose XML layout params carry auto-layout info,
 * then lays out as a plain LinearLayout; this stub has only the XML constructor, unlike the
 * library, which also takes a Context alone.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                AutoLayoutInfo info = ((LayoutParams) child.getLayoutParams()).autoLayoutInfo;
                if (info != null) info.fillAttrs(child);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            autoLayoutInfo = AutoLayoutInfo.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
