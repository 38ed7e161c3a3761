/*
 * Bottom-anchored dialog offering three options that report 1, 2 or 3 through Call and then
 * dismiss; the close icon only dismisses. A type of 1 hides the second option, leaving codes 1 and
 * 3 reachable.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

public class CancelYuePaoOrderDialog extends BaseDialog {

    private Call call;
    /**
     * Compared with 1 in initView; any other value, including the default 0, keeps all three
     * options visible.
     */
    private int type=0;
    public CancelYuePaoOrderDialog(Context context, int style, int type, Call call) {
        super(context, style);
        this.call=call;
        this.type=type;
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_order_cancel_dialog;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

    }

    /**
     * Matches the screen width and wraps content height; zero decor padding keeps the sheet flush
     * with the screen edges.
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
        LinearLayout button1,button2,button3;
        button1=findViewById(R.id.button1);
        button2=findViewById(R.id.button2);
        button3=findViewById(R.id.button3);
        ImageView bt_close=findViewById(R.id.bt_close);

        // Hidden with GONE, so button2 cannot be clicked and takes no space; its listener is still
        // attached but unreachable.
        if(type==1)
            button2.setVisibility(View.GONE);
        else
            button2.setVisibility(View.VISIBLE);

        // Each option reports its code first and dismisses afterwards.
        button1.setOnClickListener(v -> {
            call.action(1);
            dialogDismiss();
        });
        button2.setOnClickListener(v -> {
            call.action(2);
            dialogDismiss();
        });
        button3.setOnClickListener(v -> {
            call.action(3);
            dialogDismiss();
        });
        bt_close.setOnClickListener(view -> dialogDismiss());
    }

    public interface Call {
        void action(int option);
    }
}
