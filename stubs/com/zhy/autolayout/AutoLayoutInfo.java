/* Stand-in for com.zhy:autolayout (not served here): the px-valued attributes of a child of an
 * Auto* layout, read when it is inflated and scaled (by screen width) before its first measure. */
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;

public class AutoLayoutInfo {

    private static final int WIDTH = 0, HEIGHT = 1, MARGIN = 2, MARGIN_LEFT = 3, MARGIN_TOP = 4, MARGIN_RIGHT = 5,
            MARGIN_BOTTOM = 6, PADDING = 7, PADDING_LEFT = 8, PADDING_TOP = 9, PADDING_RIGHT = 10,
            PADDING_BOTTOM = 11, TEXT_SIZE = 12;
    private static final int[] ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.textSize};
    /** obtainStyledAttributes wants the ids in ascending order. */
    private static final int[] SORTED = ATTRS.clone();
    private static final int NONE = Integer.MIN_VALUE;

    static {
        Arrays.sort(SORTED);
    }

    private final int[] px = new int[ATTRS.length];
    private boolean applied;

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray a = context.obtainStyledAttributes(attrs, SORTED);
        for (int i = 0; i < ATTRS.length; i++) {
            int index = Arrays.binarySearch(SORTED, ATTRS[i]);
            TypedValue v = a.peekValue(index);
            boolean isPx = v != null && v.type == TypedValue.TYPE_DIMENSION
                    && v.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX;
            info.px[i] = isPx ? a.getDimensionPixelOffset(index, 0) : NONE;
        }
        a.recycle();
        return info;
    }

    /** Scales the px attributes onto the view; done once. */
    public void fillAttrs(View view) {
        if (applied) return;
        applied = true;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (px[WIDTH] != NONE) lp.width = scale(px[WIDTH]);
        if (px[HEIGHT] != NONE) lp.height = scale(px[HEIGHT]);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.setMargins(pick(MARGIN_LEFT, MARGIN, m.leftMargin), pick(MARGIN_TOP, MARGIN, m.topMargin),
                    pick(MARGIN_RIGHT, MARGIN, m.rightMargin), pick(MARGIN_BOTTOM, MARGIN, m.bottomMargin));
        }
        view.setPadding(pick(PADDING_LEFT, PADDING, view.getPaddingLeft()), pick(PADDING_TOP, PADDING, view.getPaddingTop()),
                pick(PADDING_RIGHT, PADDING, view.getPaddingRight()), pick(PADDING_BOTTOM, PADDING, view.getPaddingBottom()));
        if (px[TEXT_SIZE] != NONE && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(px[TEXT_SIZE]));
        }
    }

    private int pick(int side, int all, int current) {
        if (px[side] != NONE) return scale(px[side]);
        if (px[all] != NONE) return scale(px[all]);
        return current;
    }

    /** A px line stays at least 1 px wide. */
    private static int scale(int designPx) {
        // Heights, vertical margins and vertical padding are scaled by screen width here like
        // every other value; the library scales these height-type attributes by screen height
        // unless told otherwise.
        int size = AutoUtils.getPercentWidthSize(designPx);
        return designPx > 0 && size == 0 ? 1 : size;
    }
}
