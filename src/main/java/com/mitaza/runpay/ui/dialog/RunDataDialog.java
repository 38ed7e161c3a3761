/*
 * Centered, non-cancelable message dialog whose title, text, buttons and listeners are filled in
 * by the caller through public setters. initView binds the views and initData gives cancel a
 * default dismiss listener; every setter dereferences a bound view, so it must be called after
 * initView has run.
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

public class RunDataDialog extends BaseDialog {

    private TextView title;
    private TextView content;
    private TextView cancel;
    private TextView confirm;
    private TextView setting;

    public RunDataDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayout() {
        return R.layout.run_data_toast;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        cancel  = findViewById(R.id.id_toastDialog_cancel);
        confirm = findViewById(R.id.id_toastDialog_confirm);
        setting = findViewById(R.id.setting);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(false);
        cancel.setOnClickListener(v -> {
            dialogDismiss();
        });
    }

    public void setContent(String value){
        // Text longer than 24 characters switches to CENTER_VERTICAL gravity, while a 10-character
        // text keeps the layout's gravity; a null value throws NullPointerException.
        if(value.length()>24){
            content.setGravity(Gravity.CENTER_VERTICAL);
        }
        content.setText(value);
    }
    public void setTitle(String txt){
        title.setText(txt);
    }

    public void setHtmlContent(String value){
        content.setText(Html.fromHtml(value));
    }

    public void setCancelTxt(String txt){
        cancel.setText(txt);
    }

    public void setConfirmTxt(String txt){
        // Setting confirm text also forces the button visible.
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(txt);
    }

    public void setCancelGone(){
       cancel.setVisibility(View.GONE);
    }

    public void setCancelListener(View.OnClickListener listener){
        // Replaces the default dismiss listener from initData, so the dialog only closes on cancel
        // if the new listener dismisses it.
        cancel.setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener){
        // Confirm gets no listener in this class until this is called; the same holds for setting
        // below.
        confirm.setOnClickListener(listener);
    }

    public void setSettingListener(View.OnClickListener listener){
        setting.setOnClickListener(listener);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        // The WRAP_CONTENT width set above is replaced with AutoUtils' scaled size for 780.
        p.width = AutoUtils.getPercentWidthSizeBigger(780);
        window.setAttributes(p);
    }
}
