/*
 * Lets a user pay a typed amount to a shop from their wallet balance, by WeChat or by Alipay.
 * initData sets up the amount field, fetches the user's position and then the shop's coordinates,
 * loads the wallet balance and whether Alipay is offered, and selects balance payment. The pay
 * button runs submitPay, which checks the amount and the distance to the shop, then calls
 * initAccount. initAccount requires real-name certification and a payment password before
 * onShowPay hands off to amountPay, wxChatPay or aliPay. A balance success arrives in the server
 * reply, WeChat success through the RxBus PAY_SUCCESS event, and Alipay success through mHandler,
 * and each of these routes ends in paySuccessTip.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.ShopPayToastDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.my.wallet.data.SettingData;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.rx.RxBus;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家支付
 */
@Route(path = "/shop/PayActivity")
public class PayActivity extends BaseActivity {
    @BindView(R.id.payLayout1)
    AutoLinearLayout payLayout1;
    @BindView(R.id.payLayout2)
    AutoLinearLayout payLayout2;
    @BindView(R.id.payLayout3)
    AutoLinearLayout payLayout3;
    @BindView(R.id.comment_title)
    TitleView comment_title;
    @BindView(R.id.shop_comment_context)
    EditText shop_comment_context;
    @BindView(R.id.shop_comment_contextTip)
    TextView shop_comment_contextTip;
    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.paySelectImg1)
    ImageView paySelectImg1;

    @BindView(R.id.paySelectImg2)
    ImageView paySelectImg2;
    @BindView(R.id.paySelectImg3)
    ImageView paySelectImg3;

    /**
     * Loaded once in initData from the bundled DINCond font and applied to the amount field and
     * its hint text.
     */
    private Typeface typeface;

    /**
     * Filled from the businessId extra in initData; submitPay stops with a toast while it is
     * empty.
     */
    private String businessShopId = "";
    private double Distance = 0;//距离
    /**
     * The shop coordinates stay 0 until initShopData parses a reply, and the user's own
     * coordinates stay 0 until the location callback runs; submitPay measures the distance from
     * whatever values are present at that moment.
     */
    private double shopLatitude = 0;//商家纬度
    private double shopLongitude = 0;//商家经度
    private double latitude = 0;//自己纬度
    private double longitude = 0;//自己经度
    /**
     * Set only by onSelectType, and its value is also the index into selectImgList, so the images
     * must be added in the order balance, WeChat, Alipay.
     */
    private int payType = 0;       //0 余额 ，1 微信，2 支付宝
    /**
     * Holds the balance string from initAmountMoney parsed back to a number; while that request is
     * pending or after it fails the value is 0, so onShowPay refuses every balance payment.
     */
    private double amountMoney = 0;   //用户余额
    /**
     * Must equal the what value that AliPayRunnable sends (1), otherwise mHandler drops the Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int WX_PAY_FLAG = 2;
    private List<ImageView> selectImgList = new ArrayList<>();

    /**
     * Lets only the first PAY_SUCCESS event reach paySuccessTip, so repeated events don't start
     * more close timers; the balance and Alipay success paths don't check it.
     */
    private boolean isFinish = true;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pay;
    }

    @Override
    protected void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        shop_comment_contextTip.setTypeface(typeface);
        shop_comment_context.setTypeface(typeface);
        // The list must be filled before onSelectType(0) at the end of this method indexes into
        // it.
        selectImgList.add(paySelectImg1);
        selectImgList.add(paySelectImg2);
        selectImgList.add(paySelectImg3);

        payLayout2.setVisibility(View.GONE);//默认关闭微信支付
        payLayout3.setVisibility(View.GONE);//默认关闭支付宝

        comment_title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        String title = getIntent().getStringExtra("title");
        businessShopId = getIntent().getStringExtra("businessId");
        if (!TextUtils.isEmpty(title)) {
            comment_title.setTitle(title);
        }
        shop_comment_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Normalises the typed amount, and each setText here fires this watcher again with the
            // corrected text. For example, "12.345" has 6-1-2 = 3 digits after the point, so it is
            // cut to "12.34" and the cursor moves to the end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        shop_comment_context.setText(s);
                        shop_comment_context.setSelection(s.length());
                    }
                }
                // A leading 0 followed by anything other than a point is cut back to "0", so "05"
                // becomes "0"; a leading "0." is let through.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        shop_comment_context.setText(s.subSequence(0, 1));
                        shop_comment_context.setSelection(1);
                        return;
                    } else {
                        // Only a four-character value such as "0.00" is checked, and anything
                        // below 0.01 is raised to "0.01"; "0.0" has three characters and passes
                        // unchanged.
                        if (s.toString().length() == 4) {
                            double payMoney = Double.valueOf(s.toString());
                            if (payMoney < 0.01) {
                                shop_comment_context.setText("0.01");
                                shop_comment_context
                                        .setSelection(shop_comment_context
                                                .getText().toString().trim()
                                                .length());
                            }
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //获取地理位置
        LocationManagement.getOneLocation(getActivity(), aMapLocation -> {
            // Both values are stored before initShopData is called, so the shop request starts
            // only after a position has arrived; if no location ever arrives, the shop coordinates
            // stay 0.
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            //获取商家信息
            initShopData(businessShopId);
        });

        initWxChatPay();    //微信支付状态监听
        initAmountMoney();  //获取用户钱包余额
        initSettingPayStatus();
        onSelectType(0);
    }

    /**
     * WeChat outcomes reach this activity only through these RxBus events, not through the reply
     * handled in wxChatPay.
     */
    private void initWxChatPay() {
        //微信支付成功后的回调
        mRxManage.add(RxBus.get().register("PAY_SUCCESS").subscribe(o -> {
            if (isFinish) {
                isFinish = false;
                paySuccessTip();
            }
        }));

        //微信支付取消后的回调
        mRxManage.add(RxBus.get().register("PAY_CANCEL").subscribe(o -> toastShow("支付已取消")));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The three layout clicks map directly to pay type codes 0, 1 and 2; the pay button starts
     * submitPay with whichever type is selected at that moment.
     */
    @OnClick({R.id.recharge_btn, R.id.payLayout1, R.id.payLayout2, R.id.payLayout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                submitPay();
                break;
            case R.id.payLayout1:
                onSelectType(0);
                break;
            case R.id.payLayout2:
                onSelectType(1);
                break;
            case R.id.payLayout3:
                onSelectType(2);
                break;
        }
    }

    /**
     * Resets all three images to unchecked and then checks the one at index, so index must be 0 to
     * 2; payType keeps the same value for onShowPay.
     */
    private void onSelectType(int index) {
        for (int i = 0; i < selectImgList.size(); i++) {
            selectImgList.get(i).setImageResource(R.mipmap.img_wallet_pay_uncheck2);
        }
        payType = index;
        selectImgList.get(index).setImageResource(R.mipmap.img_wallet_pay_check);
    }

    /**
     * Rejects an empty shop id, an empty or lone "." amount, and a zero amount such as "0.00",
     * then works out the distance to the shop. A distance below 2000 goes straight to initAccount;
     * otherwise the ShopPayToastDialog must be confirmed first, and its action calls initAccount
     * with the same amount.
     */
    public void submitPay() {
        if (businessShopId.isEmpty()) {
            ToastTool.showShortToast("获取商店信息失败，请退出并重新尝试！");
            return;
        }
        final String price = shop_comment_context.getText().toString();

        if (TextUtils.isEmpty(price) || price.equals(".")) {
            ToastTool.showShortToast("请输入金额！");
            return;
        }
        if (Double.parseDouble(price) <= 0) {
            ToastTool.showShortToast("支付金额不能低于0元");
            return;
        }
        Distance = MapRule.getDistance(new LatLng(latitude, longitude),
                new LatLng(shopLatitude, shopLongitude));

        if (Distance < 2000) {
            initAccount(price);
        } else {
            //打开距离过远提示
            ShopPayToastDialog toastDialog = new ShopPayToastDialog(getActivity(), R.style.dialog, new ShopPayToastDialog.Call() {
                @Override
                public void action() {
                    initAccount(price);
                }
            });
            toastDialog.dialogShow();
        }

    }

    /**
     * 显示支付方式
     *
     * @param payMoney 支付金额
     */
    private void onShowPay(final String payMoney) {
        // The amount is compared with amountMoney from initAmountMoney: with a balance of 12.50,
        // an amount of 13 is refused here before any password is asked.
        if (payType == 0) {//余额支付
            double paymoney = Double.parseDouble(payMoney);
            if (paymoney > amountMoney) {
                toastShow("您的余额不足，请选择其它支付方式支付");
                return;
            }

            // The password from the dialog goes directly into amountPay, together with the amount
            // string that submitPay passed along.
            MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(payMoney, getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {

                @Override
                public void getPwd(String pwd) {
                    amountPay(pwd, payMoney);
                }
            });
            makePayPwdDialog.dialogShow();
        } else if (payType == 1) {//微信支付
            wxChatPay(payMoney);
        } else if (payType == 2) {//支付宝支付
            aliPay(payMoney);
        }

    }


    /**
     * 支付前信息
     *
     * @param price
     */
    private void initAccount(String price) {
        // This check runs before every pay type, not only balance payments. The account must be
        // real-name certified and must have a payment password, or a dialog offers the matching
        // setup screen and no payment starts. onShowPay runs only when both flags are true.
        loading();
        mRxManage.add(mNetWorkDP.post("https://pay-service.example/api/v2/user/1/auth/", "isStatus", "").subscribe(apiData -> {
            showContent();
            Log.e("状态数据", apiData.toString());
            // Any reply code other than 200 shows the server's message, and a failed request shows
            // the generic network error text.
            if (apiData.get("code").getAsInt() == 200) {
                final JsonObject data = apiData.getAsJsonObject("data");
                if (!data.get("isCertify").getAsBoolean()) {
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                    toastDialog.setOnConfirmListener(v -> {
                        toastDialog.dialogDismiss();
                        ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                    });
                } else {
                    if (data.get("isPayPwd").getAsBoolean()) {//已设置支付密码
                        onShowPay(price);
                    } else {//未设置支付密码
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "支付密码", "您未设置支付密码，请先去设置。", "去设置");
                        toastDialog.setOnConfirmListener(v -> {
                            toastDialog.dialogDismiss();
                            ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                    .withString("phone", ActivityUtil.getLocalPhone()).withBoolean("isPayPwd", false)
                                    .navigation();
                        });
                    }
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }


    //余额支付
    private void amountPay(String pwd, String number) {
        // Sends the shop id, the amount as a double, the MD5 of the password from Md5Algorithm,
        // and pay type 0. Code 200 leads to paySuccessTip, 108 opens showPasswordTip, and any
        // other code shows the server message.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://pay-service.example/api/v2/business/1/",
                "payOrder", ParamValue.shopPay(businessShopId, Double.parseDouble(number),
                        Md5Algorithm.getInstance().getMD5Str(pwd), 0)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                paySuccessTip();
            } else if (apiData.get("code").getAsInt() == 108) {//密码异常
                showPasswordTip();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            // NetworkUtils.isConnected chooses between the no-network text and the general network
            // error text; the other payment and wallet requests use the same split.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    //支付宝支付
    private void aliPay(String number) {
        // Requests an Alipay order with pay type 2 and an empty password; on code 200 the order
        // string is expected as a plain string in data.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://pay-service.example/api/v2/business/1/",
                "payOrder", ParamValue.shopPay(businessShopId, Double.parseDouble(number), "", 2)).subscribe(apiData -> {
            showContent();
            Log.e("订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // A JSON null in data prints as "null", so this string test tells a missing order
                // apart from a real one.
                if (!"null".equals(apiData.get("data").toString())) {
                    final String orderInfo = apiData.get("data").getAsString();   // 订单信息
                    // payV2 in AliPayRunnable blocks, so it runs on a new thread, and its result
                    // comes back through mHandler instead of touching the views from that thread.
                    Runnable payRunnable = new AliPayRunnable(this, orderInfo);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }else if (apiData.get("code").getAsInt() == 108) {//密码异常
                showPasswordTip();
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

    //微信APP支付
    private void wxChatPay(String number) {
        // Requests a WeChat order with pay type 1 and an empty password; a 200 reply whose data is
        // null shows the server message, and code 108 goes to showPasswordTip as in the other
        // payment requests.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://pay-service.example/api/v2/business/1/",
                "payOrder", ParamValue.shopPay(businessShopId, Double.parseDouble(number), "", 1)).subscribe(apiData -> {
            showContent();
            Log.e("微信数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                if ("null".equals(apiData.get("data").toString())) {
                    toastShow(apiData.get("message").getAsString());
                }
            }else if (apiData.get("code").getAsInt() == 108) {//密码异常
                showPasswordTip();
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
     * 提示框
     */
    private void paySuccessTip() {
        ToastTool.showShortToast("支付成功");
        // Once DelayUtils.interval(2000) emits, the activity sets RESULT_OK and finishes, so a
        // caller waiting for a result can tell a completed payment from a back press, which leaves
        // the default cancelled result.
        DelayUtils.interval(2000).subscribe(aLong -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Confirming dismisses the dialog and opens the password reset screen with the local phone
     * number and isPayPwd set to false; the other button only dismisses it, so the user stays here
     * and can retry.
     */
    private void showPasswordTip() {
        ToastTitleDialog toastDialog = ToastDialogUtils.commonTitleToast(getActivity(), true, "密码提示",
                "支付密码不正确，请重新设置密码或重试。", "去设置", "重试");
        toastDialog.setOnConfirmListener(v -> {
            toastDialog.dialogDismiss();
            //密码重设
            ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                    .withString("phone", ActivityUtil.getLocalPhone()).withBoolean("isPayPwd", false)
                    .navigation();
        });
        toastDialog.setButtonCloseListener(view -> toastDialog.dialogDismiss());
    }

    //获取商家信息
    private void initShopData(String businessShopId) {
        // The Gson object is copied into an org.json JSONObject so that getDouble can read
        // latitude and longitude. If a key is missing or is not numeric, the exception is printed
        // and the coordinates keep their earlier values, which are 0 at first.
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://pay-service.example/api/v2/nearbusiness/1/",
                "getMerchantBriefInfo", ParamValue.setShopId(businessShopId)).subscribe(apiData -> {
            showContent();
            if ((apiData.get("code").getAsInt() == 200)
                    && (!apiData.get("data").toString().equals("null"))) {
                try {
                    JsonObject jsonData = apiData.getAsJsonObject("data");
                    JSONObject data = new JSONObject(jsonData.toString());
                    shopLatitude = data.getDouble("latitude");
                    shopLongitude = data.getDouble("longitude");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, throwable -> showContent()));
    }


    /**
     * Reads unBlockMoney from the wallet reply and formats it with DoubleUtils.to2Double. It shows
     * that string beside the balance option and parses the same string into amountMoney, so the
     * balance check compares against exactly the figure the user sees.
     */
    private void initAmountMoney() {
        mRxManage.add(mNetWorkDP.post("https://pay-service.example/api/v2/user/1/paofuUserWallet/",
                "detail", "").subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                String blockMoney = DoubleUtils.to2Double(apiData.getAsJsonObject("data").get("unBlockMoney").getAsDouble());
                if (!TextUtils.isEmpty(blockMoney)) {
                    amount.setText("（余额" + blockMoney + "）");
                    amountMoney = Double.parseDouble(blockMoney);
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
     * Only the Alipay status decides visibility here: a value of 1 shows payLayout3 and any other
     * value hides it, while payLayout2 keeps the GONE state set in initData.
     */
    private void initSettingPayStatus() {
        mRxManage.add(mNetWorkDP.getOther("https://pay-service.example/api/v2/user/1/paofuUserRechargeSetting/",
                "getAlipayAndWechatpayStatus", ParamValue.getEmpty()).subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                SettingData settingData = new Gson().fromJson(data.toString(), SettingData.class);
                Integer alipayRechargeStatus = settingData.getAlipayRechargeStatus();//支付宝支付【1开启】
                settingData.getWechatpayRechargeStatus();//微信支付【1开启】
                if (alipayRechargeStatus == 1) {
                    payLayout3.setVisibility(View.VISIBLE);
                } else {
                    payLayout3.setVisibility(View.GONE);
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
     * Created with the no-argument Handler constructor while the activity is being built, so it is
     * bound to the UI thread and handleMessage can update views. AliPayRunnable posts to it from
     * its worker thread. Only SDK_PAY_FLAG is handled: result status "9000" leads to
     * paySuccessTip, and any other status shows the SDK's result text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessTip();
                    } else {
                        toastShow(resultInfo);
                    }
                    break;
            }
        }
    };

    /**
     * Loading dialogs are keyed by the activity's local class name, and showContent closes the
     * dialog by that same key. Every request here that calls loading or loading2 also calls
     * showContent in both its success and its error callback.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Same as loading but shows a paying message; the three payment requests use it.
     */
    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "支付中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Shows a long toast, unlike the short ToastTool toasts that submitPay uses for input checks.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
