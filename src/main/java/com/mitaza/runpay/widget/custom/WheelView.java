/*
 * A ScrollView holding one vertical LinearLayout of text rows. setItems pads the list with blank
 * rows, measures one row, and sizes the wheel to three rows. Every scroll recolours the middle
 * row. After the finger lifts, a polling Runnable waits for scrolling to stop, snaps to the
 * nearest row, and reports selectedIndex together with items.get(selectedIndex) to the listener.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitaza.runpay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一次显示 3 行，中间一行为选中项。
 * 上下各补 OFFSET 个空行，所以回调里的 selectedIndex 从 OFFSET（即 1）开始：第一项为 1
 */
public class WheelView extends ScrollView {

    /**
     * Number of blank rows added above and below the real items.
     */
    public static final int OFFSET = 1;
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;

    /**
     * 滚动停下后回调选中项
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * An index into items, which includes the blank padding. The real item k, counted from 0, is
     * at k + OFFSET.
     */
    private int selectedIndex = OFFSET;
    /**
     * Pixel height of one row. It stays 0 until the first setItems, and several methods return
     * early while it is 0.
     */
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    //手指抬起后检查滚动是否已经停下
    private final Runnable scrollerTask = new Runnable() {
        // Scroll offset from the previous check. It is reset to -1 once scrolling stops, ready for
        // the next release.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Still moving, so check again 50ms later. Scrolling counts as stopped only when two
            // checks match.
            if (lastY != y) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0) {
                return;
            }
            // For example, with itemHeight 60 and y 130: divided is 2 and the remainder of 10 is
            // under half, so the wheel snaps up to 120 and selectedIndex becomes 3. With y 100,
            // the remainder of 40 is over half, so it snaps down to 120 and the index is also 3.
            int remainder = y % itemHeight;
            int divided = y / itemHeight;
            if (remainder == 0) {
                // The selectedIndex formula reports the row that sits in the middle at this
                // offset.
                selectedIndex = divided + OFFSET;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                // The callback fires at once with the target row, before the smooth scroll ends.
                // That smooth scroll does not post scrollerTask again, since only ACTION_UP posts
                // it.
                smoothScrollTo(0, y - remainder + itemHeight);
                selectedIndex = divided + OFFSET + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, y - remainder);
                selectedIndex = divided + OFFSET;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * 换一组选项，回到第一项
     */
    public void setItems(List<String> list) {
        items.clear();
        // Blank rows let the first and last real items reach the middle row. For example, 3 items
        // become 5 rows.
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        // Old rows are discarded and rebuilt, one TextView per entry.
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // The row height is measured once from a blank row and reused by later calls.
        // getLayoutParams must already exist here, as it does when the view is inflated from XML.
        if (itemHeight == 0) {
            TextView measure = createView("");
            measure.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = measure.getMeasuredHeight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            // For example, a 60px row makes the wheel 180px tall, showing three rows.
            lp.height = itemHeight * DISPLAY_COUNT;
            setLayoutParams(lp);
        }
        selectedIndex = OFFSET;
        // Resets to the top, so the middle row holds the first real item. The explicit
        // refreshItemView call is needed because scrollTo to the current offset does not trigger
        // onScrollChanged.
        scrollTo(0, 0);
        refreshItemView(0);
    }

    /**
     * 选中第 position 项（从 0 开始），不回调
     */
    public void setSeletion(int position) {
        // For example, position 2 gives selectedIndex 3 and a scroll to 2 × itemHeight.
        selectedIndex = position + OFFSET;
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        // Each row fills the width and takes its own height, with 12dp of padding on every side.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    //中间一行橙色，其余灰色
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // y is the offset of the top row, so the middle row is y / itemHeight + OFFSET, rounded up
        // past half a row. For example, with itemHeight 60 and y 95, the result is 1 + 1, plus 1,
        // which is 3. This is the same rounding scrollerTask uses.
        int position = y / itemHeight + OFFSET;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_FF6010 : R.color.color_999999));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolours on every scroll step, including flings and smooth scrolls.
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Removing any pending check first keeps only one polling chain alive per release. The
            // fling continues after ACTION_UP, and the polling waits for it to stop.
            removeCallbacks(scrollerTask);
            post(scrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null) {
            // selectedIndex already includes the padding, so this returns a real item. For
            // example, index 1 is the first real item.
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
