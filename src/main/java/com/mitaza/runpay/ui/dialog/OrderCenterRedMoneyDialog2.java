/*
 * Centered, non-cancelable dialog that shows an amount in a font from the app assets. When
 * loseMoney is above zero, it also shows a line stating the loss and the net amount received. The
 * close icon is the only control in this class; it reports action(1) and dismisses.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DoubleUtils;

public class OrderCenterRedMoneyDialog2 extends BaseDialog {
    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;
    /**
     * Both values are unboxed in initView, so passing null for either one makes it throw.
     */
    private Double loseMoney = 0.0, inMoney = 0.0;
    private Typeface typeface;

    public OrderCenterRedMoneyDialog2(@NonNull Context context, int themeResId, Double inMoney, Double loseMoney, Call call) {
        super(context, themeResId);
        this.call = call;
        this.inMoney = inMoney;
        this.loseMoney = loseMoney;
        // Loaded once here and applied to tipContent in initView.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");

    }

    @Override
    public int getLayout() {
        return R.layout.order_center_red_money_dialog2;
    }

    private TextView tipContent, loseContent;
    private ImageView bt_close;


    @Override
    protected void initView() {

        tipContent = findViewById(R.id.tipContent);
        bt_close = findViewById(R.id.bt_close);
        loseContent = findViewById(R.id.loseContent);

        tipContent.setTypeface(typeface);
        tipContent.setText(DoubleUtils.to2Double(inMoney));

        // A zero or negative loss hides the loss line; its text is still set below but is not
        // shown.
        if (loseMoney <= 0) {
            loseContent.setVisibility(View.GONE);
        } else {
            loseContent.setVisibility(View.VISIBLE);
        }

        // The net amount is inMoney minus loseMoney before formatting, so 10.0 and 2.5 give 7.5;
        // each figure is passed through DoubleUtils.to2Double.
        loseContent.setText("由于挑战金不足，将损失" + DoubleUtils.to2Double(loseMoney) + "元," + "\n" + "实际到账" + DoubleUtils.to2Double(inMoney - loseMoney) + "元");


    }


    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        setCancelable(false);
        bt_close.setOnClickListener(v -> {
            // Index 1 is reported before the dialog is dismissed.
            call.action(1);
            dialogDismiss();
        });
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void action(int index);

    }
}
