/*
 * Screen that pays for an existing order, passed in the intent extra "data", using account
 * balance, WeChat or Alipay. initData fills in the order title and amounts, then requests the
 * wallet's available balance and the set of enabled third-party channels. The user picks a channel
 * and ticks the agreement; the pay button checks both and calls payOrder, which posts the order to
 * the server. Balance payment succeeds directly from the server reply, and Alipay runs the SDK on
 * a worker thread and reports back through mHandler. WeChat success arrives as a PAY_SUCCESS bus
 * event, and every success path opens a dialog that leads to the wallet screen.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.TaskPayMoneySuccessDialog;
import com.mitaza.runpay.ui.my.wallet.data.SettingData;
import com.mitaza.runpay.ui.servercard.data.SubmitOrderResultData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.mitaza.runpay.utils.rx.RxBus;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

/**
 * 解账户充值
 */
@Route(path = "/wallet/DeLockRechargePayActivity")
public class DeLockRechargePayActivity extends BaseActivity {
    /**
     * Message.what codes for mHandler: SDK_PAY_FLAG carries the Alipay result map, and WX_PAY_FLAG
     * signals a WeChat success event.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payType values; onViewClicked assigns the matching literals 0, 1 and 2, and -1 means no
     * channel has been chosen yet.
     */
    private static final int PAYTYPE_AMOUNT = 0;
    private static final int PAYTYPE_WECHAT = 1;
    private static final int PAYTYPE_ALIPAY = 2;
    private static final int WX_PAY_FLAG = 2;
    @BindView(R.id.meka_agreement_img)
    SquareImageView agreementImg;
    @BindView(R.id.recharge_wechar_pay_check)
    ImageView rechargeWecharPayCheck;
    @BindView(R.id.recharge_alipay_pay_check)
    ImageView rechargeAlipayPayCheck;
    @BindView(R.id.recharge_title)
    TitleView title;
    @BindView(R.id.money1)
    TextView money1;
    @BindView(R.id.money2)
    TextView money2;
    @BindView(R.id.recharge_wechar_pay_layout)
    AutoRelativeLayout wecharPayLayout;
    @BindView(R.id.recharge_alipay_pay_layout)
    AutoRelativeLayout aliPayLayout;
    @BindView(R.id.TipName)
    TextView TipName;
    @BindView(R.id.recharge_amount_pay_check)
    ImageView recharge_amount_pay_check;
    @BindView(R.id.amount)
    TextView amount;
    /**
     * Order passed in by the caller; initData reads it directly, so the "data" extra is required.
     */
    private SubmitOrderResultData resultData;

    private int payType = -1;
    private String orderId = "";

    private boolean agreement = false;
    /**
     * payAmount is the order's price and Amount the wallet's available balance. Amount stays 0.00
     * until initAmountMoney's reply arrives, so a balance payment tried before then is refused as
     * insufficient; for example, payAmount 10.00 against Amount 0.00 fails the payAmount > Amount
     * check.
     */
    private double payAmount = 0.00;
    private double Amount = 0.00;
    /**
     * Guards the PAY_SUCCESS subscription so only the first event triggers the success dialog;
     * nothing sets it back to true.
     */
    private boolean isFinish = true;
    private Typeface typeface;

