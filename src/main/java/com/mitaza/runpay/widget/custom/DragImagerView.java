/*
 * Lets an image be dragged by touch within an area, either a given parent view or the screen, and
 * snaps it to an edge when released. The touch handler moves the view with layout() and stores its
 * frame in static bounds, which onLayout reapplies so later layout passes keep the dragged
 * position. setImageBitmap prepares three bitmap variants, and setBitmap swaps between them: black
 * on press, transparent while moving, original after a click or a snap.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mitaza.runpay.utils.general.BitmapUtils;
import com.mitaza.runpay.utils.general.ScreenUtils;

public class DragImagerView extends AppCompatImageView {

    private float lastX;
    private float mDownY;
    private float mDownX;
    private float lastY;
    /**
     * Static, so every instance of this class shares them; all four at zero means no drag is
     * stored and onLayout lays out normally.
     */
    private static int boundLeft;
    private static int boundTop;
    private static int boundRight;
    private static int boundBottom;
    /**
     * Size of the drag area, loaded on the first touch; zero means not loaded yet.
     */
    private int screenHeight, screenWidth;
    ScrollView parentSV;
    View parent;
    private boolean mobileTB;


    private static final int BLACK = 1;
    private static final int ORIGINAL = 2;
    private static final int TRANSPARENT = 3;

    Bitmap originalBitmap;
    Bitmap blackBitmap;
    Bitmap transparentBitmap;
    /**
     * Starts at 0, which matches no state constant, so the first setBitmap call always applies.
     */
    private int bitmapState;

    public DragImagerView(Context context) {
        super(context);
        initialize();
    }

    public DragImagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DragImagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Clears the shared bounds, so creating any instance drops a position stored by an earlier
     * one.
     */
    private void initialize() {
        boundLeft = 0;
        boundTop = 0;
        boundRight = 0;
        boundBottom = 0;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Read lazily because a parent view only has a size once it has been laid out.
        if (screenHeight == 0 || screenWidth == 0) {
            loadScreen();
        }

        switch (event.getAction()) {
            //按下时，记录上下左右位置和x、y轴
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent scroll view from taking over the gesture while dragging.
                slidingConflict(true);
                setBitmap(BLACK);
                // lastX/lastY keep the press point for the whole gesture, while mDownX/mDownY move
                // on each accepted step.
                lastY = event.getRawY();
                mDownY = lastY;

                lastX = event.getRawX();
                mDownX = lastX;
                break;
            //移动时，动态修改上下左右位置和x、y轴
            case MotionEvent.ACTION_MOVE: {
                slidingConflict(true);
                setBitmap(TRANSPARENT);
                // Deltas are measured from the previous accepted point: with mDownY 500 and the
                // finger at 480, move_Y is 20 and the top moves up 20 px.
                int move_Y = (int) (mDownY - event.getRawY());
                int move_X = (int) (mDownX - event.getRawX());
                int new_t = getTop() - move_Y;
                int new_l = getLeft() - move_X;
                int new_r = getWidth() + new_l;
                int new_b = getHeight() + new_t;
                // A step that would put any edge outside the area is refused, and the reference
                // point stays put, so the next step is measured from the last accepted one.
                if (new_t < 0 || new_l < 0 || new_r > screenWidth || new_b > screenHeight) {
                    return false;
                } else {
                    boundTop = new_t;
                    boundLeft = new_l;
                    boundRight = new_r;
                    boundBottom = new_b;
                    layout(new_l, new_t, new_r, new_b);
                }
                mDownY = (int) event.getRawY();
                mDownX = (int) event.getRawX();
            }
            break;
            //松开时，吸附到最近的边
            case MotionEvent.ACTION_UP:
                slidingConflict(false);
                // mDownY now holds the last accepted move point, or the press point if there was
                // none, so these are the distances dragged.
                float differenceY = Math.abs(mDownY - lastY);//Y轴的位置与按下时的距离
                float differenceX = Math.abs(mDownX - lastX);//X轴的位置与按下时的距离
                // Also true before any drag, while the bounds are still zero, so a plain tap lands
                // here.
                if (boundLeft == 0 || boundRight == screenWidth) {
                    setBitmap(ORIGINAL);
                    callOnClick();
                } else {
                    // With a 2000 px tall area, top snapping needs the centre at or above 500 and
                    // bottom snapping at or below 1500; otherwise the centre is compared with half
                    // the width.
                    float moveWindowX = screenWidth / 2;
                    float moveWindowY = screenHeight / 4;
                    float moveWindowYSub = screenHeight - screenHeight / 4;
                    float viewWindowX = boundLeft + getWidth() / 2;
                    float viewWindowY = boundTop + getHeight() / 2;
                    if (mobileTB && viewWindowY <= moveWindowY) {
                        animation(0, -1 * boundTop);
                    } else if (mobileTB && viewWindowY >= moveWindowYSub) {
                        animation(0, screenHeight - boundBottom);
                    } else if (viewWindowX >= moveWindowX) {
                        // Example: area 1080 wide, boundLeft 700, view 200 wide gives centre 800,
                        // at least 540, so it slides 1080 - 900 = 180 px to the right edge.
                        animation(screenWidth - boundRight, 0);
                    } else {
                        animation(-1 * boundLeft, 0);
                    }
                    //如果按下和松开的位置几乎没变化，就当作点击
                    if (differenceY < 50 && differenceX < 50) {
                        // A drag under 50 px on both axes counts as a click, while the snap
                        // animation started above still runs.
                        setBitmap(ORIGINAL);
                        callOnClick();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void slidingConflict(boolean f) {
        if (parentSV != null) {
            parentSV.requestDisallowInterceptTouchEvent(f);
        }
    }

    /**
     * Calls super.setImageBitmap so the override does not rebuild the variants from a variant.
     */
    private void setBitmap(int state) {
        if (bitmapState != state) {
            switch (state) {
                case BLACK:
                    super.setImageBitmap(blackBitmap);
                    break;
                case ORIGINAL:
                    super.setImageBitmap(originalBitmap);
                    break;
                case TRANSPARENT:
                    super.setImageBitmap(transparentBitmap);
                    break;
            }
            bitmapState = state;
        }
    }

    private void loadScreen() {
        // The parent's size is preferred, and the screen size is used only when no parent was set.
        if (screenHeight == 0 && screenWidth == 0) {
            if (parent != null) {
                screenHeight = parent.getHeight();
                screenWidth = parent.getWidth();
            } else {
                screenHeight = ScreenUtils.getScreenHeight();
                screenWidth = ScreenUtils.getScreenWidth();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Once a drag is stored, the stored frame replaces whatever the parent assigns, so a
        // relayout does not move the view back.
        if (boundLeft == 0 && boundTop == 0 && boundRight == 0 && boundBottom == 0) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            setLeft(boundLeft);
            setRight(boundRight);
            setTop(boundTop);
            setBottom(boundBottom);
        }
    }

    /**
     * TranslateAnimation only shifts the drawing; the end listener commits the move by adding the
     * same offsets to the bounds and calling layout().
     */
    private void animation(float toX, float toY) {
        Animation ta = new TranslateAnimation(0, toX, 0,
                toY);
        ta.setDuration(200);
        startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation anim = new TranslateAnimation(0, 0, 0, 0);
                DragImagerView.this.setAnimation(anim);
                boundLeft = (int) (boundLeft + toX);
                boundRight = (int) (boundRight + toX);
                boundTop = (int) (boundTop + toY);
                boundBottom = (int) (boundBottom + toY);
                DragImagerView.this.layout(boundLeft, boundTop, boundRight, boundBottom);
                // Restores the original image once the snap lands.
                setBitmap(ORIGINAL);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each call rebuilds the original, black and transparent variants that setBitmap switches
        // between.
        originalBitmap = Bitmap.createBitmap(bm);
        blackBitmap = BitmapUtils.createBlackBitmap(bm);
        transparentBitmap = BitmapUtils.createTransparentBitmap(bm);
    }

    public void setParentScrollView(ScrollView parentSV) {
        this.parentSV = parentSV;
    }

    public void setScreenView(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * When true, views whose centre is in the top or bottom quarter snap vertically instead of
     * sideways.
     */
    public void setMobileTB(boolean mobileTB) {
        this.mobileTB = mobileTB;
    }
}
