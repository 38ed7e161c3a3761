/*
 * Blocks finger swiping between pages while noScroll is true, which is the default. Both touch
 * hooks return false without calling the superclass, so the pager neither drags nor steals touches
 * from its children. setCurrentItem does not go through these hooks, so code can still change
 * pages.
 */
package com.mitaza.runpay.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手指左右滑动的 ViewPager，默认禁止；setCurrentItem 切页不受影响
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 禁止滑动，false 可以滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits: while noScroll is true the superclass never sees the event, so no
        // drag state builds up.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps every gesture with the child views, so their taps and scrolls
        // still work.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