    /**
     * Created as a field, so the no-argument Handler binds to the thread that constructs the
     * activity, normally the main thread. This lets the Alipay worker thread hand its result back
     * for UI work.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in payOrder.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessShow();
                    } else {
                        toastShow(resultInfo);
                    }
                    break;
                }
                case WX_PAY_FLAG: {
                    // If showing the dialog throws, a fixed toast is shown instead.
                    try {
                        paySuccessShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastShow("报名成功");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Held so the dialog's own callback can dismiss it and so onDestroy can cancel one that is
     * still showing.
     */
    private TaskPayMoneySuccessDialog dialog = null;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.delock_recharge_pay_view;
    }

    @Override
    protected void initData() {
        // Both channel rows start hidden; getSettingStatus may reveal the Alipay row once the
        // server reports it as enabled.
        wecharPayLayout.setVisibility(View.GONE);
        aliPayLayout.setVisibility(View.GONE);
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        // PAY_SUCCESS is posted through RxBus from outside this screen, and isFinish turns repeat
        // events into no-ops. Posting to mHandler moves the dialog work onto the handler's thread.
        mRxManage.add(RxBus.get().register("PAY_SUCCESS").subscribe(o -> {
            if (isFinish) {
                isFinish = false;
                Message msg = new Message();
                msg.what = WX_PAY_FLAG;
                mHandler.sendMessage(msg);
            }
        }));
        mRxManage.add(RxBus.get().register("PAY_CANCEL").subscribe(o -> toastShow("支付已取消")

        ));
        resultData = getIntent().getParcelableExtra("data");
        TipName.setText("" + resultData.getTitle());
        orderId = resultData.getOrderId();
        payAmount = resultData.getPayMoney();
        money1.setTypeface(typeface);
        money1.setText("¥ " + DoubleUtils.to2Double(resultData.getPayMoney()));
        money2.setText("获得  ¥ " + DoubleUtils.to2Double(resultData.getChallengeMoney()) + " 挑战金");
        // Loads the balance into Amount and the channel switches; both update the UI from their
        // replies.
        initAmountMoney();
        getSettingStatus();
    }

    /**
     * One handler serves the three channel rows, the agreement tick box, the agreement link and
     * the pay button. Choosing a row sets payType and shows the check image on that row only.
     */
    @OnClick({R.id.recharge_btn, R.id.recharge_wechar_pay_layout, R.id.recharge_alipay_pay_layout, R.id.recharge_amount_pay_layout, R.id.meka_agreement_img, R.id.tv_recAgreement})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_alipay_pay_layout:
                payType = 2;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                recharge_amount_pay_check.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                break;
            case R.id.recharge_wechar_pay_layout:
                payType = 1;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                recharge_amount_pay_check.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                break;
            case R.id.recharge_amount_pay_layout:
                payType = 0;
                recharge_amount_pay_check.setImageResource(R.mipmap.img_wallet_pay_check);
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                break;
            case R.id.meka_agreement_img:
                // Toggles the flag that the pay button requires; the image mirrors its new value.
                agreement = !agreement;
                if (agreement) {
                    agreementImg.setImageResource(R.mipmap.img_wallet_agreement_check);
                } else {
                    agreementImg.setImageResource(R.mipmap.img_wallet_agreement_uncheck);
                }
                break;
            case R.id.tv_recAgreement:
                ARouter.getInstance()
                        .build("/web/WebViewActivity")
                        .withString("title", "运动管理服务协议")
                        .withString("url", "https://h5.service.example/#/participationAgreement")
                        .navigation();

                break;
            case R.id.recharge_btn:
                // Checks run in order: agreement first, then a chosen channel, then
                // channel-specific checks. A failed check only shows a toast.
                if (!agreement) {
                    toastShow("请阅读并同意《运动管理服务协议》");
                    return;
                }
                if (payType == -1) {
                    toastShow("请选择支付方式");
                } else {
                    if (payType == PAYTYPE_WECHAT) {
                        if (WeChatUtils.isWeChatNotInstalled(Utils.getContext())) {
                            ToastTool.showLongToast("您的设备未安装微信客户端");
                        } else {
                            payOrder(payType, "");
                        }
                    } else if (payType == PAYTYPE_ALIPAY) {
                        payOrder(payType, "");
                    } else if (payType == PAYTYPE_AMOUNT) {
                        // Balance payment is allowed when the price does not exceed the loaded
                        // balance; for example, 10.00 against 12.50 passes and 10.00 against 9.99
                        // fails.
                        if (payAmount > Amount) {
                            toastShow("您的余额不足，请选用其它方式购买");
                        } else {
                            // The password entered in the dialog is MD5-hashed before sending,
                            // while WeChat and Alipay send an empty password.
                            MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(DoubleUtils.to2Double(payAmount), getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                                @Override
                                public void getPwd(String pwd) {
                                    payOrder(payType, Md5Algorithm.getInstance().getMD5Str(pwd));
                                }
                            });
                            makePayPwdDialog.dialogShow();
                        }

                    }
                }
                break;
        }
    }

    private void getSettingStatus() {
        // Reads which third-party channels are enabled. An Alipay status of 1 shows the Alipay row
        // and any other value hides it; a WeChat status other than 1 hides the WeChat row, and 1
        // leaves it unchanged.
        mRxManage.add(mNetWorkDP.getOther("https://api.service.example/api/v2/user/1/paofuUserRechargeSetting/", "getAlipayAndWechatpayStatus", ParamValue.getEmpty()).subscribe(apiData -> {
            Log.e("状态数据：", apiData.toString());
            // A reply with a code other than 200 changes nothing.
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                SettingData settingData = new Gson().fromJson(data.toString(), SettingData.class);
                Integer alipayRechargeStatus = settingData.getAlipayRechargeStatus();
                Integer wechatpayRechargeStatus = settingData.getWechatpayRechargeStatus();
                if (alipayRechargeStatus == 1) {
                    aliPayLayout.setVisibility(View.VISIBLE);
                } else {
                    aliPayLayout.setVisibility(View.GONE);
                }
                if (wechatpayRechargeStatus != 1) {
                    wecharPayLayout.setVisibility(View.GONE);
                }

            }
        }, t -> {
            // The error message depends on connectivity: un_network when offline, otherwise
            // network_error.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void initAmountMoney() {
        // Fetches the wallet detail. unBlockMoney is formatted to two decimals for display, and
        // its raw value becomes the limit stored in Amount.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/paofuUserWallet/", "detail", "").subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                String blockMoney = DoubleUtils.to2Double(data.get("unBlockMoney").getAsDouble());
                // Amount is updated only when the formatted text is non-empty, which keeps the
                // display and the limit in step.
                if (!TextUtils.isEmpty(blockMoney)) {
                    amount.setText("（余额" + blockMoney + "）");
                    Amount = data.get("unBlockMoney").getAsDouble();
                }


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
     * Posts the payment with the device IP, the order id, the hashed password or an empty string,
     * the order price and the channel code. The parameter payType shadows the field, so the
     * callbacks use the value captured at call time.
     */
    private void payOrder(final int payType, String password) {
        if (resultData == null) {
            toastShow("订单数据出错了，请重新下单");
            return;
        }
        // The loading overlay is closed in both the success and the error callback.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/ssgoods/1/order/", "payOrder", ParamValue.getPayOrder(
                ActivityUtil.getLocalIpAddress(getActivity()), orderId, password, resultData.getPayMoney(), payType)).subscribe(apiData -> {
            showContent();
            Log.e("订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                if (payType == PAYTYPE_WECHAT) {
                } else if (payType == PAYTYPE_ALIPAY) {
                    // For Alipay, data holds the order string that is passed to the SDK.
                    final String orderInfo = apiData.get("data").getAsString();   // 订单信息
                    // payV2 is a blocking call, so it runs on a new thread; its result map returns
                    // to the UI through mHandler with SDK_PAY_FLAG.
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
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (payType == PAYTYPE_AMOUNT) {
                    // Balance payment is complete as soon as the server returns 200.
                    paySuccessShow();
                }
            } else {
                // A non-200 reply shows the server's message.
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
     * 支付成功dialog
     */
    private void paySuccessShow() {
        // Any action in the dialog dismisses it, opens the wallet screen and closes this one.
        dialog = new TaskPayMoneySuccessDialog(getActivity(), R.style.dialog, new TaskPayMoneySuccessDialog.Call() {
            @Override
            public void action(int type) {
                dialog.dialogDismiss();
                ARouter.getInstance()
                        .build("/wallet/WalletActivity")
                        .navigation();
                finish();
            }
        });
        dialog.dialogShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void loading() {
        // The loading indicator is keyed by this activity's class name, so loading and showContent
        // must pass the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
