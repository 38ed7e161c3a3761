/*
 * Shows a centered dialog prefilled with the text given to the constructor. On confirm it hands
 * the view's current text to the Call, unless that text is empty. initView writes the text into
 * the content view, initData wires cancel to dismiss and confirm to the check, and toastShow
 * reports the empty case with a long toast.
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

public class UserNameDialog extends BaseDialog {
    private TextView confirm;
    private TextView cancel;
    private TextView content;
    
   private String text;
    private Call call;
    
    public UserNameDialog(Context context, int themeResId, String text, Call call) {
        super(context, themeResId);
        this.call = call;
        this.text = text;
    }
    
    @Override
    public int getLayout() {
        return R.layout.user_name_toast;
    }
    
    @Override
    protected void initView() {
        content = (TextView) findViewById(R.id.id_toastDialog_content);
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView) findViewById(R.id.id_toastDialog_confirm);
        content.setText(text);
    }
    
    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }
    
    @Override
    protected void initData() {
        setCancelable(true);
        cancel.setOnClickListener(view -> dialogDismiss());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length string is rejected, so text made only of spaces passes and
                // reaches the callback. When text is rejected the dialog stays open so it can be
                // corrected.
                if (content.getText().toString().isEmpty()) {
                    toastShow("输入内容不能为空");
                    return;
                }
                // The text is read again at click time, so the caller receives any edits made
                // after construction. Dismissal comes after the callback.
                call.action(content.getText().toString());
                dialogDismiss();
            }
        });
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
    
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
    
    public interface Call {
        void action(String text);
    }
}
