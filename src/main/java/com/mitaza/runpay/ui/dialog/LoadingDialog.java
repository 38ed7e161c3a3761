/*
 * Centered loading box that shows a message, "加载中" unless the caller passes another, in
 * R.id.content. It is set non-cancelable, yet the back key still closes it, and its window is a
 * scaled square with no dimming behind it.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class LoadingDialog extends BaseDialog {
    private String message = "加载中";

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * message replaces the default text that initData writes into the content view.
     */
    public LoadingDialog(@NonNull Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(false);
        TextView content = findViewById(R.id.content);
        content.setText(message);

    }

    @Override
    protected void initWindow() {
        Window window = getWindow();

        // On API 21 and above, the status bar is made transparent and given the light style.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both sides use the same width-based scaled size for 250, so the box stays square.
        lp.width = AutoUtils.getPercentWidthSizeBigger(250);
        lp.height = AutoUtils.getPercentWidthSizeBigger(250);
        // A dim amount of zero leaves the screen behind fully visible.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // With setCancelable(false) the base back handling does not cancel the dialog, so cancel()
        // is called explicitly and back still closes it.
        super.onBackPressed();
        cancel();
    }
}
