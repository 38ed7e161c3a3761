/*
 * Bottom-anchored payment password sheet that reports the entered password or a forgot-password
 * request through Call. initView binds the views, fills the optional prompt text and registers the
 * listeners; the PassWordLayout listener's onFinished is the path that delivers the password. Both
 * the finish path and the forgot path clear the typed digits with closePwd, dismiss, and only then
 * invoke the callback. A DelayUtils subscription gives the password field focus and asks the input
 * method to show the keyboard.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * =====Dialog===========
 * 支付密码输入框Dialog
 * ======================
 */
public class PayPwdDialog extends BaseDialog {

    private ImageView close;
    private PassWordLayout passWordLayout;
    private TextView forgetPwd;
    private TextView tvContent;
    private String content;


    private Call call;


    public PayPwdDialog(Context context, int theme,Call call) {
        super(context, theme);

        this.call = call;
    }

    /**
     * Variant that also carries prompt text for tv_content; the other constructor leaves content
     * null, so the layout's own text stays in place.
     */
    public PayPwdDialog(String content,Context context, int theme,Call call) {
        super(context, theme);
        this.call = call;
        this.content=content;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_paypwd;
    }

    @Override
    protected void initView() {
        close = findViewById(R.id.close);
        passWordLayout = findViewById(R.id.passLayout);
        forgetPwd=findViewById(R.id.forget_pwd);
        tvContent = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        forgetPwd.setOnClickListener(v -> {
            closePwd();
            dialogDismiss();
            call.forgetPwd();
        });

        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(String pwd) {
                // pwd is an immutable String captured before removeAllPwd runs, so clearing the
                // layout does not change what getPwd receives.
                closePwd();
                dialogDismiss();
                call.getPwd(pwd);
            }
        });
        close.setOnClickListener(v -> {
            dialogDismiss();
        });

        // Each emission of DelayUtils.interval(200) makes the field focusable in touch mode,
        // requests focus, and calls showSoftInput, which acts on that focused view.
        DelayUtils.interval(200).subscribe(aLong -> {
            passWordLayout.setFocusable(true);
            //设置焦点可以获得
            passWordLayout.setFocusableInTouchMode(true);
            passWordLayout.requestFocus();
            //弹出输入法中心函数，会找最近focus的项目开启
           InputMethodManager imm =(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
           imm.showSoftInput(passWordLayout, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * 启动定时器进行软键盘弹起
     */
    public static void TimerShowKeyboard(final View v) {
        // Schedules a one-shot task 10 ms later on a new Timer thread; if the input method is not
        // active for v it toggles the soft keyboard, then cancels the timer so its thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (!inputManager.isActive(v)) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                timer.cancel();

            }
        }, 10);

    }

    /**
     * The null check covers calls made before initView has bound passWordLayout.
     */
    public void closePwd() {
        if (passWordLayout != null) {
            passWordLayout.removeAllPwd();
        }
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        // The WRAP_CONTENT width set above is replaced with AutoUtils' scaled size for 1080.
        p.width = AutoUtils.getPercentWidthSizeBigger(1080);
        window.setAttributes(p);
    }

    public interface Call {
       public void getPwd(String pwd);
       public void forgetPwd();
    }


}
