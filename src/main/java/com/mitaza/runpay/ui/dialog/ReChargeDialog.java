/*
 * Bottom payment confirmation for a recharge, showing the price, the available balance and the
 * recharge kind. initData looks up every view itself, parses payPrice and money as doubles, and
 * enables the pay button only when the price does not exceed the balance. Pay calls Call.action
 * and leaves dismissal to the caller; the close icon just dismisses.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DoubleUtils;

public class ReChargeDialog extends BaseDialog {


    private int type=1;
    private String payPrice="0.0";
    private String money="0.0";
    private Call call;

    public ReChargeDialog(Context context, int theme,int type,String payPrice,String money,Call call) {
        super(context, theme);
        this.call=call;
        this.type=type;
        this.payPrice=payPrice;
        this.money=money;
    }

    @Override
    public int getLayout() {
        return R.layout.recharge_dialog_view;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // The typeface is loaded from assets on each initData call and applied to the price only.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        TextView Price=findViewById(R.id.price);
        Price.setTypeface(fontFace);
        TextView Money=findViewById(R.id.money);
        TextView typeStatus=findViewById(R.id.typeStatus);
        TextView onPay=findViewById(R.id.onPay);
        ImageView close=findViewById(R.id.close);
        close.setOnClickListener(v -> {
            dialogDismiss();
        });
        // Both strings must be numeric; parseDouble throws NumberFormatException on text such as
        // "abc" and NullPointerException on null.
        double PayPrice= Double.parseDouble(payPrice);
        double allMoney= Double.parseDouble(money);
        Price.setText("¥ "+ DoubleUtils.to2Double(PayPrice));
        Money.setText("(可用："+DoubleUtils.to2Double(allMoney)+")");
        // Type 1 is labelled phone-bill recharge and 2 fuel-card recharge; any other value keeps
        // the layout's text.
        if (type==1){
            typeStatus.setText("话费充值");
        }else if (type==2){
            typeStatus.setText("油卡充值");
        }
        // A price of 50 against a balance of 30.5 greys the button as insufficient balance and
        // attaches no listener; equal values such as 30 and 30 are payable.
        if (PayPrice>allMoney){
            onPay.setBackgroundResource(R.color.color_cccccc);
            onPay.setText("余额不足");
        }else {
            onPay.setBackgroundResource(R.color.color_FF6010);
            onPay.setText("立即付款");
            onPay.setOnClickListener(v -> {
                call.action();
            });
        }


    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    public interface Call {
        public void action();
    }
}
