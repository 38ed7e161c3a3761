/*
 * Asks the user to accept a merchant payment agreement before continuing, via a centred confirm
 * dialog. A tappable image toggles isCheck and its checked or unchecked picture, and another link
 * opens the agreement page in the web screen. Confirm proceeds only while isCheck is true: it
 * dismisses and then calls Call.action. Otherwise it shows a toast, and cancel just dismisses.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;

public class ShopPayToastDialog extends BaseDialog {
    /**
     * Starts false for each instance, so the user must tick the box every time a new dialog is
     * created.
     */
    boolean isCheck = false;
    private TextView   titleView;
    private ImageView  bt_select;
    private TextView   bt_look;
    private TextView   content;
    private TextView   cancel;
    private TextView   confirm;
    private View       line;
    Call call;
    public ShopPayToastDialog(Context context, int theme,Call call) {
        super(context, theme);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.shop_pay_dialog_toast;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.id_toastDialog_Title);
        content   = findViewById(R.id.id_toastDialog_content);
        cancel    = findViewById(R.id.id_toastDialog_cancel);
        confirm   = findViewById(R.id.id_toastDialog_confirm);
        bt_look = findViewById(R.id.bt_look);
        bt_select = findViewById(R.id.bt_select);
        line      = findViewById(R.id.line);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Unlike the confirm path, back presses and outside taps close the dialog without calling
        // action.
        setCancelable(true);
        cancel.setOnClickListener(v -> dialogDismiss());
        // Opens the routed web screen, passing the page title and URL as string extras.
        bt_look.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/WebActivity").withString("title","附近商家买单协议").withString("url", "https://h5.example/#/usersAgreeAgreements").navigation();
        });
        bt_select.setOnClickListener(view -> {
            // Each tap flips isCheck and swaps the image, keeping what is shown in step with the
            // flag.
            if(isCheck){
                isCheck = false;
                bt_select.setImageResource(R.mipmap.select_false_icon);
            }else{
                isCheck = true;
                bt_select.setImageResource(R.mipmap.select_true_icon);
            }
        });
        confirm.setOnClickListener(view -> {
            // With isCheck false, confirm only shows a toast and leaves the dialog open. With it
            // true, the dialog closes before action runs.
            if(isCheck){
                dialogDismiss();
                call.action();
            }else{
                toastShow("请同意附近商家买单协议");
            }
        });
    }

    public void setOnConfirmListener(View.OnClickListener listener){

    };

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the WRAP_CONTENT width set above with the design width 780, scaled to the
        // screen by AutoUtils.
        params.width = AutoUtils.getPercentWidthSizeBigger(780);
        window.setAttributes(params);
    }

    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

    /**
     * Called once each time confirm is tapped with the agreement ticked.
     */
    public interface Call{
        public void action();
    }
}
