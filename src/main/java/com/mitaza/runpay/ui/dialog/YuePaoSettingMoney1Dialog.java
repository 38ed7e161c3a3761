/*
 * Bottom-sheet dialog that collects a trip commission as text and passes it to the caller's Call
 * only when the text is non-empty and its parsed value is not below 10. The finish button runs
 * both checks in order. On success, the raw string reaches Call.action and then the dialog closes.
 * On failure, a long toast explains the problem and the dialog stays open.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 设置行程佣金
 */
public class YuePaoSettingMoney1Dialog extends BaseDialog {
    private TextView bt_cancel;
    private AutoLinearLayout bt_editMoney;
    private TextView bt_finish;
    /**
     * Receives the entered text once validation passes.
     */
    private Call call;
    private Context context;
    private EditText money;

    public YuePaoSettingMoney1Dialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
    }

    public interface Call {
        /**
         * str is the field's text exactly as typed, for example "12.5", not the parsed number.
         */
        void action(String str);
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_setting_money1_view;
    }

    @Override
    protected void initView() {
        this.bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        this.bt_finish = (TextView) findViewById(R.id.bt_finish);
        this.bt_editMoney = (AutoLinearLayout) findViewById(R.id.bt_editMoney);
        this.money = (EditText) findViewById(R.id.money);
    }

    @Override
    protected int initGravity() {
        // The sheet sits at the bottom of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // Back presses and outside taps do not close it, so only the cancel button or a valid
        // submit ends the dialog.
        setCancelable(false);
        this.bt_cancel.setOnClickListener(v -> dialogDismiss());
        this.bt_finish.setOnClickListener(view -> {
            if (money.getText().toString().isEmpty()) {
                toastShow("请输入此次行程佣金");
            } else if (parseMoney(money.getText().toString()) < 10d) {
                toastShow("请输入行程佣金10元起");
            } else {
                // The callback runs before the dialog is dismissed.
                call.action(money.getText().toString());
                dialogDismiss();
            }
        });
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        // The panel is full width and only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Converts the input for the minimum check and maps any unparseable text to 0 instead of
     * throwing.
     */
    private static double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
