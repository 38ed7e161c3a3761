/*
 * Keeps a map draggable inside a NestedScrollView. For the length of a touch gesture it asks the
 * scroll view not to intercept, and it lets every event pass through to its child. setScrollView
 * must be called first, or touches behave like a plain FrameLayout.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * 放在滚动页面里的地图外壳：手指按在地图上时不让外层滚动，地图自己可以拖动
 */
public class MapContainer extends FrameLayout {

    private NestedScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                // Down and move events block interception, so the scroll view cannot take a
                // vertical drag away from the map mid-gesture. Up and cancel release the block for
                // the next gesture.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false keeps events flowing to the map child instead of this container.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming events that no child handled keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
