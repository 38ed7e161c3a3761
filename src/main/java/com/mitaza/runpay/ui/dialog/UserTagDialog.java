/*
 * Shows a centered dialog with an empty content view and, on confirm, passes its text to the Call
 * as a tag. Empty input is refused with a long toast through toastShow. Because the dialog is
 * cancelable, cancel and the back key both close it. Confirm closes it only after a non-empty tag
 * has been handed to the callback.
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

public class UserTagDialog extends BaseDialog {
    private TextView confirm, cancel,content;
    
    private Call call;
    
    public UserTagDialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }
    
    @Override
    public int getLayout() {
        return R.layout.user_tag_toast;
    }
    
    @Override
    protected void initView() {
        content = (TextView) findViewById(R.id.id_toastDialog_content);
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView) findViewById(R.id.id_toastDialog_confirm);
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
                // The check is on raw length: "" is refused and the dialog stays open, while "  "
                // passes to call.action unchanged.
                if (content.getText().toString().isEmpty()) {
                    toastShow("输入标签不能为空");
                    return;
                }
                call.action(content.getText().toString());
                dialogDismiss();
            }
        });
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        // Height wraps the content, and the width is then replaced by the AutoUtils value computed
        // from 806. Zero decor padding removes the window's default inset.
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
        void action(String tag);
    }
}
