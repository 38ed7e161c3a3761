/*
 * Bottom-anchored dialog with two actions that report codes through Call: change line sends 1 and
 * cancel sends 2, each followed by dismissal. The close button dismisses without calling back. The
 * type given at construction decides whether editLayout is shown.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.AutoLinearLayout;

public class CancelYuePaoLineDialog extends BaseDialog {

    private Call call;
    /**
     * When 1, editLayout is hidden in initView; any other value shows it.
     */
    private int type=0;
    public CancelYuePaoLineDialog(Context context, int style,int type, Call call) {
        super(context, style);
        this.call=call;
        this.type=type;
    }

    @Override
    public int getLayout() {
        return R.layout.cancel_yuepao_line_dialog;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

    }

    /**
     * Full width, content height, no decor padding, anchored at the bottom by initGravity.
     */
    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    @Override
    protected void initView() {
        TextView bt_change_line,bt_cancel,bt_close;
        bt_change_line=findViewById(R.id.bt_change_line);
        bt_cancel=findViewById(R.id.bt_cancel);
        bt_close=findViewById(R.id.bt_close);
        AutoLinearLayout editLayout=findViewById(R.id.editLayout);
        // GONE rather than INVISIBLE, so the hidden section takes no space and the wrap-content
        // sheet shrinks.
        if(type==1)
            editLayout.setVisibility(View.GONE);
        else
            editLayout.setVisibility(View.VISIBLE);

        // Call runs before dismissal, so it is invoked while the dialog is still showing.
        bt_change_line.setOnClickListener(v -> {
            call.action(1);
            dialogDismiss();
        });
        bt_cancel.setOnClickListener(v -> {
            call.action(2);
            dialogDismiss();
        });
        bt_close.setOnClickListener(view -> dialogDismiss());
    }

    public interface Call {
        void action(int option);
    }
}
