/*
 * Small cancelable menu anchored at the top right that reports which of its two entries was
 * tapped: menu1 sends action(1) and menu2 sends action(2). The window wraps its content, but its
 * width comes from AutoUtils' scaled size for 320.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class MenuDialog extends BaseDialog {
    private Call call;

    // 顶部右方菜单
    public MenuDialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.menu_dialog;
    }

    @Override
    protected void initView() {
        TextView menu1 = findViewById(R.id.menu1);
        TextView menu2 = findViewById(R.id.menu2);
        // These clicks only report the index; the dialog itself is not dismissed by them.
        menu1.setOnClickListener(v -> call.action(1));
        menu2.setOnClickListener(v -> call.action(2));
    }

    @Override
    protected int initGravity() {
        return Gravity.TOP | Gravity.RIGHT;
    }

    @Override
    protected void initData() {
        setCancelable(true);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The scaled width for 320 overrides the WRAP_CONTENT width set above, while the height
        // stays wrapped.
        lp.width = AutoUtils.getPercentWidthSizeBigger(320);
        window.setAttributes(lp);
    }

    public interface Call {
        /**
         * 点击的方法
         */
        void action(int index);

    }
}
