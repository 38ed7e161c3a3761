/*
 * Shows a bottom sheet with two choices and a cancel button, and reports the chosen option to the
 * Call given at construction as 1 or 2. initData wires the buttons that initView has bound, and
 * initWindow stretches the window to full width at the bottom.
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

public class ToastMapDialog extends BaseDialog {
    private TextView mapSelect1, mapSelect2;
    private TextView cancel;
    private Call call;
    public ToastMapDialog(Context context, int themeResId, ToastMapDialog.Call call) {
        super(context, themeResId);
        this.call=call;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_map_toast;
    }

    @Override
    protected void initView() {
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        mapSelect1 = (TextView) findViewById(R.id.mapSelect1);
        mapSelect2 = (TextView) findViewById(R.id.mapSelect2);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(view -> dialogDismiss());
        // The dialog is dismissed first, then call.action runs with 1. call must be non-null or
        // the click throws.
        mapSelect1.setOnClickListener(view -> {
            dialogDismiss();
            call.action( 1 );
        });
        mapSelect2.setOnClickListener(view -> {
            dialogDismiss();
            call.action( 2 );
        });
    }
    
    @Override
    protected void initWindow() {
        final Window window=this.getWindow();
        // Full width plus BOTTOM gravity from initGravity anchors the sheet to the lower edge of
        // the screen, and zero decor padding lets it reach both sides.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }
    
    public interface Call{
        void action(int type);
    }
}
