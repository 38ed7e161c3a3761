/*
 * Centered, non-cancelable dialog that shows a title, tip, body text and button label supplied by
 * the caller. The button reports action(0) and leaves the dialog open, while the close icon
 * reports action(1) and then dismisses.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

public class OrderCenterRedMoneyDialog1 extends BaseDialog {
    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;
    private String title = "", text = "", tips = "", submit = "";


    /**
     * Parameter order is title, tips, text, submit; tips fills R.id.Tips and text fills
     * R.id.content, so swapping the arguments swaps what those views show.
     */
    public OrderCenterRedMoneyDialog1(@NonNull Context context, int themeResId, String title, String tips, String text, String submit, Call call) {
        super(context, themeResId);
        this.call = call;
        this.title = title;
        this.text = text;
        this.tips = tips;
        this.submit = submit;
    }

    @Override
    public int getLayout() {
        return R.layout.order_center_red_money_dialog1;
    }

    private TextView bt_Open;
    private TextView tipContent, content,Tips;
    private ImageView bt_close;


    @Override
    protected void initView() {
        bt_Open = findViewById(R.id.bt_Open);
        tipContent = findViewById(R.id.tipContent);
        bt_close = findViewById(R.id.bt_close);
        content = findViewById(R.id.content);
        Tips = findViewById(R.id.Tips);
        tipContent.setText(title);
        content.setText(text);
        bt_Open.setText(submit);
        Tips.setText(tips);
    }


    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(false);
        // Index 0 is sent without dismissing, so the dialog is still showing after this tap.
        bt_Open.setOnClickListener(view -> call.action(0));
        bt_close.setOnClickListener(v -> {
            // Index 1 is reported before the dialog is dismissed.
            call.action(1);
            dialogDismiss();
        });
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void action(int index);

    }
}
