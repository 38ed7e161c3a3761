/*
 * Base for the app's dialogs. The first show triggers onCreate, which sets the content from
 * getLayout and then calls initView, initData and initWindow in that order. dialogShow and
 * dialogDismiss call show and dismiss directly.
 */
package com.mitaza.runpay.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * @introduce 介绍:    dialog 基类：dialogShow() 时加载布局、查找控件、填入数据并设置窗口
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int initGravity();

    protected abstract void initWindow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        initData();
        // initWindow runs after the content is set, so it adjusts a window that already holds the
        // layout; a Dialog runs onCreate once per instance, so later shows skip all three steps.
        initWindow();
    }

    public void dialogShow() {
        show();
    }

    public void dialogDismiss() {
        dismiss();
    }
}
