/*
 * Runs the withdrawal form. initData hides the pay-method rows and the six amount tiles, then
 * starts three independent requests whose replies may arrive in any order: the options fill the
 * tiles and preselect the first, the wallet detail sets the balance, and the status switches
 * reveal the WeChat and Alipay rows. onViewClicked keeps the user's choices in selectIndex,
 * payType and agreement, and checks them before it opens the password dialog. The dialog's
 * callback calls cashOut, which picks the endpoint from payType and, on success, opens the bill
 * for the returned id and closes the form.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.CashPayPwdDialog;
import com.mitaza.runpay.ui.my.wallet.data.SettingData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.RechargeCheck;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现：选择提现金额（服务端的提现选项）、提现方式（微信/支付宝）、填写收款账号，同意协议后输入支付密码提交。
 */
@Route(path = "/wallet/DrawActivity")
public class DrawActivity extends BaseActivity {

    ImageView rechargeWecharPayImg;
    ImageView rechargeAlipayPayImg;
    TextView rechargeAllmoney;
    RechargeCheck rechargeCheckout1;
    RechargeCheck rechargeCheckout2;
    RechargeCheck rechargeCheckout3;
    RechargeCheck rechargeCheckout4;
    RechargeCheck rechargeCheckout5;
    RechargeCheck rechargeCheckout6;
    ImageView rechargeAlipayPayCheck;
    ImageView rechargeWecharPayCheck;
    AutoLinearLayout mekaAgreementLayout;
    SquareImageView agreementImg;
    EditText drawPhoneEt;
    AutoRelativeLayout wecharPayLayout;
    AutoRelativeLayout aliPayLayout;

    private static final int PAYTYPE_WECHAT = 1;//微信
    private static final int PAYTYPE_ALIPAY = 2;//支付宝

