/*
 * Draws a full background ring and a stroked arc over it, starting at the top and covering the
 * fraction value / maxValue of the circle. setValue does not draw directly. It runs a
 * ValueAnimator from the currently drawn value to the target, and each frame writes value and
 * calls invalidate so that onDraw repaints from it. Both paints share one stroke width, computed
 * once in the constructor.
 */
package com.mitaza.runpay.widget.custom.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mitaza.runpay.R;

/**
 * 圆环进度：灰色底环上从顶部顺时针画出 value / maxValue 的橙色弧，数值变化时以动画过渡
 */
public class CircleProgress extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float maxValue = 100;
    //当前画出的值（动画中间值）
    private float value;
    private long animTime = 1000;
    private ValueAnimator animator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 4 dp to pixels by screen density; at density 3 that is 12 px.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.color_e5e5e5));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.color_FF6010));
    }

    /**
     * Redraws at once with the current value, so the arc jumps to the new fraction without
     * animating.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    //动画时长，毫秒
    public void setAnimTime(long animTime) {
        // Read only when setValue builds its animator, so it applies from the next setValue call.
        this.animTime = animTime;
    }

    public void setValue(float target) {
        // Stops any running animation so that two animators never write value at once; the new run
        // starts from wherever the old one left value, so the arc does not jump.
        if (animator != null) {
            animator.cancel();
        }
        // Only the upper end is clamped: with maxValue 100, a target of 150 animates to 100.
        animator = ValueAnimator.ofFloat(value, Math.min(target, maxValue));
        animator.setDuration(animTime);
        animator.addUpdateListener(animation -> {
            value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke, because a stroke is centred on its path and would
        // otherwise be cut at the view's edges.
        float half = bgPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        // -90 degrees is the top; the sweep is 360 * value / maxValue, so value 25 of 100 sweeps
        // 90 degrees clockwise to the right side. A non-square view gives an ellipse.
        canvas.drawArc(rect, -90, 360 * value / maxValue, false, arcPaint);
    }
}
