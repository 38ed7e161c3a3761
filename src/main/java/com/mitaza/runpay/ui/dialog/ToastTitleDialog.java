/*
 * Shows a centered, non-cancelable dialog with a title, body text, cancel and confirm buttons and
 * an optional close icon, all set through setters after initView has bound the views. initData
 * gives cancel a default dismiss handler, and the caller supplies the confirm and close handlers.
 * Because setCancelable(false) blocks the back key, the dialog closes only through a handler that
 * dismisses it. Callers that replace the cancel listener or hide cancel must therefore dismiss in
 * their own handler.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.utils.AutoUtils;

public class ToastTitleDialog extends BaseDialog {
    
    private TextView bt_No;
    private TextView confirm, cancel,title;
    private ImageView bt_close;
    
    private TextView content;
    
    public ToastTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    @Override
    public int getLayout() {
        return R.layout.dialog_title_toast;
    }
    
    @Override
    protected void initView() {
        bt_No = (TextView) findViewById(R.id.bt_No);
        title = (TextView) findViewById(R.id.dialog_title);
        content = (TextView) findViewById(R.id.dialog_content);
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView) findViewById(R.id.id_toastDialog_confirm);
        bt_close = (ImageView) findViewById(R.id.bt_close);
    }
    
    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }
    
    @Override
    protected void initData() {
        setCancelable(false);
        bt_No.setOnClickListener(view -> {
            Log.e("message","");
        });
        cancel.setOnClickListener(view -> dialogDismiss());
    }
    
    public void setContent(String value) {
        // Text longer than 24 characters switches the content view to CENTER_VERTICAL gravity. A
        // 30-character message loses any horizontal centering from the layout, while a
        // 10-character one keeps it. A null value throws here.
        if (value.length() > 24) {
            content.setGravity(Gravity.CENTER_VERTICAL);
        }
        // The text color is read through Utils.getContext() rather than the dialog's own context,
        // and is set again on every call.
        content.setTextColor(Utils.getContext().getResources().getColor(R.color.color_666666));
        content.setText(value);
    }
    
    public void setTitle(String txt){
        title.setText(txt);
    }
    
    public void setHtmlContent(String sContent) {
        content.setText(Html.fromHtml(sContent));
    }
    
    public void setCancelTxt(String sContent) {
        cancel.setText(sContent);
    }
    
    public void setConfirmTxt(String sContent) {
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(sContent);
    }
    
    public void setCloseVisible(boolean visible) {
        // This only shows the icon. Passing false leaves the current visibility unchanged, so it
        // cannot hide an icon that is already shown.
        if (visible) {
            bt_close.setVisibility(View.VISIBLE);
        }
    }
    
    public void setCancelGone() {
        cancel.setVisibility(View.GONE);
    }
    
    public void setCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
    
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
    
    public void setButtonCloseListener(View.OnClickListener listener) {
        bt_close.setOnClickListener(listener);
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        // AutoUtils computes a width from 780, which replaces the WRAP_CONTENT width set above.
        p.width = AutoUtils.getPercentWidthSizeBigger(780);
        window.setAttributes(p);
    }
}
