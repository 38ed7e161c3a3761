/*
 * Shows a full-screen, non-cancellable notice that a payment succeeded. A tap anywhere on the root
 * layout reports back through Call.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.AutoLinearLayout;

public class TaskPayMoneySuccessDialog extends BaseDialog {

    private AutoLinearLayout  layout;
    private  Call call;

    public TaskPayMoneySuccessDialog(Context context, int theme,Call call) {
        super(context, theme);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.task_pay_money_success_view;
    }

    @Override
    protected void initView() {
        layout = findViewById(R.id.layout);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Back presses and outside taps do nothing. The layout tap is the only exit offered, and
        // even that closes nothing, leaving it to the callback.
        setCancelable(false);


        layout.setOnClickListener(v -> {
            // Always passes 0, and the dialog does not dismiss itself.
            call.action(0);
        });
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // MATCH_PARENT in both directions lets the tappable layout cover the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
    }




    public interface Call{
        public void action(int type);
    }
}
