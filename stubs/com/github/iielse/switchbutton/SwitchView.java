/* Stand-in for iielse switchbutton (not served here): an on/off switch drawn as a rounded track with
 * a round knob; a tap toggles it before the click listener runs. */
package com.github.iielse.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * In this stub, colours are fixed and any XML attributes are ignored, and the knob jumps straight
 * to the other end when toggled, whereas the library's switch animates its toggle.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = 0xFF4EBB7F, COLOR_OFF = 0xFFE3E3E3, COLOR_KNOB = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(opened ? w - r : r, r, r * 0.85f, paint);
    }
}
