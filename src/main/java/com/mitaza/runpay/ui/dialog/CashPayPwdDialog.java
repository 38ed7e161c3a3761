/*
 * Centered, non-cancelable payment-password dialog that shows an amount, a percentage and the fee
 * derived from them, then collects a password. initView fills the labels, computes the fee and
 * listens to PassWordLayout; when entry finishes, the typed digits are cleared, the dialog is
 * dismissed, and the password is handed to Call. After DelayUtils emits for 200, the password
 * field takes focus and the soft keyboard is requested.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import java.util.Timer;
import java.util.TimerTask;

public class CashPayPwdDialog extends BaseDialog {

    private Call call;
    private ImageView close;
    private PassWordLayout passWordLayout;
    private TextView Money;//金额
    private TextView Grant;
    /**
     * Numeric text; initView parses both money and grant, so they must be set and parseable or
     * Double.parseDouble throws.
     */
    private String money;
    private String grant;
    private String content;
    public CashPayPwdDialog(Context context, int style,Call call) {
        super(context, style);
        this.call = call;
    }

    public CashPayPwdDialog(String money, String grant,Context context, int style, Call call) {
        super(context, style);
        this.call = call;
        this.money = money;
        this.grant = grant;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_cash_paypwd;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Back press cannot dismiss the dialog, leaving the close icon or a finished password as
        // the ways out.
        setCancelable(false);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    @Override
    protected void initView() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        close=findViewById(R.id.close);
        passWordLayout=findViewById(R.id.passLayout);
        Money=findViewById(R.id.money);
        Money.setTypeface(typeface);
        Money.setText("¥"+money);

        Grant=findViewById(R.id.grant);
        Grant.setText(grant+"%");
        TextView fee=findViewById(R.id.fee);
        // Fee is amount times percentage over 100: money "200" and grant "0.6" give 200 × 0.006 =
        // 1.2, shown as ¥1.20 via %.2f in the default locale.
        double price=Double.parseDouble(money)*(Double.parseDouble(grant)/100);
        fee.setText("¥"+String.format("%.2f",price));
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(String pwd) {
                closePwd();
                dialogDismiss();
                call.getPwd(pwd);
            }
        });
        close.setOnClickListener(v -> dialogDismiss());

        // Focus and the keyboard request run only when DelayUtils emits for 200, not during
        // initView itself.
        DelayUtils.interval(200L).subscribe(aLong -> {
            passWordLayout.setFocusable(true);
            passWordLayout.setFocusableInTouchMode(true);
            passWordLayout.requestFocus();
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passWordLayout,InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Schedules a one-shot task 10 ms later on a new Timer thread; if the input method is not
     * active for v it toggles the soft keyboard, then cancels the timer so its thread ends.
     */
    public static void TimerShowKeyboard(final View v) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) v
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive(v))
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        };
        timer.schedule(task, 10);
    }

    public interface Call {
        void getPwd(String pwd);
    }

    /**
     * passWordLayout is assigned only in initView, hence the null check when this is called
     * earlier.
     */
    public void closePwd(){
        if(passWordLayout!=null){
            passWordLayout.removeAllPwd();
        }
    }
}
