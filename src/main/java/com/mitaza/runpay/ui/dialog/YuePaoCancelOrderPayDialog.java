/*
 * Shows a centered, non-cancelable dialog asking the user to pay an outstanding amount. It has a
 * close icon and a submit button whose handlers the caller installs. The price string from the
 * constructor is shown with a currency sign and is also used to work out how many unpaid orders
 * the message reports. Since the back key cannot close the dialog, the caller's close or confirm
 * listener has to dismiss it, and both setters need initView to have bound the views.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;

public class YuePaoCancelOrderPayDialog extends BaseDialog {
    private TextView submit;
    private ImageView close;
    private String price;
    private String title;
    private TextView content, money;
    
    
    public YuePaoCancelOrderPayDialog(Context context,String price, int themeResId) {
        super(context, themeResId);
        this.price = price;
    }
    
    @Override
    public int getLayout() {
        return R.layout.yuepao_cancel_order_pay_dialog;
    }
    
    @Override
    protected void initView() {
        content = (TextView) findViewById(R.id.content);
        money = (TextView) findViewById(R.id.money);
        close = (ImageView) findViewById(R.id.close);
        submit = (TextView) findViewById(R.id.submit);
        TextView bt_No=(TextView)findViewById(R.id.bt_No);
        bt_No.setOnClickListener(view -> {
          Log.e("message","");
        });
    }
    
    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }
    
    @Override
    protected void initData() {
        setCancelable(false);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        money.setText("¥ " + price);
        money.setTypeface(typeface);
        // The order count is the price divided by 10 and truncated by the int cast: "35" gives
        // 3.5, shown as 3, and "9" gives 0. price must parse as a double, otherwise parseDouble
        // throws and setup fails.
        int countYue = (int) (Double.parseDouble(price)/10); // 笔数
        content.setText("您有" + countYue + "笔约跑违约订单未支付，为了保证你能正常使用约跑，请先完成支付您的违约订单。");
    }
    
    public void setOnCloseListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }
    
    public void setOnConfirmListener(View.OnClickListener listener) {
        submit.setOnClickListener(listener);
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        // AutoUtils computes a width from 806, which replaces the WRAP_CONTENT width set above.
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
    
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
    
    
}
