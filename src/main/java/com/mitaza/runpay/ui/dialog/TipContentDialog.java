/*
 * Shows a centred, cancellable message with a title, body text and a single button. The title and
 * body are applied once when the views are bound. The public setters then adjust body alignment,
 * button text and the button's click listener. Those setters use views that stay null until
 * initView has run, so callers must use them only after that.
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
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;

public class TipContentDialog extends BaseDialog {

    private String title;
    private String content;

    private TextView    Content;
    private TextView    close;


    /**
     * The parameters run title, content, then theme, unlike the other dialogs here, which take the
     * theme second.
     */
    public TipContentDialog(Context context, String title, String content, int theme) {
        super(context, theme);
        this.title   = title;
        this.content = content;
    }

    @Override
    public int getLayout() {
        return R.layout.tip_content_toast;
    }

    @Override
    protected void initView() {
        TextView Title        = findViewById(R.id.title);
        Content               = findViewById(R.id.content);
        close                 = findViewById(R.id.close);
        // These strings are copied into the views only here. Changing the fields afterwards has no
        // effect on screen.
        Title.setText(title);
        Content.setText(content);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(true);
    }

    public void setContentCenter() {
        this.Content.setGravity(Gravity.CENTER);
    }

    /**
     * Changes the button label and also centres the body text.
     */
    public void setButtonText(String text) {
        this.Content.setGravity(Gravity.CENTER);
        this.close.setText(text);
    }

    /**
     * Changes the button label and also left-aligns the body, the opposite of setButtonText.
     */
    public void setButtonText2(String text) {
        this.Content.setGravity(Gravity.LEFT);
        this.close.setText(text);
    }


    /**
     * No listener is attached to close in this class, so the button does nothing until the caller
     * sets one here.
     */
    public void setOnConfirmListener(View.OnClickListener listener){
        close.setOnClickListener(listener);
    };

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(                   WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(                  initGravity());
        window.getDecorView().setPadding(   0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the WRAP_CONTENT width with the design width 806, scaled by AutoUtils.
        params.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(params);
    }

    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }
}
