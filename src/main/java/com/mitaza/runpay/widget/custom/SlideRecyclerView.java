/*
 * Adds swipe-to-reveal menus to list rows. onInterceptTouchEvent records the touched row and its
 * menu width, and claims the gesture once it turns horizontal. onTouchEvent then drags that row's
 * scrollX between 0 and the menu width, and on release starts a Scroller. computeScroll applies
 * the Scroller's positions frame by frame. mFlingView is shared across all three methods and is
 * replaced on every down event.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项左滑露出菜单（如删除）的 RecyclerView。
 * 列表项的根布局为横向 ViewGroup：第一个子 View 为内容（宽度铺满），最后一个子 View 为菜单（固定宽度，放在屏幕右侧外面）。
 * 左滑超过菜单一半或快速左滑时展开，否则收回；同一时间只展开一项，点其他地方或开始滚动时收回
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Measured in pixels per second, because velocities are computed with units of 1000.
     */
    private static final int SNAP_VELOCITY = 600;

    /**
     * The system distance a finger must move before it counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Animates the settle after release; computeScroll applies its positions to mFlingView.
     */
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    //正在拖动或已展开的列表项
    private ViewGroup mFlingView;
    /**
     * Width of the touched row's last child. It is 0 when the row has fewer than two children,
     * which disables sliding for that row.
     */
    private int mMenuViewWidth;
    /**
     * Touch-down position, used to decide whether the gesture is horizontal.
     */
    private int mFirstX, mFirstY;
    /**
     * Previous x, so each move scrolls by its own delta only.
     */
    private int mLastX;
    /**
     * Set once a gesture is claimed as a slide. It routes onTouchEvent to the slide branch until
     * up or cancel.
     */
    private boolean mIsSlide;
    private final Rect mTouchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Every event is fed to the tracker here. Once the gesture is claimed, onTouchEvent keeps
        // feeding it.
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle animation before the new gesture starts.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                ViewGroup touched = findItemAt(x, y);
                if (mFlingView != null && mFlingView != touched && mFlingView.getScrollX() != 0) {
                    // 按在别的项上，先收回已展开的那一项
                    closeMenu();
                }
                // This is null when the touch lands on no visible ViewGroup child, so nothing can
                // slide.
                mFlingView = touched;
                mMenuViewWidth = 0;
                if (mFlingView != null && mFlingView.getChildCount() >= 2) {
                    mMenuViewWidth = mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second, which can be compared with SNAP_VELOCITY.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = Math.abs(mVelocityTracker.getXVelocity());
                float yVelocity = Math.abs(mVelocityTracker.getYVelocity());
                // Horizontal means the finger moved at least the touch slop in x and more in x
                // than in y. For example, with a slop of 8, dx 12 and dy 5 counts, but dx 12 and
                // dy 15 does not.
                boolean isHorizontal = Math.abs(x - mFirstX) >= mTouchSlop && Math.abs(x - mFirstX) > Math.abs(y - mFirstY);
                // A fast flick that is mostly horizontal is claimed even before the slop is
                // reached.
                if (mMenuViewWidth > 0 && (isHorizontal || (xVelocity > SNAP_VELOCITY && xVelocity > yVelocity))) {
                    mIsSlide = true;
                    // Returning true takes the rest of the gesture from the child and sends it to
                    // onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This gesture ended without becoming a slide, so the tracker is released here.
                releaseVelocity();
                break;
        }
        // Otherwise RecyclerView decides for itself, for example to start a vertical scroll.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // In slide mode every event is consumed here, so the list does not scroll.
        if (mIsSlide && mFlingView != null) {
            int x = (int) e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left gives a positive dx, which raises scrollX and reveals
                    // the menu. The result is clamped to between 0 and the menu width. For
                    // example, with width 200, scrollX 150 and dx 80, the new value is 200.
                    int dx = mLastX - x;
                    int scrollX = Math.max(0, Math.min(mMenuViewWidth, mFlingView.getScrollX() + dx));
                    mFlingView.scrollTo(scrollX, 0);
                    mLastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = mVelocityTracker.getXVelocity();
                    int current = mFlingView.getScrollX();
                    boolean open;
                    // A fast fling decides by direction, opening only when moving left. Otherwise
                    // the position decides: with a 200px menu, a row released at 100 opens and one
                    // released at 99 closes.
                    if (Math.abs(xVelocity) > SNAP_VELOCITY) {
                        open = xVelocity < 0;
                    } else {
                        open = current >= mMenuViewWidth / 2;
                    }
                    int target = open ? mMenuViewWidth : 0;
                    // The duration in milliseconds equals the remaining distance in pixels. For
                    // example, 120px left to travel takes 120ms.
                    mScroller.startScroll(current, 0, target - current, 0, Math.abs(target - current));
                    // Invalidating makes the framework call computeScroll, which steps the
                    // animation.
                    invalidate();
                    // Leaves slide mode, so the next gesture has to qualify again in
                    // onInterceptTouchEvent.
                    mIsSlide = false;
                    releaseVelocity();
                    break;
            }
            return true;
        }
        // 列表开始上下滚动时收回已展开的项
        if (e.getAction() == MotionEvent.ACTION_MOVE && mFlingView != null && mFlingView.getScrollX() != 0) {
            // The open row snaps shut at once, without animation.
            closeMenu();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the Scroller runs. Each frame moves the row and
        // invalidates again until the animation finishes.
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 收回展开的菜单
     */
    private void closeMenu() {
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            // Jumps straight to closed, bypassing the Scroller.
            mFlingView.scrollTo(0, 0);
        }
    }

    private ViewGroup findItemAt(int x, int y) {
        // Children are scanned from last to first, so the one drawn on top wins where rows
        // overlap. The hit rect is in this view's coordinates, the same as the event's x and y.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Only visible ViewGroups count, so a row whose root is a plain View is never found or
            // slid.
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }

    private void obtainVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            // The tracker is obtained lazily for each gesture.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            // After recycle the field is set to null, so the next gesture obtains a new tracker.
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
