/*
 * Shows a centred, non-cancellable agreement prompt with links to the user agreement and privacy
 * policy pages. Each link opens the routed web screen with its own title and URL. Cancel dismisses
 * by default, and the caller fills in the title, body, button texts and listeners through setters.
 * Those setters use views bound in initView, so they must be called only after it has run.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class ToastAgreementDialog extends BaseDialog {

    private TextView   titleView;
    private TextView   content;
    private TextView   cancel;
    private TextView   confirm;
    private TextView   agreement1;
    private TextView   agreement2;
    private View       line;

    public ToastAgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_agreement_toast;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.id_toastDialog_Title);
        content   = findViewById(R.id.id_toastDialog_content);
        cancel    = findViewById(R.id.id_toastDialog_cancel);
        confirm   = findViewById(R.id.id_toastDialog_confirm);
        line      = findViewById(R.id.line);
        agreement1      = findViewById(R.id.agreement1);
        agreement2      = findViewById(R.id.agreement2);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // With cancelling disabled, only the buttons or the caller's listeners can close the
        // dialog.
        setCancelable(false);
        // This is the default cancel behaviour. setCancelListener replaces it, because a view
        // keeps only one click listener.
        cancel.setOnClickListener(v -> dialogDismiss());
        // Both agreement links route to the same web screen and differ only in the title and URL
        // extras.
        agreement1.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/WebActivity").withString("title","跑付用户协议").withString("url","https://h5.example/#/userAgreement").navigation();
        });
        agreement2.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/WebActivity").withString("title","跑付隐私政策").withString("url","https://h5.example/#/privacyAgreement").navigation();
        });


    }

    public void setTitle(String title){
        titleView.setText(title);
    }
    public void setContent(String value){
        content.setText(value);
    }
    /**
     * Renders HTML markup in the value as styled text, so tags such as bold appear as formatting
     * rather than literally.
     */
    public void setHtmlContent(String value){
        content.setText(Html.fromHtml(value));
    }
    public void setCancelTxt(String txt){
         cancel.setText(txt);
    }
    /**
     * Also makes the confirm button visible, so the caller only needs to set its text to show it.
     */
    public void setConfirmTxt(String txt){
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(txt);
    }
    /**
     * Hides the divider line together with cancel so no stray separator remains next to the
     * confirm button.
     */
    public void setCancelGone(){
        cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
    /**
     * Replaces the default dismiss. The dialog then stays open on cancel unless the new listener
     * closes it.
     */
    public void setCancelListener(View.OnClickListener listener){
        cancel.setOnClickListener(listener);
    };
    /**
     * This class attaches no confirm listener, so without this call confirm does nothing.
     */
    public void setOnConfirmListener(View.OnClickListener listener){
        confirm.setOnClickListener(listener);
    };

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the WRAP_CONTENT width with the design width 780, scaled to the screen by
        // AutoUtils.
        params.width = AutoUtils.getPercentWidthSizeBigger(780);
        window.setAttributes(params);
    }

}
