/*
 * Centered payment-password prompt that shows an optional amount with a "¥" prefix above a
 * PassWordLayout entry. When the entry reports it is finished, the digits are cleared, the dialog
 * is dismissed and the password is passed to Call.getPwd. When DelayUtils.interval(200) emits, the
 * entry takes focus and the soft keyboard is requested. The close icon dismisses without calling
 * back unless setCancelListener replaces its handler.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import java.util.Timer;
import java.util.TimerTask;

public class MakePayPwdDialog extends BaseDialog {
    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;
    private TextView Money;
    private String money;


    /**
     * Without money, the amount view shows empty text.
     */
    public MakePayPwdDialog(final Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }

    public MakePayPwdDialog(String money, @NonNull Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        this.money = money;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_make_paypwd;
    }

    private ImageView close;
    private PassWordLayout passWordLayout;

    @Override
    protected void initView() {
        // The amount is drawn in a font loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        close = findViewById(R.id.close);
        passWordLayout = findViewById(R.id.passLayout);
        Money = findViewById(R.id.money);
        Money.setTypeface(typeface);
        Money.setText(money != null ? "¥" + money : "");
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {

            @Override
            public void onNull() {

            }

            @Override
            public void onChange(String password) {
            }

            @Override
            public void onFinished(String s) {
                closePwd();
                dialogDismiss();
                call.getPwd(s);
            }


        });

        close.setOnClickListener(view -> dialogDismiss());

        // The focus and keyboard request runs only when DelayUtils.interval(200) emits, not
        // directly inside initView.
        DelayUtils.interval(200).subscribe(aLong -> {
            passWordLayout.setFocusable(true);
            passWordLayout.setFocusableInTouchMode(true);
            passWordLayout.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passWordLayout, InputMethodManager.SHOW_IMPLICIT);

        });
    }

    /**
     * Schedules a task on a java.util.Timer background thread 10 ms later. If the input method is
     * not active for v, the task toggles the keyboard, then it cancels the timer after its single
     * run.
     */
    public static void TimerShowKeyboard(final View v) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive(v)) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                timer.cancel();
            }
        }, 10);
    }


    /**
     * close is assigned in initView, so call this only after the view is built; the given listener
     * replaces the plain dismiss handler.
     */
    public void setCancelListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    /**
     * 关闭输入密码,同时密码内容清空
     */
    public void closePwd() {
        if (passWordLayout != null) {
            passWordLayout.removeAllPwd();
        }
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Not cancelable, so back presses and outside taps leave it open; it closes through the
        // close icon or a finished entry.
        setCancelable(false);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();


        window.setAttributes(lp);
    }

    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void getPwd(String password);

    }
}
