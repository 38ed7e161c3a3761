/*
 * Centered, non-cancelable dialog showing an amount and an open button that calls Call.action.
 * initView builds the label from money and wires the button; nothing here dismisses it, so the
 * caller must.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.AutoLinearLayout;

public class RedMoneyDialog2 extends BaseDialog {

    private Call call;
    private String money = "0.0";

    public RedMoneyDialog2(Context context, int theme, String money, Call call) {
        super(context, theme);
        this.call = call;
        this.money = money;
    }

    @Override
    public int getLayout() {
        return R.layout.red_money_dialog2;
    }

    @Override
    protected void initView() {
        AutoLinearLayout imgOpen = findViewById(R.id.imgOpen);
        // The click does not dismiss, so repeated taps call action again.
        imgOpen.setOnClickListener(view -> {
            call.action();
        });
        TextView redMoney = findViewById(R.id.redMoney);
        // money is inserted verbatim, so "8.8" shows 解封8.8元 and null shows 解封null元.
        redMoney.setText("解封" + money + "元");
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // The back key and outside touches cannot close it.
        setCancelable(false);
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public interface Call {
        public void action();
    }
}
