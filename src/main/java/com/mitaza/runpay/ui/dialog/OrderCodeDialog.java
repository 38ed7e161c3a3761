/*
 * Collects a non-empty code from a centered dialog and hands it to the caller. initView binds the
 * content, cancel and confirm views, and initData then wires cancel to dismiss and confirm to
 * validate, so initData depends on initView having run first. Confirm passes the content text to
 * Call.action and then dismisses; empty text shows a long toast and keeps the dialog open.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;

public class OrderCodeDialog extends BaseDialog {

    private TextView content;
    private TextView cancel;
    private TextView confirm;

    private Call call;

    public OrderCodeDialog(Context context, int theme,Call call) {
        super(context, theme);
        this.call=call;
    }

    @Override
    public int getLayout() {
        return R.layout.order_code_toast;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.id_toastDialog_content);
        cancel  = findViewById(R.id.id_toastDialog_cancel);
        confirm = findViewById(R.id.id_toastDialog_confirm);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        cancel.setOnClickListener(v -> {
            dialogDismiss();
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; whitespace such as " " passes this check and
                // reaches call.action unchanged.
                if (content.getText().toString().isEmpty()){
                    toastShow("输入内容不能为空");
                    return;
                }
                // The callback runs before dismissal, so the caller receives the code while the
                // dialog is still showing.
                call.action(content.getText().toString());
                dialogDismiss();
            }
        });
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        // The WRAP_CONTENT width is then overridden below with a value scaled by AutoUtils.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }

    /**
     * Implemented by the caller; action receives the exact text typed, which is never empty.
     */
    public interface Call {
        public void action(String code);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
