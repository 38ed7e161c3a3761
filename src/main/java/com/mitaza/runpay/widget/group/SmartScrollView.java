/*
 * Forwards each scroll change to one listener as the new Y position, then reports reaching the top
 * or bottom. Every check runs inside onScrollChanged, so nothing is reported until the content
 * actually scrolls.
 */
package com.mitaza.runpay.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能回报滚动位置、到顶、到底的 ScrollView
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public interface ISmartScrollChangedListener {
        //滑动到底部
        void onScrolledToBottom();

        //滑动到顶部
        void onScrolledToTop();

        //滚动到的纵向位置
        void onScrolled(int scrollY);
    }

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSmartScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the normal ScrollView behaviour runs.
        if (mSmartScrollChangedListener == null) {
            return;
        }
        // Fires on every change, before any top or bottom callback.
        mSmartScrollChangedListener.onScrolled(t);
        // Top and bottom are exclusive; at t == 0 only onScrolledToTop fires, even if the content
        // is no taller than the view.
        if (t == 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Bottom means the visible bottom edge reached the child's height; with a view of 800
            // and a child of 2000 that is any t at or above 1200, and it fires again on each
            // change while there.
            if (t + getHeight() >= child.getHeight()) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
    }
}
