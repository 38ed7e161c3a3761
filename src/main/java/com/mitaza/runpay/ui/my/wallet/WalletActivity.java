/*
 * Shows the user's wallet: two balances loaded from a wallet endpoint, a prompt to verify identity
 * that appears only while the auth endpoint reports the user as uncertified, and buttons for the
 * bill, withdrawal and an explanation dialog. Each network call is added to mRxManage, and its
 * subscribe callbacks close the loading indicator and then update the views. onResume refreshes
 * both the auth state and the balances but shows the loading indicator only on the first resume. A
 * tap on the empty view repeats both loads with the indicator. Failures on the balance call switch
 * to the empty view, with text and icon chosen by showErrorMessage.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 钱包
 */
@Route(path = "/wallet/WalletActivity")
public class WalletActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * On API 21 and up the content is laid out under a transparent status bar; on older versions
     * only the layout id is returned.
     */
    @Override
    protected int getLayoutId() {
        // 实现Android版状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        return R.layout.activity_my_wallet;
    }

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    /**
     * Hidden in initData and shown only when the auth check reports isCertify false.
     */
    @BindView(R.id.wallet_to_autonym_layout)
    AutoLinearLayout walletToAutonymLayout;
    @BindView(R.id.IdCardCheckTip)
    TextView IdCardCheckTip;

    /**
     * Last value reported by initAccount.
     */
    private boolean isCertify = false;//是否认证了身份证
    /**
     * Holds the formatted blocked balance after a successful wallet load.
     */
    private String surplusMoney = "";//余额
    @BindView(R.id.wallet_unlock_money)
    TextView walletUnlockMoney;
    @BindView(R.id.wallet_blockMoney)
    TextView wallet_blockMoney;
    @BindView(R.id.bg_layout)
    LinearLayout bg_layout;
    /**
     * Makes onResume show the loading indicator only the first time; later resumes reload without
     * it.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void onResume() {
        super.onResume();
        initAccount();
        if (isFirstLoading) {
            isFirstLoading = false;
            loading();
        }
        getMoney();
    }

    /**
     * Tapping the empty view reloads the auth state and the balances and, unlike onResume, shows
     * the loading indicator every time.
     */
    @OnClick({R.id.empty})
    void onRefreshData() {
        initAccount();
        loading();
        getMoney();
    }

    private Typeface typeface;//字体

    @Override
    protected void initData() {
        //设置字体
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        // The font loaded from assets is applied to both balance views, and the verify prompt
        // starts hidden until the auth check returns.
        walletUnlockMoney.setTypeface(typeface);
        wallet_blockMoney.setTypeface(typeface);

        walletToAutonymLayout.setVisibility(View.GONE);
    }

    /**
     * 获取钱包金额
     */
    void getMoney() {
        // This request is added to mRxManage.
        mRxManage.add(mNetWorkDP
                .post("https://api.runner.example/api/v2/user/1/paofuUserWallet/",
                        "detail", "")
                .subscribe(apiData -> {
                    // Both the success and the error paths close the loading indicator first.
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // A response whose data is null leaves the empty view and the old amounts
                        // as they are; only a non-null data object hides the empty view and fills
                        // in the amounts.
                        if (!apiData.get("data").toString().equals("null")) {
                            //成功之后再给empty隐藏
                            empty.setVisibility(View.GONE);
                            JsonObject data = apiData.getAsJsonObject("data");
                            double blockMoney = data.get("blockMoney").getAsDouble();
                            double unBlockMoney = data.get("unBlockMoney").getAsDouble();
                            String blockMoneyText = DoubleUtils.to2Double(blockMoney);
                            String unBlockMoneyText = DoubleUtils.to2Double(unBlockMoney);
                            // The unblocked amount goes to walletUnlockMoney and the blocked
                            // amount to wallet_blockMoney.
                            walletUnlockMoney.setText(unBlockMoneyText);
                            wallet_blockMoney.setText(blockMoneyText);
                            surplusMoney = blockMoneyText;
                        }
                    } else {
                        // A code other than 200 shows the server message on the empty view, with
                        // the order icon.
                        showErrorMessage(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // An empty message makes showErrorMessage pick the text and icon from the
                    // connectivity state.
                    showErrorMessage("");
                }));
    }

    boolean isFirst = true;

    // 实名认证状态
    void initAccount() {
        // Asks the auth endpoint for the certification status. A 200 response toggles the verify
        // prompt; any other code or a failure only shows a long toast and leaves the prompt as it
        // was.
        mRxManage.add(mNetWorkDP
                .post("https://api.runner.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(object -> {
                    showContent();
                    if (object.get("code").getAsInt() == 200) {
                        JsonObject data = object.getAsJsonObject("data");
                        isCertify = data.get("isCertify").getAsBoolean();
                        if (isCertify) {
                            //已认证
                            walletToAutonymLayout.setVisibility(View.GONE);
                        } else {
                            //未认证
                            walletToAutonymLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        toastShow(object.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * Handles taps on back, withdrawal, bill, the verification prompt and help, branching on the
     * view id.
     */
    @OnClick({R.id.bt_back, R.id.bt_cash, R.id.bt_bill, R.id.wallet_to_autonym_layout, R.id.help1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_cash:
                GoToCashOut();
                break;
            case R.id.bt_bill:
                ARouter.getInstance().build("/wallet/bill/BillActivity").navigation();
                break;
            case R.id.wallet_to_autonym_layout:
                //前往实名认证
                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                break;
            case R.id.help1:
                //金额说明
                String message = "余额：可用于平台消费。 \n" + "挑战金：您需完成运动、推广相关的任务，将挑战金转化为余额。";
                // The dialog closes itself from its confirm listener, which is attached after
                // dialogShow.
                TipContentDialog dialog = new TipContentDialog(getActivity(), "金额说明", message, R.style.dialog);
                dialog.dialogShow();
                dialog.setOnConfirmListener(v1 -> dialog.dialogDismiss());
                break;
        }
    }


    /*提现按钮的跳转*/
    private void GoToCashOut() {
        // Queries the auth endpoint again instead of reading isCertify, so the decision follows
        // the server's current answer. Uncertified users get a dialog that leads to identity
        // verification. Certified users without a payment password get one that leads to password
        // setup, passing the local phone number and isPayPwd false. Everyone else goes straight to
        // the withdrawal screen.
        loading();
        mRxManage.add(mNetWorkDP
                .post("https://api.runner.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(object -> {
                    showContent();
                    Log.e("状态数据", object.toString());
                    if (object.get("code").getAsInt() == 200) {
                        JsonObject data = object.getAsJsonObject("data");
                        // Certification is checked before the payment password; isPayPwd is read
                        // only for certified users.
                        if (!data.get("isCertify").getAsBoolean()) {
                            ToastDialog dialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                            //未认证
                            dialog.setOnConfirmListener(v1 -> {
                                dialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else {
                            if (data.get("isPayPwd").getAsBoolean()) {
                                //跳转至提现界面
                                ARouter.getInstance().build("/wallet/DrawActivity").navigation();
                            } else {
                                //未设置支付密码，去设置（验证码）
                                ToastDialog dialog = ToastDialogUtils.commonToast(getActivity(), "支付密码", "您未设置支付密码，请先去设置。", "去设置");
                                dialog.setOnConfirmListener(v1 -> {
                                    dialog.dialogDismiss();
                                    ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                            .withString("phone", ActivityUtil.getLocalPhone()).withBoolean("isPayPwd", false).navigation();

                                });
                            }
                        }
                    } else {
                        showContent();
                        toastShow(object.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * 处理错误问题
     *
     * @param msg 错误问题
     */
    private void showErrorMessage(String msg) {
        String text;
        int imgSrc;
        // A non-empty server message wins. Otherwise, no connection gives the offline text and
        // icon, and anything else gives the general network error. For example, a failed request
        // while offline arrives with an empty message and shows the un_network string with the
        // un_network_empty icon.
        if (!msg.isEmpty()) {
            text = msg;
            imgSrc = R.mipmap.icon_empty_order;
        } else if (!NetworkUtils.isConnected()) {
            text = Utils.getContext().getString(R.string.un_network);
            imgSrc = R.mipmap.un_network_empty;
        } else {
            text = Utils.getContext().getString(R.string.network_error);
            imgSrc = R.mipmap.un_network;
        }
        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(text);
        // The empty view stays visible until a later successful wallet load hides it.
        empty.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity refreshes only the verification state,
        // not the balances.
        initAccount();
    }

    /**
     * The loading key is the activity's local class name, so showContent closes the same indicator
     * that loading opened.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
