/*
 * Shows a centered, non-cancelable dialog that reports download progress. The caller calls
 * setProgress with the total and read lengths, which updates the bar, a percentage label and the
 * tip line together. setTip only stores the text, so a new tip first appears at the next
 * setProgress call.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class UpdateDialog extends BaseDialog {
    
    private TextView id_toastDialog_content;
    
    private ProgressBar progressBar_qq;
    private TextView tv_text;
    /**
     * Default tip text, shown until setTip replaces it.
     */
    private String tip = "正在下载《跑付》APP";
    
    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    
    @Override
    public int getLayout() {
        return R.layout.update_dialog_toast;
    }
    
    @Override
    protected void initView() {
        progressBar_qq = (ProgressBar) findViewById(R.id.progressBar_qq);
        tv_text = (TextView) findViewById(R.id.tv_text);
        id_toastDialog_content = (TextView) findViewById(R.id.id_toastDialog_content);
    }
    
    
    /**
     * Multiplying by 100 before the long division keeps the whole-percent result. For example,
     * countLength 2000 and readLength 500 give 50000 / 2000 = 25, shown as "25%". countLength must
     * be nonzero, because a zero divisor makes the long division throw ArithmeticException.
     */
    public void setProgress(long countLength, long readLength) {
        progressBar_qq.setMax((int) countLength);
        progressBar_qq.setProgress((int) readLength);
        tv_text.setText(100 * readLength / countLength + "%");
        id_toastDialog_content.setText(tip);
    }
    
    public void setTip(String tip) {
        this.tip = tip;
    }
    
    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }
    
    @Override
    protected void initData() {
        setCancelable(false);
    }
    
    public void setContent(String value) {
    
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
}
