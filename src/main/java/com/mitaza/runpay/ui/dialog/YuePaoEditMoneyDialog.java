/*
 * Shows a centred dialog with a content text view and cancel and confirm buttons, and passes the
 * text to Call only when it is non-empty. initView looks up the three views and fills the content
 * from the text field, and initData relies on those views when it wires the buttons. initWindow
 * then sizes the window.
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

public class YuePaoEditMoneyDialog extends BaseDialog {
    private TextView content,cancel,confirm;
    private String text;
    /**
     * Receives the confirmed text; the confirm listener calls it without a null check, so the
     * constructor must be given a non-null Call.
     */
    private Call call;
    public YuePaoEditMoneyDialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        text = text;
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_edit_money_toast;
    }

    @Override
    protected void initView() {
        content = (TextView)findViewById(R.id.id_toastDialog_content);
        cancel = (TextView)findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView)findViewById(R.id.id_toastDialog_confirm);
        content.setText(text);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        // Cancel closes the dialog without calling Call.
        cancel.setOnClickListener(v->{
            dialogDismiss();
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty content only shows a long toast and keeps the dialog open. Otherwise the
                // text goes to Call first and the dialog is dismissed afterwards, so the receiver
                // still runs while the dialog is showing.
                if (content.getText().toString().isEmpty()){
                    toastShow("输入内容不能为空");
                } else{
                    call.action(content.getText().toString());
                    dialogDismiss();
                }
            }
        });
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Only the width is replaced: AutoUtils converts the design size 806 to pixels, overriding
        // the WRAP_CONTENT width set above, while the height stays WRAP_CONTENT.
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // 放大背景占屏比例
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }
    /**
     * Callback that gets the content text when confirm is pressed with non-empty input.
     */
    public interface Call {
        void action(String content);
    }
}
