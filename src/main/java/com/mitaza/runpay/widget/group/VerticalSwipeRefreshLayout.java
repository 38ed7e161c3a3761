/*
 * Lets a pull-down refresh start only for mostly vertical drags. On DOWN it records the start
 * point. On each MOVE it calls a drag horizontal once the X distance is beyond the touch slop and
 * larger than the Y distance. From then on the rest of that gesture is never intercepted, so a
 * child that scrolls sideways keeps it. The flag is reset on DOWN, UP and CANCEL.
 */
package com.mitaza.runpay.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 只响应竖向下拉的 SwipeRefreshLayout：横向拖动（轮播图、ViewPager）交给子 View
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels a finger must travel before it counts as a drag, scaled for the device by
     * ViewConfiguration.
     */
    private final int mTouchSlop;
    private float startX;
    private float startY;
    //本次手势是否已判定为横向拖动
    private boolean mIsHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mIsHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal, the gesture stays horizontal even if it later turns vertical.
                if (mIsHorizontalDrag) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // With a slop of 24, dx 30 and dy 10 mark the drag horizontal; dx 30 and dy 40
                // fall through to the refresh layout.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalDrag = false;
                break;
        }
        // DOWN also reaches the superclass, so it records its own starting point for a later
        // vertical pull.
        return super.onInterceptTouchEvent(ev);
    }
}
