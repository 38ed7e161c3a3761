/*
 * Shows a bottom sheet whose confirm button carries the text given to setPhone and runs the
 * listener installed by setOnConfirmListener, while cancel dismisses by default. Both setters need
 * initView to have bound the buttons first. With no confirm listener, tapping the text does
 * nothing.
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

public class ToastPhoneDialog extends BaseDialog {
    private TextView confirm, cancel;
    public ToastPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_phone_toast;
    }

    @Override
    protected void initView() {
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView) findViewById(R.id.id_toastDialog_confirm);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(view -> dialogDismiss());
    }
    
    public void setPhone(String sContent){
        confirm.setText(sContent);
     }
    
    
    public void setOnConfirmListener(View.OnClickListener listener){
        confirm.setOnClickListener(listener);
    }
    
    @Override
    protected void initWindow() {
        final Window window=this.getWindow();
        // Full width with BOTTOM gravity pins the sheet to the lower edge. The attributes read
        // back are not changed, so setAttributes only applies them again.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }
}
