/*
 * Read-only bottom sheet that shows a title, a price and an arrival time, all passed in through
 * the constructor. The finish button only closes it. Tapping either the price block or the time
 * line closes it and then fires Call.action, so both lead to the same caller step. Back and
 * outside taps are ignored because the sheet is not cancelable.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 显示佣金与到达起点的时间
 */
public class YuePaoSettingMoney2Dialog extends BaseDialog {
    private TextView bt_finish;
    private Call call;
    private Context context;
    /**
     * These display strings are kept from the constructor until initData puts them on screen.
     */
    private String price;

    private String date;
    private String tip;

    private TextView money;
    private AutoLinearLayout moneyLayout;
    private TextView timeLayout;

    private TextView title;

    public YuePaoSettingMoney2Dialog(Context context, int themeResId, String tip, String price, String date, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.tip = tip;
        this.price = price;
        this.date = date;
    }

    public interface Call {
        void action();
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_setting_money2_view;
    }

    @Override
    protected void initView() {
        this.title = (TextView) findViewById(R.id.title);
        this.bt_finish = (TextView) findViewById(R.id.bt_finish);
        this.money = (TextView) findViewById(R.id.money);
        this.moneyLayout = (AutoLinearLayout) findViewById(R.id.moneyLayout);
        this.timeLayout = (TextView) findViewById(R.id.timeLayout);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(false);
        this.title.setText(tip);
        // The custom typeface from ActivityUtil is applied only to the amount.
        this.money.setText("¥ " + price);
        this.money.setTypeface(ActivityUtil.getTypeface(context));
        // The date text gets a suffix meaning "arrive at the start point", so "14:30" is shown as
        // "14:30到达起点".
        this.timeLayout.setText(date + "到达起点");
        this.bt_finish.setOnClickListener(view -> dialogDismiss());
        this.timeLayout.setOnClickListener(view -> {
            // Dismiss comes first, so Call.action runs after the sheet has already been asked to
            // close.
            dialogDismiss();
            call.action();
        });
        // Has the same effect as tapping the time line: close, then notify the caller.
        this.moneyLayout.setOnClickListener(view -> {
            dialogDismiss();
            call.action();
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
