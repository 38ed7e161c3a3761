/*
 * Lets the user top up an amount by tapping a preset tile or typing one, choosing WeChat or Alipay
 * and accepting the agreement, then requests an order from the server and hands it to the matching
 * payment SDK. initData wires the tiles, the decimal input filter and the text watcher, subscribes
 * to payment events and calls getSettingStatus last; that response decides which payment layouts
 * appear and sets payChannel. onViewClicked keeps the selection state in agreement and payType,
 * and the recharge button routes to one of four order methods by payType and payChannel. Alipay
 * results come back through mHandler, and WeChat outcomes arrive as RxBus events.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.data.HeePayALiData;
import com.mitaza.runpay.ui.my.wallet.data.SettingData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.mitaza.runpay.utils.rx.RxBus;
import com.mitaza.runpay.widget.custom.RechargeCheck;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
@Route(path = "/wallet/LockActivity")
public class LockActivity extends BaseActivity {

    @BindView(R.id.recharge_title)
    TitleView title;
    /**
     * The six preset amount tiles; initData adds them to rechargeChecks in this order, so tile 1
     * is the default preselection.
     */
    @BindView(R.id.recharge_checkout_1)
    RechargeCheck rechargeCheckout1;
    @BindView(R.id.recharge_checkout_2)
    RechargeCheck rechargeCheckout2;
    @BindView(R.id.recharge_checkout_3)
    RechargeCheck rechargeCheckout3;
    @BindView(R.id.recharge_checkout_4)
    RechargeCheck rechargeCheckout4;
    @BindView(R.id.recharge_checkout_5)
    RechargeCheck rechargeCheckout5;
    @BindView(R.id.recharge_checkout_6)
    RechargeCheck rechargeCheckout6;
    /**
     * The order methods read the amount from this field, not from money, so whatever the field
     * shows at click time is what gets charged.
     */
    @BindView(R.id.recharge_money_et)
    EditText rechargeMoneyEt;
    @BindView(R.id.recharge_wechar_pay_img)
    ImageView rechargeWecharPayImg;
    @BindView(R.id.recharge_wechar_pay_layout)
    AutoRelativeLayout wecharPayLayout;
    @BindView(R.id.recharge_wechar_pay_check)
    SquareImageView rechargeWecharPayCheck;
    @BindView(R.id.recharge_alipay_pay_img)
    ImageView rechargeAlipayPayImg;
    @BindView(R.id.recharge_alipay_pay_layout)
    AutoRelativeLayout aliPayLayout;
    @BindView(R.id.recharge_alipay_pay_check)
    ImageView rechargeAlipayPayCheck;
    @BindView(R.id.meka_agreement_img)
    ImageView agreementImg;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;
    /**
     * Used as Message.what for Alipay results posted to mHandler; its value matching
     * PAYTYPE_WECHAT does not matter because the two are never compared.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    private static final int PAYTYPE_WECHAT = 1;//微信
    private static final int PAYTYPE_ALIPAY = 2;//支付宝

    /**
     * Order matches tiles 1 to 6; setColor walks all of them and the default preselection takes
     * index 0.
     */
    private List<RechargeCheck> rechargeChecks = new ArrayList<>();
    private String money;//充值金额
    /**
     * 0 means no method chosen; the recharge button refuses to continue until a layout click sets
     * 1 or 2.
     */
    private int payType = 0;  //支付方式
    /**
     * Set only from the settings response, so it stays 0 when that request fails or returns a
     * non-200 code.
     */
    private int payChannel = 0; //支付通道（0：原生；1：汇付宝）
    /**
     * Toggled by the agreement image; the recharge button is blocked while false.
     */
    private boolean agreement = false;//是否同意充值协议

    /**
     * Returns this instance, which loading, showContent and the channel-1 Alipay runnable use as
     * the Activity context.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_recharge;
    }

    @Override
    protected void initData() {

        //先隐藏支付方式，待查询开关后再显示
        wecharPayLayout.setVisibility(View.GONE);
        aliPayLayout.setVisibility(View.GONE);

        //获得传过来的金额
        money = getIntent().getStringExtra("money");

        // Back closes the screen; the right title action does nothing here.
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        rechargeChecks.add(rechargeCheckout1);
        rechargeChecks.add(rechargeCheckout2);
        rechargeChecks.add(rechargeCheckout3);
        rechargeChecks.add(rechargeCheckout4);
        rechargeChecks.add(rechargeCheckout5);
        rechargeChecks.add(rechargeCheckout6);

        // A passed amount fills the field without highlighting any tile; the filter and watcher
        // are attached further down, so they do not process this initial text.
        if(!TextUtils.isEmpty(money)){
            rechargeMoneyEt.setText(money);
        }
        for (RechargeCheck check : rechargeChecks) {
            check.showTab(View.GONE);
            // Tapping a tile strips the 元 character from its label (a tile reading 50元 gives 50),
            // writes it to the field and moves the cursor to the end. setColor must run before
            // setCheckColor(true), otherwise the tapped tile's own highlight would be cleared.
            check.setCall(b -> {
                money = check.getMoney().replace("元", "");
                rechargeMoneyEt.setText(money);
                rechargeMoneyEt.setSelection(money.length());
                setColor();
                check.setCheckColor(true);
            });
        }
        // When no amount was passed, preselects the first preset so one tile is highlighted from the start.
        if (TextUtils.isEmpty(money)) {
            money = rechargeChecks.get(0).getMoney().replace("元", "");
            rechargeMoneyEt.setText(money);
            setColor();
            rechargeChecks.get(0).setCheckColor(true);
        }

        // setFilters replaces any filters the layout gave the field, so inputFilter becomes its
        // only filter.
        rechargeMoneyEt.setFilters(new InputFilter[]{inputFilter});

        // isFirst makes only the first PAY_SUCCESS event toast and close the screen; later events
        // are ignored.
        mRxManage.add(RxBus.get().register("PAY_SUCCESS").subscribe(o -> {
            if (isFirst) {
                isFirst = false;
                ToastTool.showShortToast("充值成功");
                finish();
            }
        }));
        // A cancel only toasts, leaving the screen open so the user can retry.
        mRxManage.add(RxBus.get().register("PAY_CANCEL").subscribe(o -> toastShow("支付已取消")));

        //判断金额
        rechargeMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text has nothing to check, and returning avoids indexing into it below.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    return;
                }
                if (charSequence.toString().contains(".")) {
                    // Counts characters after the dot; e.g. 1.234 gives 5 - 1 - 1 = 3 > 2, so the
                    // text is cut to indexOf(".") + 3 = 4 characters, 1.23. The setText re-enters
                    // this method with the shorter text, which then passes.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        rechargeMoneyEt.setText(charSequence);
                        rechargeMoneyEt.setSelection(charSequence.length());
                    }
                }
                // A leading zero followed by a digit is cut back to just 0 (05 becomes 0); a zero
                // followed by a dot is kept.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        rechargeMoneyEt.setText(charSequence.subSequence(0, 1));
                        rechargeMoneyEt.setSelection(1);
                        return;
                    } else {
                        // A four-character value below 0.01, such as 0.00, is raised to 0.01, the
                        // smallest amount the recharge button accepts.
                        if (charSequence.toString().length() == 4 && Double.valueOf(charSequence.toString()) < 0.01) {
                            rechargeMoneyEt.setText("0.01");
                            rechargeMoneyEt.setSelection(rechargeMoneyEt.getText().toString().trim().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the field at seven characters by deleting the excess characters just before
                // the cursor, e.g. an eighth digit typed at the end of "1234567" is removed. With
                // exactly seven characters, the delete removes nothing.
                if (editable.length() >= 7) {
                    int selEndIndex = rechargeMoneyEt.getSelectionEnd();
                    int delStart = Math.max(0, selEndIndex - (editable.length() - 7));
                    editable.delete(delStart, selEndIndex);
                } else {
                    // Below seven characters the field is re-enabled.
                    rechargeMoneyEt.setEnabled(true);
                }


            }
        });

        // Runs last, so both payment layouts stay hidden until the settings response arrives.
        getSettingStatus();
    }


    @OnClick({R.id.meka_agreement_img, R.id.recharge_wechar_pay_layout, R.id.recharge_alipay_pay_layout, R.id.recharge_wallet_help, R.id.tv_recAgreement, R.id.recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meka_agreement_img: //同意协议
                // Each tap flips the flag and swaps the check image to match.
                agreement = !agreement;
                if (agreement) {
                    agreementImg.setImageResource(R.mipmap.img_wallet_agreement_check);
                } else {
                    agreementImg.setImageResource(R.mipmap.img_wallet_agreement_uncheck);
                }
                break;
            case R.id.recharge_wechar_pay_layout:
                // Selecting one method marks it checked and the other unchecked; payType keeps the
                // last one tapped.
                payType = PAYTYPE_WECHAT;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                break;
            case R.id.recharge_alipay_pay_layout:
                payType = PAYTYPE_ALIPAY;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                break;
            case R.id.recharge_wallet_help://帮助中心，跳转到锁定规则说明
                ARouter.getInstance().build("/wallet/BlockRuleActivity").navigation();
                break;
            case R.id.tv_recAgreement:  //充值/提现服务协议
                ARouter.getInstance().build("/web/WebViewActivity")
                        .withString("title", "充值/提现服务协议")
                        .withString("url", "https://h5.example/#/recAgreement")
                        .navigation();
                break;
            case R.id.recharge_btn: //充值按钮
                // Checks run in order: agreement, then payment method, then amount; the first
                // failure toasts and stops.
                if (!agreement) {
                    toastShow("请同意充值/提现协议");
                    return;
                }
                if (payType == 0) {
                    toastShow("请选择支付方式");
                    return;
                }
                // Unparseable text such as an empty field or a lone dot leaves b at 0, which the
                // 0.01 check below rejects.
                double b = 0;
                try {
                    b = Double.parseDouble(rechargeMoneyEt.getText().toString().trim());
                } catch (Exception e) {
                    e.getMessage();
                }
                if(b<0.01){
                    toastShow("请输入正确的金额");
                    return;
                }
                // A payChannel other than 0 or 1 matches no branch, so nothing is requested.
                if (payType == PAYTYPE_WECHAT) {
                    if (payChannel == 0) investSurplusWeChatPay();
                    else if (payChannel == 1) startHeePayWx();
                } else if (payType == PAYTYPE_ALIPAY) {
                    if (payChannel == 0) investSurplusAliPay();
                    else if (payChannel == 1) startHeePayAli();
                }
                break;
        }
    }

    private void getSettingStatus() {
        // Each method is shown only when its status is 1. On a non-200 code or a failed request,
        // both layouts stay hidden from initData, so no method can be selected; a failed request
        // toasts the network error.
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/user/1/userRechargeSetting/", "getAlipayAndWechatpayStatus", ParamValue.getEmpty()).subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // The data object is mapped through Gson onto SettingData; each status value is
                // compared with 1 to decide visibility.
                SettingData settingData = new Gson().fromJson(data.toString(), SettingData.class);
                Integer settingData1 = settingData.getAlipayRechargeStatus();
                Integer settingData2 = settingData.getWechatpayRechargeStatus();
                if (settingData1 == 1) {
                    aliPayLayout.setVisibility(View.VISIBLE);
                } else {
                    aliPayLayout.setVisibility(View.GONE);
                }
                if (settingData2 == 1) {
                    wecharPayLayout.setVisibility(View.VISIBLE);
                } else {
                    wecharPayLayout.setVisibility(View.GONE);
                }
                //在线充值通道
                payChannel = settingData.getPayChannel();
            }
        }, t -> {
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    /**
     * Guards the PAY_SUCCESS subscription so the success toast and finish happen once per screen.
     */
    boolean isFirst = true;

    // 充值金额支付宝处理
    void investSurplusAliPay() {
        // Each order method parses the field again; String.valueOf followed by parseDouble returns
        // the same double b, so the amount sent equals the amount checked by the button.
        double b = 0;
        try {
            b = Double.parseDouble(rechargeMoneyEt.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog opens before the request, and both callbacks call showContent first,
        // so it closes on success, server error and network failure alike.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/rechargeOrder/", "rechargeUnblockMoney", ParamValue.investSurplusAliPay(Double.parseDouble(String.valueOf(b)))).subscribe(apiData -> {
            showContent();
            Log.e("支付宝:", "原生支付");
            if (apiData.get("code").getAsInt() == 200) {

                // The server returns the signed order string, which is passed unchanged to payV2.
                final String orderInfo = apiData.get("data").getAsString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on this worker
                        // thread; the result map is posted to mHandler, which handles it on the
                        // main thread.
                        PayTask alipay = new PayTask(LockActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } else {
                toastShow(apiData.get("message").getAsString());
            }

        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 充值 微信支付处理
     */
    void investSurplusWeChatPay() {
        double b = 0;
        try {
            b = Double.parseDouble(rechargeMoneyEt.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isWeChatNotInstalled returns true, the not-installed message is shown and no order is
        // requested.
        if (WeChatUtils.isWeChatNotInstalled(Utils.getContext())) {
            ToastTool.showLongToast("您的设备未安装微信客户端");
            return;
        }
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/rechargeOrder/", "rechargeUnblockMoney", ParamValue.investSurplusWeChatPay(Double.parseDouble(String.valueOf(b)))).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                Log.e("微信:", "原生支付");
                JsonObject data = apiData.getAsJsonObject("data");
                // Builds the PayReq by copying fields from the response data by key and launches
                // WeChat with sendReq; its outcome is not read here, and the screen reacts to the
                // PAY_SUCCESS and PAY_CANCEL events subscribed in initData.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();

                request.appId = data.get("appid").getAsString();
                request.partnerId = data.get("partnerid").getAsString();
                request.prepayId = data.get("prepay_id").getAsString();
                request.packageValue = data.get("packageValue").getAsString();
                request.nonceStr = data.get("nonce_str").getAsString();
                request.timeStamp = data.get("timestamp").getAsString();
                request.sign = data.get("sign").getAsString();
                msgApi.sendReq(request);
            } else {
                toastShow(apiData.get("message").getAsString());
            }

        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 异步回调
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // The unchecked cast holds because both Alipay runnables put the Map returned by payV2
        // into msg.obj.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // mHandler is built with the no-argument constructor during field initialization, so
            // it uses the main looper and this runs on the UI thread, where finish and toasts are
            // allowed. Only SDK_PAY_FLAG is handled, which native and channel-1 Alipay orders both
            // post.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than 9000 toasts the result text and leaves the screen
                    // open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastTool.showShortToast("充值成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toastShow(resultInfo);
                    }

                    break;
                }

            }
        }

    };

    /**
     * Channel-1 Alipay: posts the same Alipay parameters to a different endpoint. A 200 response
     * carries ret_code; 0000 passes the redirect URL to PayTask exactly like a native order
     * string, and any other code toasts ret_msg.
     */
    private void startHeePayAli() {
        double b = 0;
        try {
            b = Double.parseDouble(rechargeMoneyEt.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/pay/1/recharge/", "rechargeUnblockMoney", ParamValue.investSurplusAliPay(Double.parseDouble(String.valueOf(b)))).subscribe(apiData -> {
            showContent();
            Log.e("汇付宝:", "支付宝支付");
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                HeePayALiData heePayALiData = new Gson().fromJson(data.toString(), HeePayALiData.class);
                // Two error levels: a non-200 code toasts the envelope message, while a 200 with a
                // ret_code other than 0000 toasts ret_msg.
                if (heePayALiData.getRet_code().equals("0000")) {
                    final String orderInfo = heePayALiData.getRedirectUrl();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    toastShow(heePayALiData.getRet_msg());
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }

        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * Channel-1 WeChat: posts the WeChat parameters to the channel-1 endpoint and shares its error
     * handling with startHeePayAli, toasting the envelope message on a non-200 code and ret_msg on
     * a ret_code other than 0000.
     */
    private void startHeePayWx() {
        double b = 0;
        try {
            b = Double.parseDouble(rechargeMoneyEt.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/pay/1/recharge/", "rechargeUnblockMoney", ParamValue.investSurplusWeChatPay(Double.parseDouble(String.valueOf(b)))).subscribe(apiData -> {
            showContent();
            Log.e("汇付宝:", "微信支付");

            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                HeePayALiData heePayALiData = new Gson().fromJson(data.toString(), HeePayALiData.class);
                if (heePayALiData.getRet_code().equals("0000")) {
                    heePayALiData.getRedirectUrl();
                } else {
                    toastShow(heePayALiData.getRet_msg());
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 限制小数点后最多两位
    InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {

        // An empty source is a deletion, which is always let through.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Text without a dot splits into one element and falls through to accept; e.g. typing
        // after 1. is allowed because 1. splits to just 1.
        String[] dArray = dest.toString().split("\\.");
        if (dArray.length > 1) {
            String d1 = dArray[0];
            String d2 = dArray[1];
            // d is the number of existing decimals minus one; with two decimals d is 1, so one
            // character is trimmed from the typed source, e.g. typing 4 at the end of 1.23 trims
            // it to nothing and the field stays 1.23; with one decimal d is 0 and typing 3 after
            // 1.2 gives 1.23.
            int d = d2.length() + 1 - 2;
            if (dstart <= d1.length()) {
                // Inside the integer part, typing after a leading 0 is trimmed the same way when
                // two decimals exist (0.12 cannot become 01.12); in any other integer-part
                // position input is accepted.
                if (d1.startsWith("0") && dstart >= 1) {
                    int d3 = d2.length() + 1 - 2;
                    if (d3 > 0) {
                        return source.subSequence(start, end - d3);
                    }
                } else {
                    return null;
                }
            } else {
                if (d > 0) {
                    return source.subSequence(start, end - d);
                }
            }
        }
        return null;
    };

    /**
     * Clears every tile's highlight; callers then highlight the chosen tile.
     */
    void setColor() {
        for (RechargeCheck check : rechargeChecks) {
            check.setCheckColor(false);
        }
    }

    /**
     * The dialog is keyed by the local class name, so showContent closes the one this method
     * opened.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * All messages on this screen go through a long toast.
     */
    public void toastShow(String content) {
        ToastTool.showLongToast(content);
    }


}
