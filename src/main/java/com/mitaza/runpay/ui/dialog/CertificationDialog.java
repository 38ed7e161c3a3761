/*
 * Centered dialog with a close and a submit control, each optionally notifying Call and then
 * dismissing; the window width comes from AutoUtils instead of the wrap-content layout.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Centered dialog that reports close or action through Call. call may be null, in which case the
 * buttons only dismiss.
 */
public class CertificationDialog extends BaseDialog {

    private Call call;
    public CertificationDialog(Context context, int style,Call call) {
        super(context, style);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_certifiication;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // A back press can dismiss it without calling either close or action.
        setCancelable(true);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        // Overrides the WRAP_CONTENT width set above, while height still wraps content.
        p.width= AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }

    @Override
    protected void initView() {
        // Call is notified before dismissal, and only when non-null.
        findViewById(R.id.dialog_certifiication_close).setOnClickListener(v -> {
            if(call!=null)
                call.close();
            dialogDismiss();
        });
        findViewById(R.id.dialog_certifiication_submit).setOnClickListener(v -> {
            if(call!=null)
                call.action();
            dialogDismiss();
        });
    }

    /**
     * close follows the close control, action the submit control.
     */
    public interface Call {
        void close();
        void action();
    }
}
