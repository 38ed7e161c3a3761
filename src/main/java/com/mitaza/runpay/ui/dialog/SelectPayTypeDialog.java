/*
 * Presents a bottom sheet that asks the user to choose how to pay a given amount, and reports the
 * choice through Call. It shows the amount in a custom font and an optional info banner, and
 * offers up to three option rows whose index becomes payType. Two requests start together once the
 * views are bound: one loads the wallet balance into amountMoney, and the other decides whether
 * the third row is shown. Tapping pay with row 0 selected is blocked while the balance is below
 * the amount; any other choice, or a sufficient balance, passes the index to the caller.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.ui.my.wallet.data.SettingData;
import com.mitaza.runpay.ui.my.wallet.data.WalletData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.rx.RxManage;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeDialog extends BaseDialog {

    TextView   allMoney;
    TextView   amount;
    TextView   onPay;
    ImageView  close;
    AutoLinearLayout  infoLayout;
    TextView   infoMsg;

    AutoLinearLayout  payLayout1;
    AutoLinearLayout  payLayout2;
    AutoLinearLayout  payLayout3;
    ImageView     paySelectImg1;
    ImageView     paySelectImg2;
    ImageView     paySelectImg3;

    /**
     * Parsed as a double when pay is tapped, so it must be a numeric string.
     */
    private String money = "0";
    /**
     * Stays 0.00 until the balance request succeeds. Until then, paying by balance any positive
     * amount is refused.
     */
    private double amountMoney = 0.00;
    /**
     * Must not be null, because initData calls isEmpty on it. An empty string keeps the info
     * banner hidden.
     */
    private String info = "";
    /**
     * The index of the selected row, in the same order as selectImgList: 0, 1 or 2.
     */
    private int payType = 0;

    /**
     * The list position of each image is the payType index, so the add order in initData must
     * match the rows.
     */
    private List<ImageView>  selectImgList = new ArrayList<>();

    private Context context;
    public  NetworkDP mNetWorkDP;
    protected RxManage mRxManage;
    private Call call;
    private Typeface typeface;


    public SelectPayTypeDialog(Context context, int theme, String money, String info, Call call) {
        super(context, theme);
        this.mNetWorkDP = NetworkDP.newInstance();
        this.mRxManage = RxManage.newInstance();
        this.context = context;
        this.call = call;
        this.money = money;
        this.info  = info;
        // Loaded once per dialog from the app assets and applied only to the total amount.
        typeface =Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    @Override
    public int getLayout() {
        return R.layout.select_pay_type_dialog;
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
        // All view lookups happen here rather than in the empty initView.
        infoLayout   = findViewById(R.id.infoLayout);
        infoMsg      = findViewById(R.id.infoMsg);
        allMoney     = findViewById(R.id.allMoney);
        amount       = findViewById(R.id.amount);
        payLayout1   = findViewById(R.id.payLayout1);
        payLayout2   = findViewById(R.id.payLayout2);
        payLayout3   = findViewById(R.id.payLayout3);
        paySelectImg1= findViewById(R.id.paySelectImg1);
        paySelectImg2= findViewById(R.id.paySelectImg2);
        paySelectImg3= findViewById(R.id.paySelectImg3);
        onPay        = findViewById(R.id.onPay);
        close        = findViewById(R.id.close);

        selectImgList.add(paySelectImg1);
        selectImgList.add(paySelectImg2);
        selectImgList.add(paySelectImg3);


        // Rows 2 and 3 and the banner start hidden. The settings response may later reveal row 3.
        infoLayout.setVisibility(View.GONE);
        payLayout2.setVisibility(View.GONE);
        payLayout3.setVisibility(View.GONE);

        if(!info.isEmpty()){
            infoMsg.setText(info);
            infoLayout.setVisibility(View.VISIBLE);
        }

        allMoney.setTypeface(typeface);
        allMoney.setText("¥ "+ money);

        // Preselects row 0 so payType and the check marks agree before any tap.
        onSelectType(0);

        payLayout1.setOnClickListener(v -> {
            onSelectType(0);
        });
        payLayout2.setOnClickListener(v -> {
            onSelectType(1);
        });
        payLayout3.setOnClickListener(v -> {
            onSelectType(2);
        });

        onPay.setOnClickListener(v -> {
            // Example: with money "12.50" and a loaded balance of 10.00, row 0 shows the toast.
            // With row 2 selected, action(2) is called whatever the balance.
            if(payType == 0 && amountMoney < Double.parseDouble(money)){
                toastShow("您的余额不足，请选择其它方式支付");
            }else{
                call.action(payType);
            }
        });

        close.setOnClickListener(v -> {
            // -1 is the close signal. The dialog does not dismiss itself here, so closing is left
            // to the callback.
            call.action(-1);
        });


        // Both requests run independently and may finish in either order. Their subscriptions are
        // held by mRxManage.
        initAmountMoney();
        initSettingPayStatus();

    }


    /**
     * Resets every check image before marking the chosen one, so exactly one row appears selected.
     * The index must be 0–2.
     */
    private void onSelectType(int index){
        for(int i =0;i<selectImgList.size();i++){
            selectImgList.get(i).setImageResource(R.mipmap.img_wallet_pay_uncheck2);
        }
        this.payType = index;
        selectImgList.get(index).setImageResource(R.mipmap.img_wallet_pay_check);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // The sheet spans the full width, is as tall as its content, and sits at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
    }


    private void  initAmountMoney(){
        mRxManage.add(mNetWorkDP.post(
                    "https://api.example/api/v2/user/1/paofuUserWallet/",
                    "detail",
                    "")
                .subscribe(apiData -> {
                    // Any code other than 200 leaves the balance text and amountMoney unchanged.
                    if (apiData.get("code").getAsInt() == 200) {
                        // A JSON null data field prints as "null", so an absent wallet is skipped.
                        if(!apiData.get("data").toString().equals("null")){
                            JsonObject data = apiData.getAsJsonObject("data");
                            Gson gson = new Gson();
                            WalletData walletData = gson.fromJson(data.toString(), WalletData.class);
                            if (null != walletData.getUnBlockMoney()) {
                                // The balance is parsed as a double, then formatted. amountMoney is
                                // taken from that formatted string, so the check against money
                                // uses the same value the user sees.
                                String s = DoubleUtils.to2Double(Double.parseDouble(walletData.getUnBlockMoney()));
                                amount.setText("（余额"+s+"）");
                                amountMoney = Double.parseDouble(s);
                            }
                        }
                    }
                }, t -> toastShow("余额加载失败，请稍后重试")));
    }

    private void initSettingPayStatus(){
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/user/1/paofuUserRechargeSetting/",
                "getAlipayAndWechatpayStatus",
                ParamValue.getEmpty())
                .subscribe(apiData -> {
                    // A non-200 code keeps row 3 in its current, initially hidden, state.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        Gson gson = new Gson();
                        SettingData settingData = gson.fromJson(data.toString(), SettingData.class);
                        Integer alipayRechargeStatus = settingData.getAlipayRechargeStatus();
                        Integer wechatpayRechargeStatus = settingData.getWechatpayRechargeStatus();
                        // Only a status of exactly 1 shows the third row; any other value hides
                        // it.
                        if(alipayRechargeStatus == 1 ){
                            payLayout3.setVisibility(View.VISIBLE);
                        }else{
                            payLayout3.setVisibility(View.GONE);
                        }

                    }
                },t -> toastShow(getContext().getString(R.string.network_error))));
    }

    /**
     * Receives the selected row index 0–2 from the pay button, or -1 from the close button.
     */
    public interface Call{
        public void action(int type);
    }



    public  void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

}
