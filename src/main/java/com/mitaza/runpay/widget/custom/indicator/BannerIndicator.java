/*
 * Draws a banner's page indicator as a row of flat bars, one per page, with the current page's bar
 * painted over in a stronger color. onMeasure picks the bar size from the width given to the
 * constructor and sizes the view to hold every bar. onDraw then reuses those same bar fields, so
 * it depends on measure having run first. With one page or none, both methods return right after
 * the base class call.
 */
package com.mitaza.runpay.widget.custom.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mitaza.runpay.R;
import com.youth.banner.indicator.BaseIndicator;

public class BannerIndicator extends BaseIndicator {

    private float mNormalRadius;//未选中状态下圆点的半径
    private float mSelectedRadius;//选中状态下圆点的半径
    private float maxRadius;//未选中状态及选中状态下圆点半径的最大值

    /**
     * Bar width and height per page, in canvas units; onMeasure resets both before any layout.
     */
    private int wLength = 28;
    private int hLength = 5;

    private int width;

    /**
     * Only this constructor sets width; the other constructors leave it 0, which always picks the
     * smaller bar size.
     */
    public BannerIndicator(Context context, int width) {
       this(context, null);
        this.width = width;
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalRadius = config.getNormalWidth() / 2.0F;
        mSelectedRadius = config.getSelectedWidth() / 2.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Radii are read again here so that later changes to the base config are picked up on each
        // measure.
        mNormalRadius = config.getNormalWidth() / 2.0F;
        mSelectedRadius = config.getSelectedWidth() / 2.0F;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // 宽屏下使用更大的指示条尺寸
        if (width >= 1080) {
            wLength = 40;
            hLength = 8;
        } else {
            wLength = 28;
            hLength = 5;
        }
        // Example: 5 pages with width 1080 gives a view 200 wide and 8 high; with width 720 it
        // gives 140 by 5.
        setMeasuredDimension(wLength * count, hLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFE4D6));

        // Bars sit edge to edge with no gap: bar i spans wLength*i to wLength*(i+1), so 3 bars of
        // 28 cover 0 to 84.
        for (int i = 0; i < count; i++) {
            float xl = wLength * i;
            float xr = wLength * (i + 1);
            RectF rectRound = new RectF(xl, 0, xr, hLength);
            canvas.drawRect(rectRound, mPaint);
        }

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF6010));
        //选中指示器
        float xl = wLength * config.getCurrentPosition();
        float xr = wLength * (config.getCurrentPosition() + 1);
        RectF rectRound = new RectF(xl, 0, xr, hLength);
        canvas.drawRect(rectRound, mPaint);
    }
}
