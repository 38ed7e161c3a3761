/*
 * Offers two login choices in a bottom sheet and reports the pick to the Call passed to the
 * constructor: the code-login row sends 1 and the password-login row sends 2. All click wiring
 * happens in initView, which is why initData is empty.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

public class TypeLoginDialog extends BaseDialog {
    private TextView cancel;
    private LinearLayout bt_password_login,bt_code_login;

    private Call call;
    public TypeLoginDialog(Context context, int themeResId,Call call) {
        super(context, themeResId);
        this.call=call;
    }

    @Override
    public int getLayout() {
        return R.layout.type_login_dialog;
    }

    @Override
    protected void initView() {
        cancel = (TextView) findViewById(R.id.id_toastDialog_cancel);
        bt_code_login=(LinearLayout)findViewById(R.id.bt_code_login);
        bt_password_login=(LinearLayout)findViewById(R.id.bt_password_login);
        bt_code_login.setOnClickListener(view -> {
            // The callback runs before the dialog is dismissed, so an exception thrown by action
            // leaves it open.
            call.action(1);
            dialogDismiss();
        });
        bt_password_login.setOnClickListener(view -> {
            call.action(2);
            dialogDismiss();
        });
        cancel.setOnClickListener(view -> dialogDismiss());
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initWindow() {
        final Window window=this.getWindow();
        // Full width with BOTTOM gravity pins the sheet to the lower edge; the attributes read
        // back are applied again unchanged.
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
