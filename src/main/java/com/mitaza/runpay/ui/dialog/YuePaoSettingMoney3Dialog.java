/*
 * Bottom-sheet payment prompt that shows an amount and the remaining balance, both passed in as
 * strings. Pay forwards to Call.action but leaves the sheet open, so closing it after payment is
 * left to the caller or the close icon. The recharge button opens the wallet recharge screen
 * through ARouter while the sheet stays up. Back and outside taps are ignored.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ToastTool;

/**
 * 支付界面
 */
public class YuePaoSettingMoney3Dialog extends BaseDialog {

    private ImageView bt_close;
    private TextView bt_inCash;
    private TextView bt_pay;
    private Call call;
    private Context context;
    private TextView money;
    private TextView moneyTip;

    /**
     * The amount to pay, shown after a "¥ " prefix.
     */
    private String price;

    /**
     * The balance, placed inside label text meaning "balance (remaining ¥...)".
     */
    private String tipPrice;


    public YuePaoSettingMoney3Dialog(Context context, int themeResId, String tipPrice, String price, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.tipPrice = tipPrice;
        this.price = price;
    }

    public interface Call {
        void action();
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_setting_money3_view;
    }

    @Override
    protected void initView() {
        TextView bt_No = (TextView) findViewById(R.id.bt_No);
        bt_No.setOnClickListener(view -> {
            Log.e("message", "");
        });
        this.bt_inCash = (TextView) findViewById(R.id.bt_inCash);
        this.bt_close = (ImageView) findViewById(R.id.bt_close);
        this.money = (TextView) findViewById(R.id.money);
        this.bt_pay = (TextView) findViewById(R.id.bt_pay);
        this.moneyTip = (TextView) findViewById(R.id.moneyTip);

    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // The sheet is not cancelable, so bt_close is the only path inside this class that
        // dismisses it.
        setCancelable(false);
        this.money.setText("¥ " + price);
        this.moneyTip.setText("余额(剩余¥" + tipPrice + ")");
        this.money.setTypeface(ActivityUtil.getTypeface(context));
        this.bt_close.setOnClickListener(view -> dialogDismiss());
        this.bt_pay.setOnClickListener(view -> {
            // There is no dismiss here, unlike the close icon.
            call.action();
        });
        this.bt_inCash.setOnClickListener(view -> {
            // The route string must match a destination registered with ARouter, and the
            // navigation passes no context from this dialog.
            ARouter.getInstance().build("/wallet/CheckRechargeActivity").navigation();
        });
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