    /**
     * The six amount tiles in screen order. Tile i shows options.get(i), so both lists must be
     * filled by the same index.
     */
    private List<RechargeCheck> rechargeChecks = new ArrayList<>();
    /**
     * 提现选项，与 rechargeChecks 按下标对应：{cashoutSettingId, cashoutMoney, serviceCharge（手续费百分比）}
     */
    private List<JsonObject> options = new ArrayList<>();
    /**
     * Written only through selectOption. It stays -1 when the server returns no options, and then
     * submit stops at 请选择提现金额.
     */
    private int selectIndex = -1;//选中的提现选项
    /**
     * Stays 0 until getMoney succeeds. A submit made before that reply fails the balance check for
     * any positive option: an option of 50 gives 50 > 0 and shows 可提现余额不足.
     */
    private double balance = 0;//可提现余额
    private int payType = 0;//提现方式
    private boolean agreement = false;//是否同意充值/提现协议

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void initData() {
        //先隐藏提现方式，待查询开关后再显示
        wecharPayLayout.setVisibility(View.GONE);
        aliPayLayout.setVisibility(View.GONE);
        rechargeAllmoney.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf"));

        rechargeChecks.add(rechargeCheckout1);
        rechargeChecks.add(rechargeCheckout2);
        rechargeChecks.add(rechargeCheckout3);
        rechargeChecks.add(rechargeCheckout4);
        rechargeChecks.add(rechargeCheckout5);
        rechargeChecks.add(rechargeCheckout6);
        // Each tile starts hidden, with its tab hidden too. The final copy of i lets the lambda
        // keep the loop's value, so tapping tile i selects option i.
        for (int i = 0; i < rechargeChecks.size(); i++) {
            final int index = i;
            RechargeCheck check = rechargeChecks.get(i);
            check.showTab(View.GONE);
            check.setVisibility(View.GONE);
            check.setCall(b -> selectOption(index));
        }

        // The three requests are not chained, and only getCashOutOptions shows the loading
        // overlay. The balance and the pay rows can therefore appear after the overlay closes.
        getCashOutOptions();
        getMoney();
        getSettingStatus();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.hide: //收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawPhoneEt.getWindowToken(), 0);
                break;
            // Both ids fall through to one toggle, so a tap on either the row or the image flips
            // the flag once and redraws the tick.
            case R.id.meka_agreement_layout:
            case R.id.meka_agreement_img: //同意协议
                agreement = !agreement;
                agreementImg.setImageResource(agreement ? R.mipmap.img_wallet_agreement_check : R.mipmap.img_wallet_agreement_uncheck);
                break;
            // Picking a row sets payType and swaps the two tick images so that only the chosen one
            // shows as checked. The account text is kept when the method is switched.
            case R.id.recharge_wechar_pay_layout:
                payType = PAYTYPE_WECHAT;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                break;
            case R.id.recharge_alipay_pay_layout:
                payType = PAYTYPE_ALIPAY;
                rechargeWecharPayCheck.setImageResource(R.mipmap.img_wallet_pay_uncheck);
                rechargeAlipayPayCheck.setImageResource(R.mipmap.img_wallet_pay_check);
                break;
            case R.id.recharge_wallet_help: //提现规则
                ARouter.getInstance().build("/wallet/DrawRuleActivity").navigation();
                break;
            case R.id.tv_recAgreement:  //充值/提现服务协议
                ARouter.getInstance().build("/web/WebViewActivity")
                        .withString("title", "充值/提现服务协议")
                        .withString("url", "https://h5.example/#/recAgreement")
                        .navigation();
                break;
            // The checks run in this order and stop at the first failure: agreement, a chosen
            // amount, a pay method, a non-blank account, then the amount against the balance.
            case R.id.recharge_btn: //提现按钮
                if (!agreement) {
                    toastShow("请同意充值/提现协议");
                    return;
                }
                if (selectIndex < 0) {
                    toastShow("请选择提现金额");
                    return;
                }
                if (payType == 0) {
                    toastShow("请选择提现方式");
                    return;
                }
                String account = drawPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    toastShow(payType == PAYTYPE_WECHAT ? "请输入微信绑定的手机号" : "请输入支付宝账号");
                    return;
                }
                // selectIndex is at least 0 here and came from a tile that has an options entry at
                // the same index.
                JsonObject option = options.get(selectIndex);
                double money = option.get("cashoutMoney").getAsDouble();
                // Only the option amount is compared; the service charge is not added. With a
                // balance of 100, an option of 100 passes.
                if (money > balance) {
                    toastShow("可提现余额不足");
                    return;
                }
                // The dialog shows the formatted amount and the service charge text. When it
                // returns a password, cashOut receives the option's setting id, the account and
                // the MD5 string of that password from Md5Algorithm.
                CashPayPwdDialog dialog = new CashPayPwdDialog(DoubleUtils.to2Double(money), option.get("serviceCharge").getAsString(),
                        getActivity(), R.style.dialog, pwd -> cashOut(option.get("cashoutSettingId").getAsString(), account,
                        Md5Algorithm.getInstance().getMD5Str(pwd)));
                dialog.dialogShow();
                break;
        }
    }

    /**
     * 选中一个提现金额
     */
    private void selectOption(int index) {
        // Clears the highlight on all six tiles, hidden ones included, then highlights the chosen
        // one. index must be below rechargeChecks.size().
        selectIndex = index;
        for (RechargeCheck check : rechargeChecks) {
            check.setCheckColor(false);
        }
        rechargeChecks.get(index).setCheckColor(true);
    }

    /**
     * 提现金额选项
     */
    private void getCashOutOptions() {
        // Both the success path and the error path close the overlay opened here before they do
        // anything else.
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/user/1/paofuUserCashoutSetting/", "getCashOutOptions", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            // A code of 200 means success. Any other code shows the server message and leaves the
            // tiles as they are.
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray data = apiData.getAsJsonArray("data");
                options.clear();
                // Caps the options at the six tiles. With 8 server entries only the first 6 are
                // kept and shown; with 3 entries, tiles 4 to 6 stay hidden. options is cleared
                // first so its indices line up with the tiles filled in this pass.
                for (int i = 0; i < data.size() && i < rechargeChecks.size(); i++) {
                    JsonObject option = data.get(i).getAsJsonObject();
                    options.add(option);
                    RechargeCheck check = rechargeChecks.get(i);
                    check.setSettingId(option.get("cashoutSettingId").getAsInt());
                    check.setMoney(DoubleUtils.to0Double(option.get("cashoutMoney").getAsDouble()) + "元");
                    check.setGrant("手续费" + option.get("serviceCharge").getAsString() + "%");
                    check.setVisibility(View.VISIBLE);
                }
                // After this preselection, submit no longer stops at 请选择提现金额, because nothing sets
                // selectIndex back to -1.
                if (options.size() > 0) {
                    selectOption(0);
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            networkError();
        }));
    }

    /**
     * 可提现余额
     */
    private void getMoney() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserWallet/", "detail", "").subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                // unBlockMoney becomes the withdrawable balance. The same double is used by the
                // submit check and shown formatted.
                balance = apiData.getAsJsonObject("data").get("unBlockMoney").getAsDouble();
                rechargeAllmoney.setText(DoubleUtils.to2Double(balance));
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> networkError()));
    }

    /**
     * 提现方式开关：状态为 1 的方式才显示
     */
    private void getSettingStatus() {
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/user/1/paofuUserRechargeSetting/", "getAlipayAndWechatpayStatus", ParamValue.getEmpty()).subscribe(apiData -> {
            // On a non-200 code nothing is shown and both rows stay hidden from initData. No pay
            // method can then be picked, and submit stops at 请选择提现方式.
            if (apiData.get("code").getAsInt() == 200) {
                SettingData settingData = new Gson().fromJson(apiData.getAsJsonObject("data").toString(), SettingData.class);
                aliPayLayout.setVisibility(settingData.getAlipayCashoutStatus() == 1 ? View.VISIBLE : View.GONE);
                wecharPayLayout.setVisibility(settingData.getWechatpayCashoutStatus() == 1 ? View.VISIBLE : View.GONE);
            }
        }, t -> {
            networkError();
        }));
    }

    /**
     * 提交提现，成功后打开这笔提现的账单
     */
    private void cashOut(String cashoutSettingId, String account, String payPassword) {
        // The endpoint comes from payType as it stands when the password is entered: 1 gives
        // weixinCashOut, and any other value gives aliPayCashOut.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserCashoutSetting/",
                payType == PAYTYPE_WECHAT ? "weixinCashOut" : "aliPayCashOut",
                ParamValue.cashOut(cashoutSettingId, account, payPassword)).subscribe(apiData -> {
            showContent();
            // On success the data field is read as a string and used as the bill detail id. The
            // form then finishes so that going back skips it.
            if (apiData.get("code").getAsInt() == 200) {
                ToastTool.showShortToast("提现申请已提交");
                ARouter.getInstance().build("/wallet/bill/details/CashOutBillDetailsActivity")
                        .withString("detailId", apiData.get("data").getAsString())
                        .navigation();
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            networkError();
        }));
    }

    /**
     * Shows the no-network text when the device reports no connection, and otherwise the generic
     * error text. Each request's error handler uses it.
     */
    private void networkError() {
        if (!NetworkUtils.isConnected()) {
            toastShow(Utils.getContext().getString(R.string.un_network));
        } else {
            toastShow(Utils.getContext().getString(R.string.network_error));
        }
    }

    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String content) {
        ToastTool.showLongToast(content);
    }
}
