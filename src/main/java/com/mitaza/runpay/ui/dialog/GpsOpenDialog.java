/*
 * Centered, non-cancelable prompt with close and settings buttons; close only dismisses, while
 * settings dismisses and then calls Call.action.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;

public class GpsOpenDialog extends BaseDialog {

    private Call call;
    private TextView close,setting;
    public GpsOpenDialog(Context context, int style,Call call) {
        super(context, style);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.gps_open_dialog;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Back press cannot close it, so one of the two buttons has to be used.
        setCancelable(false);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        // Width taken from AutoUtils replaces the WRAP_CONTENT width requested above.
        p.width= AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }

    @Override
    protected void initView() {
        close=findViewById(R.id.close);
        setting=findViewById(R.id.setting);

        close.setOnClickListener(view -> {
            dialogDismiss();
        });

        // Dismisses before notifying Call, the reverse of the callback-first order used by the
        // other dialogs here.
        setting.setOnClickListener(view -> {
            dialogDismiss();
            call.action();
        });
    }

    /**
     * Shows msg as a long toast through ToastTool; it neither reads nor changes the dialog.
     */
    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

    public interface Call {
        void action();
    }
}
