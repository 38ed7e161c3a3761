/*
 * A two-thumb range slider drawn on a plain View that reports a range whose ends run from 18 to
 * 40. onMeasure sizes the track to the given width and turns the stored 0–22 positions into pixel
 * offsets. onDraw paints the grey track, the orange span between the thumbs, both thumbs and their
 * labels, then passes the values to the listener. onTouchEvent classifies each press with
 * getAreaFlag, jumps or drags the matching thumb and redraws through refresh. setProgressLow and
 * setProgressHigh set positions in code and mark the change so that onDraw does not report it.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mitaza.runpay.R;

import java.math.BigDecimal;

/**
 * 项目名称：生鲜融合商城
 * 类名称：SeekBarProgress
 * 类描述：自定义的SeekBar控件，记录用户选定的范围段
 */
public class SeekBarProgress extends View {

    private static final String TAG = "SeekBarPressure";
    /**
     * 滑动的图片
     */
    private Drawable hasScrollBarBg;
    /**
     * 没有滑动的图片
     */
    private Drawable notScrollBarBg;
    /**
     * 按钮图片
     */
    private Drawable mThumbLow;
    /**
     * 按钮图片
     */
    private Drawable mThumbHigh;
    /**
     * Low可以移动的像素
     */
    private double mOffsetLow = 0.0;
    /**
     * High可以移动的像素
     */
    private double mOffsetHigh = 0.0;
    /**
     * 滑块可移动的总距离
     */
    private int mDistance = 0;
    /**
     * 进度条整个背景的宽度
     */
    private int mScollBarWidth;
    /**
     * 进度条有图片背景的高度
     */
    private int mScollBarHeight;
    /**
     * 距离开始值
     */
    private double defaultScreenLow = 0.0;
    /**
     * 距离开始值
     */
    private double defaultScreenHigh = 22.0;
    /**
     * Thumb size in pixels. Half of it, 22 by integer division of 45, is the inset of the track
     * ends and of every offset.
     */
    private int mThumbWidth;
    private int mThumbHeight;
    /**
     * Vertical space above the thumbs; the value labels are drawn at baseline 20 inside it.
     */
    private int mThumbMarginTop = 30;
    /**
     * Region code from the last ACTION_DOWN; ACTION_MOVE only drags when it is CLICK_ON_LOW or
     * CLICK_ON_HIGH.
     */
    private int mFlag = 0;

    /**
     * 构造函数
     *
     * @param context
     */
    public SeekBarProgress(Context context, AttributeSet attrs, int defStyle) {
        // The intrinsic sizes read below are replaced by fixed pixel sizes right after logging,
        // and onMeasure later overwrites the track width again.
        super(context, attrs, defStyle);

        Resources resouces = this.getResources();

        notScrollBarBg = resouces.getDrawable(R.drawable.draw_4_round_e5e5e5_p0);
        hasScrollBarBg = resouces.getDrawable(R.drawable.draw_4_round_ff6010_0_edge);
        mThumbLow = resouces.getDrawable(R.drawable.dot);
        mThumbHigh = resouces.getDrawable(R.drawable.dot);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();

        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();
        Log.e("图片", mThumbWidth + "******************" + mScollBarWidth);
        mScollBarWidth = 300;
        mScollBarHeight = 15;
        mThumbWidth = 45;
        mThumbHeight = 45;
    }


