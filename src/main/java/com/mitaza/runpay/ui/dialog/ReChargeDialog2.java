/*
 * Bottom payment confirmation for a recharge that also shows an item name. initData binds the
 * views, parses payPrice and money, prints both amounts and the name, and labels type 3 as
 * entertainment recharge. The pay button gets a listener calling Call.action only when the price
 * is at most the balance; otherwise it is greyed as insufficient balance. Close dismisses, while
 * pay leaves dismissal to the caller.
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

public class ReChargeDialog2 extends BaseDialog {


    private int type=1;
    private String payPrice="0.0";
    private String money="0.0";
    private String name="";
    private Call call;

    public ReChargeDialog2(Context context, int theme,int type,String payPrice,String money,String name,Call call) {
        super(context, theme);
        this.call=call;
        this.type=type;
        this.payPrice=payPrice;
        this.money=money;
        this.name=name;
    }

    @Override
    public int getLayout() {
        return R.layout.recharge_dialog_view2;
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
        // The font is loaded from assets each time initData runs and is applied only to the price.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        TextView Price=findViewById(R.id.price);
        Price.setTypeface(fontFace);
        TextView Money=findViewById(R.id.money);
        TextView typeStatus=findViewById(R.id.typeStatus);
        TextView onPay=findViewById(R.id.onPay);
        TextView typeName=findViewById(R.id.typeName);
        ImageView close=findViewById(R.id.close);
        close.setOnClickListener(v -> {
            dialogDismiss();
        });
        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null, so callers must pass numeric strings.
        double PayPrice= Double.parseDouble(payPrice);
        double allMoney= Double.parseDouble(money);
        Price.setText("¥ "+ DoubleUtils.to2Double(PayPrice));
        Money.setText("(可用："+DoubleUtils.to2Double(allMoney)+")");
        // String concatenation turns a null name into the text "null" instead of throwing.
        typeName.setText(""+name);
        // Only type 3 is relabelled; 1 or 2 keep the layout's text here.
        if (type==3){
            typeStatus.setText("文娱充值");
        }
        // For example a price of 100 against a balance of 99.99 blocks payment, while 99.99
        // against 100 enables it.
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
