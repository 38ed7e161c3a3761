/*
 * Draws a column of 27 index entries, A to Z and then "#", each in an equal slice of the view's
 * height. onTouchEvent maps the finger's Y to a slice and stores it in choose, and onDraw reads
 * choose to highlight that entry. Each time the slice changes, the listener is called and the
 * optional TextView shows the letter. Lifting or cancelling clears the highlight and hides the
 * TextView.
 */
package com.mitaza.runpay.widget.custom.selectcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitaza.runpay.R;

/**
 * 城市列表右侧的 A～Z 字母条：手指按下或滑过某个字母时回调，并在 setTextView 给的 TextView 上放大显示该字母
 */
public class SideBar extends View {

    /**
     * Array order is the drawing order and the touch mapping: index i is the i-th slice from the
     * top.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 触摸到的字母变化时回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means nothing is highlighted; the value is shared by touch handling and drawing.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 滑动时居中放大显示当前字母的 TextView
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, so a 540 px view gives 20 px per entry; with 550 px the bottom 10 px
        // hold no letter.
        int singleHeight = getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.color_FF6010 : R.color.color_333333));
            // Centres the glyph in its slice: ascent is negative, so subtracting (descent +
            // ascent) / 2 shifts the baseline down; with 20 px slices, entry 2 is centred on y =
            // 50.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales Y to an index and truncates: y = 75 of 540 gives 3.75, which becomes 3, "D"; a Y
        // of height or more gives 27 and is rejected below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next press on the same letter fire the listener again.
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Reached for DOWN, MOVE and any other action; the listener fires only when the
                // slice changes, so sliding inside one slice reports it once.
                if (choose != c && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event; a view that returned false on DOWN would not receive the MOVE
        // events that follow.
        return true;
    }
}
