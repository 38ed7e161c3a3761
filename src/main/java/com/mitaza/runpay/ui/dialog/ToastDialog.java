/*
 * Builds a centered message dialog whose title, body, button labels and click handlers are set by
 * the caller after the views are looked up. initView binds the views from dialog_toast, initData
 * makes the dialog cancelable and gives cancel a default dismiss handler, and initWindow sizes the
 * window. Every setter uses a view field, so it only works after initView has run; before that the
 * fields are null.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class ToastDialog extends BaseDialog {
    
    private TextView titleView, confirm, cancel;
    private TextView content;
    private View line;
    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.id_toastDialog_Title);
        content = (TextView) findViewById(R.id.id_toastDialog_content);
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        confirm = (TextView) findViewById(R.id.id_toastDialog_confirm);
        line=findViewById(R.id.line);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable( true );
        // This is only a default. setCancelListener replaces it, because a view keeps one click
        // listener, so a replacement must dismiss the dialog itself if it should close.
        cancel.setOnClickListener(view -> dialogDismiss());
    }

    public void setTitle(String sTitle){
        titleView.setText(sTitle);
    }
    
    public void setContent(String sContent){
        content.setText(sContent);
    }
    public void setHtmlContent(String sContent){
        content.setText(Html.fromHtml(sContent));
    }
    public void setCancelTxt(String sContent){
         cancel.setText(sContent);
     }
    public void setConfirmTxt(String sContent){
        // Only this setter makes the confirm button visible, so a dialog with no confirm label
        // keeps the visibility the layout gives it.
        confirm.setVisibility(View.VISIBLE);
         confirm.setText(sContent);
     }
    public void setCancelGone(){
         cancel.setVisibility(View.GONE);
        // The divider is hidden with the cancel button so no stray separator is left beside
        // confirm.
        line.setVisibility(View.GONE);
     }
     
    public void setCancelListener(View.OnClickListener listener){
        cancel.setOnClickListener(listener);
    }
    
    
    public void setOnConfirmListener(View.OnClickListener listener){
        confirm.setOnClickListener(listener);
    }
    
    @Override
    protected void initWindow() {
        final Window window=this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        // AutoUtils computes a width from 780, which replaces the WRAP_CONTENT width set above;
        // height stays WRAP_CONTENT.
        p.width = AutoUtils.getPercentWidthSizeBigger(780);
        window.setAttributes(p);
    }
}
