/*
 * Builds six TextView boxes and keeps the typed digits in one buffer. Both the soft keyboard and
 * key events feed that buffer through addPwd and removePwd. Each change redraws every box with
 * refresh and then notifies the listener. A touch focuses the view and shows a numeric keyboard.
 * Because onCheckIsTextEditor and onCreateInputConnection are overridden, the view acts as its own
 * text editor rather than using a hidden EditText.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitaza.runpay.R;

/**
 * 6 格数字输入（短信验证码、支付密码）。点一下弹出数字键盘，每输入或删除一位回调一次，
 * 输满 6 位回调 onFinished。布局里 android:password="true" 时（支付密码）每格显示圆点而不显示数字
 */
public class PassWordLayout extends LinearLayout {

    private static final int LENGTH = 6;

    /**
     * Holds the typed digits, never more than LENGTH. The boxes only mirror this buffer through
     * refresh().
     */
    private final StringBuilder pwd = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Read once from android:password in the constructor; it cannot be changed afterwards.
     */
    private boolean pwdMask;
    private pwdChangeListener pwdChangeListener;

    /**
     * 输入变化的回调
     */
    public interface pwdChangeListener {
        //输入或删除后，当前已输入的内容（不为空）
        void onChange(String pwd);

        //输满 6 位
        void onFinished(String pwd);

        //删到一位都不剩
        void onNull();
    }

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A one-element attribute array, so index 0 is android:password. It defaults to false,
        // meaning digits are shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.password});
        pwdMask = ta.getBoolean(0, false);
        ta.recycle();

        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Dimensions are converted from dp to pixels: a 4dp side margin and a 44dp box height.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            // A width of 0 with weight 1 makes the six boxes share the row width equally.
            LayoutParams lp = new LayoutParams(0, height, 1);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            boxes[i] = box;
        }
        // Draws the empty state once, with only the first box's border highlighted.
        refresh();
    }

    public void setPwdChangeListener(pwdChangeListener pwdChangeListener) {
        this.pwdChangeListener = pwdChangeListener;
    }

    /**
     * 清空已输入的内容，不回调
     */
    public void removeAllPwd() {
        pwd.setLength(0);
        refresh();
    }

    private void addPwd(char c) {
        // Digits beyond the sixth are dropped with no callback.
        if (pwd.length() >= LENGTH) {
            return;
        }
        pwd.append(c);
        refresh();
        if (pwdChangeListener != null) {
            pwdChangeListener.onChange(pwd.toString());
            // The sixth digit fires onChange and then onFinished, both with the same full string.
            if (pwd.length() == LENGTH) {
                pwdChangeListener.onFinished(pwd.toString());
            }
        }
    }

    private void removePwd() {
        // Deleting on an empty buffer does nothing, so onNull fires only when the last digit is
        // removed.
        if (pwd.length() == 0) {
            return;
        }
        pwd.deleteCharAt(pwd.length() - 1);
        refresh();
        if (pwdChangeListener != null) {
            // For example, deleting the only digit "5" calls onNull instead of onChange with an
            // empty string.
            if (pwd.length() == 0) {
                pwdChangeListener.onNull();
            } else {
                pwdChangeListener.onChange(pwd.toString());
            }
        }
    }

    /**
     * 已输入的格显示内容，下一个要输入的格边框高亮
     */
    private void refresh() {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            // Box i shows the i-th digit, or a dot when masked. For example, with "12" typed,
            // boxes 0 and 1 show content and boxes 2 to 5 are blank.
            boxes[i].setText(i < pwd.length() ? (pwdMask ? "●" : String.valueOf(pwd.charAt(i))) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(radius);
            bg.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
            // The box at index pwd.length() is the next to be typed and gets the orange border.
            // Once all six are filled, no index equals 6, so no box is highlighted. The stroke
            // width of 2 is in pixels.
            bg.setStroke(2, ContextCompat.getColor(getContext(), i == pwd.length() ? R.color.color_FF6010 : R.color.color_999999));
            boxes[i].setBackground(bg);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Focus is needed so the input method connects to this view. That only works because
            // the constructor made it focusable in touch mode.
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        // Returning true on every event, including down, is what lets the up event arrive here.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Reporting itself as a text editor lets showSoftInput open a keyboard for this plain
        // layout.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // BaseInputConnection is created with fullEditor false, so it keeps no text of its own.
        // Committed and deleted text are routed into the digit buffer instead.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Non-digit characters are skipped. For example, committing "12a3" adds 1, 2 and
                // 3, and anything past six digits is dropped by addPwd.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        addPwd(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // One digit is removed per character before the cursor. After the buffer is empty,
                // further removals are no-ops.
                for (int i = 0; i < beforeLength; i++) {
                    removePwd();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 through KEYCODE_9 are consecutive, so the offset from KEYCODE_0 gives the
            // digit. For example, KEYCODE_7 becomes '7'.
            addPwd((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            removePwd();
            return true;
        }
        // Keys such as back fall through to normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