    /**
     * @param context
     */
    public SeekBarProgress(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     */
    public SeekBarProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * STATE_NORMAL：默认状态下的Drawable状态集
     */
    private static final int[] STATE_NORMAL = {};

    /**
     * STATE_PRESSED：一个表明View被按下的Drawable状态集
     */
    private static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed,
            android.R.attr.state_window_focused
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes the spec size, whatever its mode.
        mScollBarWidth = measureWidth(widthMeasureSpec);
        mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        // Travel of a thumb centre in pixels: for a width of 600 px this is 600 - 45 - 18 = 537.
        mDistance = mScollBarWidth - mThumbWidth - 18;
        // Maps the 0–22 position to pixels and shifts it by the half thumb, so the defaults 0 and
        // 22 give offsets 22 and 559 at 600 px. This reruns on each measure, so values set before
        // layout, while mDistance is still 0, still land correctly.
        mOffsetLow = formatDouble((defaultScreenLow / 22) * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble((defaultScreenHigh / 22) * mDistance) + mThumbWidth / 2;

        // Height is the thumb plus the top margin plus 2, which is 77 px.
        setMeasuredDimension(mScollBarWidth, mThumbHeight + mThumbMarginTop + 2);
    }

    /**
     * 测量控件宽度
     *
     * @param measureSpec 测量规格
     * @return
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        return size;
    }

    /**
     * 测量控件高度
     *
     * @param measureSpec 测量规格
     * @return
     */
    private int measureHeight(int measureSpec) {
        int result = 100;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.AT_MOST) {
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 绘制自定义的SeekBar控件：背景、选定范围段、两个滑块及其数值
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint text_Paint = new Paint();
        text_Paint.setTypeface(Typeface.DEFAULT_BOLD);
        text_Paint.setTextAlign(Paint.Align.CENTER);
        text_Paint.setColor(getResources().getColor(R.color.color_333333));
        text_Paint.setTextSize(24);

        // Centres the 15 px track on the thumbs: (30 + 22) - 7 = 45, so the track spans y 45 to
        // 60.
        int trackTop = (mThumbMarginTop + (mThumbHeight) / 2) - mScollBarHeight / 2;
        int trackBottom = trackTop + mScollBarHeight;

        notScrollBarBg.setBounds(mThumbWidth / 2, trackTop, mScollBarWidth - mThumbWidth / 2, trackBottom);
        notScrollBarBg.draw(canvas);

        // The highlighted span runs between the two thumb centres.
        hasScrollBarBg.setBounds((int) mOffsetLow, trackTop, (int) mOffsetHigh, trackBottom);
        hasScrollBarBg.draw(canvas);

        // thumb1
        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetLow + mThumbWidth / 2), mThumbHeight + mThumbMarginTop);
        mThumbLow.draw(canvas);
        // thumb2
        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth / 2), mThumbHeight + mThumbMarginTop);
        mThumbHigh.draw(canvas);

        // Inverse of the onMeasure mapping plus 18, so values run from 18 to 40. With mDistance
        // 537, an offset of 290.5 gives (268.5 × 22) / 537 = 11, which is shown as 29.
        double lowValue =
                formatDouble((((mOffsetLow - mThumbWidth / 2) * (22)) / mDistance)) + 18;
        double highValue =
                formatDouble(((mOffsetHigh - mThumbWidth / 2) * (22)) / mDistance) + 18;

        // At 40 or more, the low label moves to the high thumb's x and gets a plus sign.
        if (lowValue >= 40) {
            canvas.drawText((int) lowValue + "+", (int) mOffsetHigh - 2, 20, text_Paint);
        } else {
            canvas.drawText("" + (int) lowValue, (int) mOffsetLow - 2 - 2, 20, text_Paint);
        }
        if (highValue >= 40) {
            canvas.drawText((int) highValue + "+", (int) mOffsetHigh - 2, 20, text_Paint);
        } else {
            canvas.drawText("" + (int) highValue, (int) mOffsetHigh - 2, 20, text_Paint);
        }
        // 在这里返回值
        if (mBarChangeListener != null && !isEdit) {
            //对应的值传给回调
            mBarChangeListener.onProgressChanged(this, lowValue, highValue);

        }

    }

    /**
     * Set by setProgressLow and setProgressHigh so that the following onDraw does not call
     * onProgressChanged. It goes back to false on ACTION_DOWN only when a listener is set. While
     * it is false, every onDraw reports the values, so the listener hears each redraw, not just
     * each change.
     */
    private boolean isEdit = false;

    /**
     * 触摸监听事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ACTION_DOWN tells the listener a drag is starting, then either arms a thumb for dragging
        // or jumps a thumb to the touch point. Presses classed as CLICK_INVAILD or CLICK_OUT_AREA
        // move nothing.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                isEdit = false;
            }

            mFlag = getAreaFlag(e);

            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {
                mThumbLow.setState(STATE_PRESSED);

                // Clamps the jump: at or left of 22 it pins to the start, and beyond width - 22 it
                // pins to mDistance + 22.
                if (e.getX() < 0) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (e.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (e.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble((e.getX()));
                }

            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
                // Only the right end needs clamping, because this area starts right of the
                // midpoint between the thumbs.
                if (e.getX() >= mDistance + mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble((e.getX()));
                }
            }

            refresh();

        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging the low thumb past the high one pushes the high thumb along, so low never
            // ends up right of high.
            if (mFlag == CLICK_ON_LOW) {

                if (e.getX() < 0) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (e.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (e.getX() >= mDistance + mThumbWidth / 2) {
                    mOffsetLow = mDistance + mThumbWidth / 2;
                    mOffsetHigh = mOffsetLow;
                } else {
                    mOffsetLow = formatDouble((e.getX()));
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        mOffsetHigh = mOffsetLow <= ((mDistance) + mThumbWidth / 2) ?
                                mOffsetLow : mDistance + mThumbWidth / 2;
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging the high thumb left of 22 collapses both thumbs there, and dragging it
                // below the low thumb pulls the low thumb down with it.
                if (e.getX() < mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                    mOffsetHigh = mThumbWidth / 2;
                } else if (e.getX() > mDistance + mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble((e.getX()));
                    if (mOffsetHigh - mOffsetLow <= 0) {

                        mOffsetLow = mOffsetHigh >= mThumbWidth / 2 ? mOffsetHigh : mThumbWidth / 2;
                    }
                }
            }

            refresh();

        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
        }

        // Consumes every event, so the view keeps receiving the MOVE and UP of the gesture.
        return true;
    }

    // 左边的滑动条
    private static final int CLICK_ON_LOW = 1;
    // 右边的滑动条
    private static final int CLICK_ON_HIGH = 2;
    // 在2个滑动点范围内到中间点之间的
    private static final int CLICK_IN_LOW_AREA = 3;
    // 在中间点到2个滑动点之间的
    private static final int CLICK_IN_HIGH_AREA = 4;
    // 不在2个滑动点范围内
    private static final int CLICK_OUT_AREA = 5;
    // 无效点击
    private static final int CLICK_INVAILD = 0;

    /**
     * 获取滑动标志
     */
    public int getAreaFlag(MotionEvent e) {
        // Hits count only in the thumb band, y 30 to 75. The low thumb is tested first, so when
        // the thumbs overlap a press grabs low. With offsets 22 and 559, x 200 lies left of the
        // midpoint 290.5 and gives CLICK_IN_LOW_AREA, while x 400 gives CLICK_IN_HIGH_AREA.
        float maxY = mThumbMarginTop + mThumbHeight;
        float minY = mThumbMarginTop;

        if ((e.getY() >= minY && e.getY() <= maxY) && ((e.getX() >= (mOffsetLow - mThumbWidth / 2) && e.getX() <= (mOffsetLow + mThumbWidth / 2)))) {
            return CLICK_ON_LOW;
        } else if ((e.getY() >= minY && e.getY() <= maxY)
                && (e.getX() >= (mOffsetHigh - mThumbWidth / 2) && e.getX() <= (mOffsetHigh + mThumbWidth / 2))) {
            return CLICK_ON_HIGH;
        } else if ((e.getY() >= minY && e.getY() <= maxY)
                && ((e.getX() >= 0 && e.getX() < (mOffsetLow - mThumbWidth / 2)) || ((e.getX() > (mOffsetLow + mThumbWidth / 2)) && e.getX() <= (mOffsetHigh + mOffsetLow) / 2))) {


            return CLICK_IN_LOW_AREA;
        } else if ((e.getY() >= minY && e.getY() <= maxY)
                && (((e.getX() > (mOffsetHigh + mOffsetLow) / 2) && e.getX() < (mOffsetHigh - mThumbWidth / 2)) || ((e.getX() > (mOffsetHigh + mThumbWidth / 2)) && e.getX() <= mScollBarWidth))) {


            return CLICK_IN_HIGH_AREA;
        } else if ((e.getX() >= 0 && e.getX() <= mScollBarWidth) && (e.getY() >= minY && e.getY() <= maxY)) {
            return CLICK_INVAILD;
        } else {
            return CLICK_OUT_AREA;
        }

    }

    // 重绘
    private void refresh() {

        invalidate();
    }

    /**
     * 设置metafile的lower真实值,各控件可按自己的需求进行修改，可按像素，可按百分比，可按电池格数
     */
    public void setProgressLow(double value) {

        this.defaultScreenLow = value;
        // value is in the 0–22 range, not the reported 18–40 range, so setProgressLow(5) shows 23.
        // mDistance is 0 before the first measure, and onMeasure then recomputes the offset from
        // the stored value.
        mOffsetLow = formatDouble((defaultScreenLow / 22) * mDistance) + mThumbWidth / 2;
        isEdit = true;

        refresh();
    }

    /**
     * 设置metafile的Upper真实值,各控件可按自己的需求进行修改,各控件可按自己的需求进行修改，可按像素，可按百分比，可按电池格数
     */
    public void setProgressHigh(double value) {

        this.defaultScreenHigh = value;
        // Same mapping as setProgressLow; a value of 22 puts the thumb at the end, which is shown
        // as 40+.
        mOffsetHigh = formatDouble((defaultScreenHigh / 22) * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }


    /**
     * 设置拖动监听器
     *
     * @param mListener 监听器
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        this.mBarChangeListener = mListener;
    }

    private OnSeekBarChangeListener mBarChangeListener;


    /**
     * 拖动监听器
     */
    public interface OnSeekBarChangeListener {

        /**
         * 这个是拖动之前的方法。
         */
        void onProgressBefore();

        /**
         * 当拖动的时候进行调用这个方法
         *
         * @param seekBarPressure 控件对象
         * @param progressLow     低位滑块对应的值
         * @param progressHigh    高位滑块对应的值
         */
        void onProgressChanged(SeekBarProgress seekBarPressure, double progressLow, double progressHigh);

        /**
         * 拖动结束时调用此方法
         */
        void onProgressAfter();
    }

    /**
     * Rounds half-up to two decimals, since mode 4 is BigDecimal.ROUND_HALF_UP. new
     * BigDecimal(double) keeps the exact binary value, so a half stored just below its decimal
     * form rounds down.
     */
    public static double formatDouble(double pDouble) {
        BigDecimal bd1 = new BigDecimal(pDouble);
        bd1 = bd1.setScale(2, 4);
        return bd1.doubleValue();
    }
}
