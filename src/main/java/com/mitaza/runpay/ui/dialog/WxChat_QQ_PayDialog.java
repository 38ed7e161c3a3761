/*
 * Lets the user pick one of two payment options for a given amount in a bottom sheet, and reports
 * the pick when the pay button is tapped. initView does all the work: it shows the amount in a
 * font from assets, resets the selection to the first option, and wires the two option rows. Each
 * row tap sets type and swaps the check icons. The pay button passes the current type to the Call
 * and then dismisses, while the close icon dismisses without calling back.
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
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 支付方式选择弹窗
 * <p>
 * type=1 是微信支付, type=2 是第二种支付方式
 */
public class WxChat_QQ_PayDialog extends BaseDialog {
    private Call call;
    /**
     * The amount is display text only: it gets a currency-sign prefix and is never parsed, so any
     * string is shown as given.
     */
    private String money;
    
    
    //默认微信支付
    private int type = 1;
    
    public WxChat_QQ_PayDialog(Context context, int themeResId, String money, Call call) {
        super(context, themeResId);
        this.call = call;
        this.money = money;
    }
    
    @Override
    public int getLayout() {
        return R.layout.wxchat_qq_pay_dialog;
    }
    
    @Override
    protected void initView() {
        ImageView selectImg1 = (ImageView) findViewById(R.id.selectImg1);
        ImageView selectImg2 = (ImageView) findViewById(R.id.selectImg2);
        
        TextView Money = (TextView) findViewById(R.id.money);
        // The typeface is created from the asset file each time initView runs, and that asset path
        // must exist in the app's assets.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        
        Money.setText("¥ " + money);
        Money.setTypeface(typeface);
        
        AutoLinearLayout wxChatPay = (AutoLinearLayout) findViewById(R.id.wxChatPay);
        AutoLinearLayout aliPay = (AutoLinearLayout) findViewById(R.id.aliPay);
        // This reset makes type and the two icons agree on option 1 before any tap.
        type = 1;
        selectImg1.setImageResource(R.mipmap.select_true_icon);
        selectImg2.setImageResource(R.mipmap.select_false_icon);
        
        // type and both icons always change together, so the option shown as checked is the one
        // nowPay sends.
        wxChatPay.setOnClickListener(view -> {
            type = 1;
            selectImg1.setImageResource(R.mipmap.select_true_icon);
            selectImg2.setImageResource(R.mipmap.select_false_icon);
        });
        aliPay.setOnClickListener(view -> {
            type = 2;
            selectImg1.setImageResource(R.mipmap.select_false_icon);
            selectImg2.setImageResource(R.mipmap.select_true_icon);
        });
        
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(view -> dialogDismiss());
        
        TextView nowPay = (TextView) findViewById(R.id.nowPay);
        nowPay.setOnClickListener(view -> {
            call.action(type);
            dialogDismiss();
        });
    }
    
    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }
    
    @Override
    protected void initData() {
    }
    
    @Override
    protected void initWindow() {
        final Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }
    
    public interface Call {
        void action(int type);
    }
}
