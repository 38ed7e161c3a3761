/*
 * Centred dialog that cannot be cancelled and asks for a payment password. It shows the amount,
 * the remaining balance and a message supplied by the caller. When PassWordLayout reports a
 * complete entry, the field is cleared, the dialog dismissed and the password passed to
 * Call.getPwd. A link opens the recharge screen through ARouter. Focus and the soft keyboard are
 * requested from a DelayUtils.interval(200) subscription.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import java.util.Timer;
import java.util.TimerTask;

public class YuePaoPayPwdDialog extends BaseDialog {
    private PassWordLayout passWordLayout;
    private String money,blockMoney;
    private TextView BlockMoney,GoToInCome,Money,contentTip;
    private Call call;
    private ImageView close;
    private String content;

    /**
     * This constructor leaves money, blockMoney and content null, so the amount and balance lines
     * show empty text.
     */
    public YuePaoPayPwdDialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }
    public YuePaoPayPwdDialog(Context context, int themeResId,String money,String blockMoney,String content, Call call) {
        super(context, themeResId);
        this.call = call;
        this.money = money;
        this.content = content;
        this.blockMoney = blockMoney;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_yuepao_paypwd;
    }
    @Override
        protected void initView() {
        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets() , "fonts/DINCond-Black.otf");
        close = (ImageView)findViewById(R.id.close);
        GoToInCome = (TextView)findViewById(R.id.GoToInCome);
        BlockMoney = (TextView)findViewById(R.id.BlockMoney);
        passWordLayout = (PassWordLayout)findViewById(R.id.passLayout);
        Money = (TextView)findViewById(R.id.money);
        Money.setTypeface(typeface);
        // A null amount shows nothing; "12.50" shows as "¥12.50".
        Money.setText(money != null ? "¥"+money : "");
        contentTip = (TextView)findViewById(R.id.contentTip);
        contentTip.setText(content);
        // The balance is wrapped in the label text, and a null balance shows nothing.
        BlockMoney.setText(blockMoney != null ? "余额(剩余¥"+blockMoney+")" : "");
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(String pwd) {
                // The digits are cleared before dismissing, so reopening this instance starts with
                // an empty field. The password is delivered last.
                closePwd();
                dialogDismiss();
                call.getPwd(pwd);
            }
        });
            close.setOnClickListener(v->{
                dialogDismiss();
            });
            GoToInCome.setOnClickListener(view -> {
                ARouter.getInstance().build("/wallet/CheckRechargeActivity").navigation();
            });
        // The field is made focusable and given focus before showSoftInput, because the input
        // method only opens for a focused view.
        DelayUtils.interval(200).subscribe(aLong -> {
            passWordLayout.setFocusable(true);
            passWordLayout.setFocusableInTouchMode(true);
            passWordLayout.requestFocus();
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passWordLayout, InputMethodManager.SHOW_IMPLICIT);
        });

    }

    /**
     * Schedules a one-shot task 10 ms later on the Timer's own thread. The task toggles the
     * keyboard when the view is not the active input target, and cancelling the timer afterwards
     * lets that thread end.
     */
    public static void TimerShowKeyboard(final View v)
    {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                InputMethodManager inputMgr = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!inputMgr.isActive(v)) //check the mode of input keyboard , if closed do open
                    inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 10);
    }
    /**
     * Replaces the default close listener. It must be called after initView, because close is null
     * until then.
     */
    public void setCancelListener(View.OnClickListener listener){
        close.setOnClickListener(listener);
    }

    /**
     * The null check allows a call before initView has found the layout.
     */
    public void closePwd(){
        if (passWordLayout!=null){
            passWordLayout.removeAllPwd();
        }
    }
    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Back and outside touches cannot dismiss the dialog; only the close button or a finished
        // entry does.
        setCancelable(false);

    }




    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setAttributes(p);
    }
    public interface Call {
        void getPwd(String content);
    }

}
