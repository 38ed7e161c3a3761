/*
 * Lets a shop registrant pick one of three deposit tiers and pay the deposit through WeChat Pay or
 * Alipay. initData wires the title bar, collects the tier views into parallel lists, highlights
 * the first tier and subscribes to RxBus payment events. Each onResume asks the server for the
 * certification status and may forward to the status screen. A pay button opens a payment dialog
 * whose callback sets money and calls toWeChatPay or toAliPay; both post the amount to the server,
 * hand the returned order data to the payment SDK, and share the loading overlay opened by loading
 * and closed by showContent.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.WxChat_QQ_PayDialog;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.mitaza.runpay.utils.rx.RxBus;
import com.mitaza.runpay.widget.group.TitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/shop/ShopRegisterPayActivity")
public class ShopRegisterPayActivity extends BaseActivity {

    /**
     * Title bar injected by ButterKnife; initData gives its back button a finish action and leaves
     * its right button inert.
     */
    @BindView(R.id.bt_back)
    TitleView bt_back;

    //UI Object
    private AutoLinearLayout layout1, layout2, layout3;
    private TextView Tip1, Tip2, Tip3;
    private TextView money5, money500, money1000;
    private TextView money5_1, money500_1, money1000_1;
    private TextView rank1, rank2, rank3;
    private AutoRelativeLayout imgLayout1, imgLayout2, imgLayout3;
    /**
     * These six lists are parallel: index i in each list holds a view of tier i, in the order
     * initView adds them, and selectType relies on that matching order.
     */
    private List<AutoLinearLayout> layouts = new ArrayList<>();
    private List<TextView> Tips = new ArrayList<>();
    private List<TextView> moneys = new ArrayList<>();
    private List<TextView> money1s = new ArrayList<>();
    private List<TextView> ranks = new ArrayList<>();
    private List<AutoRelativeLayout> imgLayouts = new ArrayList<>();

    /**
     * Amount sent to the server, set by a dialog callback just before a pay method runs; 0 means
     * nothing chosen, and both pay methods refuse it. It is not reset afterwards, so it keeps the
     * last amount paid.
     */
    private double money = 0.00;
    /**
     * Holds only the most recently opened payment dialog; each pay button click replaces it with a
     * new one.
     */
    private WxChat_QQ_PayDialog dialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 布局.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_pay_view;
    }

    /**
     * 数据初始化.
     */
    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        initView();

        // WeChat results arrive only through these bus events, since toWeChatPay shows no outcome
        // itself; adding them to mRxManage groups them with the network subscriptions.
        mRxManage.add(RxBus.get().register("PAY_SUCCESS").subscribe(o -> toastShow("支付成功")));
        mRxManage.add(RxBus.get().register("PAY_CANCEL").subscribe(o -> toastShow("支付已取消")));

    }


    /**
     * @Description 初始化控件.
     */
    private void initView() {

        // Loaded from assets once per initView and applied only to the three large amount texts.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");// 设置字体


        // Every view is both kept in a field and appended to its list, so the order of these calls
        // fixes each tier's index.
        layout1 = (AutoLinearLayout) findViewById(R.id.layout1);
        layouts.add(layout1);
        layout2 = (AutoLinearLayout) findViewById(R.id.layout2);
        layouts.add(layout2);
        layout3 = (AutoLinearLayout) findViewById(R.id.layout3);
        layouts.add(layout3);

        Tip1 = (TextView) findViewById(R.id.Tip1);
        Tips.add(Tip1);
        Tip2 = (TextView) findViewById(R.id.Tip2);
        Tips.add(Tip2);
        Tip3 = (TextView) findViewById(R.id.Tip3);
        Tips.add(Tip3);

        money5 = (TextView) findViewById(R.id.money5);
        money5.setTypeface(typeface);
        moneys.add(money5);
        money500 = (TextView) findViewById(R.id.money500);
        money500.setTypeface(typeface);
        moneys.add(money500);
        money1000 = (TextView) findViewById(R.id.money1000);
        money1000.setTypeface(typeface);
        moneys.add(money1000);

        money5_1 = (TextView) findViewById(R.id.money5_1);
        money1s.add(money5_1);
        money500_1 = (TextView) findViewById(R.id.money500_1);
        money1s.add(money500_1);
        money1000_1 = (TextView) findViewById(R.id.money1000_1);
        money1s.add(money1000_1);

        rank1 = (TextView) findViewById(R.id.rank1);
        ranks.add(rank1);
        rank2 = (TextView) findViewById(R.id.rank2);
        ranks.add(rank2);
        rank3 = (TextView) findViewById(R.id.rank3);
        ranks.add(rank3);

        imgLayout1 = (AutoRelativeLayout) findViewById(R.id.imgLayout1);
        imgLayouts.add(imgLayout1);
        imgLayout2 = (AutoRelativeLayout) findViewById(R.id.imgLayout2);
        imgLayouts.add(imgLayout2);
        imgLayout3 = (AutoRelativeLayout) findViewById(R.id.imgLayout3);
        imgLayouts.add(imgLayout3);

        // Styles tier 0 as selected on first display.
        selectType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen re-checks the
        // status and can still forward to the status screen.
        initInfo();
    }

    /**
     * Tier taps only restyle the cards; the amount charged comes from which pay button is pressed,
     * not from the selected tier.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.pay500, R.id.pay1000, R.id.pay5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                selectType(0);
                break;
            case R.id.layout2:
                selectType(1);
                break;
            case R.id.layout3:
                selectType(2);
                break;
            case R.id.pay1000:
                // In each dialog callback, type 1 starts WeChat Pay, type 2 starts Alipay, and any
                // other value does nothing; money is set first so the pay method's zero check sees
                // this button's amount.
                dialog = new WxChat_QQ_PayDialog(getActivity(), R.style.dialog, "1000", new WxChat_QQ_PayDialog.Call() {
                    @Override
                    public void action(int type) {
                        money = 1000;
                        if (type == 1) {
                            toWeChatPay();
                        } else if (type == 2) {
                            toAliPay();
                        }

                    }
                });

                dialog.dialogShow();
                break;
            case R.id.pay500:
                dialog = new WxChat_QQ_PayDialog(getActivity(), R.style.dialog, "500", new WxChat_QQ_PayDialog.Call() {
                    @Override
                    public void action(int type) {
                        money = 500.00;
                        if (type == 1) {
                            toWeChatPay();
                        } else if (type == 2) {
                            toAliPay();
                        }
                    }
                });

                dialog.dialogShow();
                break;
            case R.id.pay5:
                // This button's dialog label and its money value are both 0.1.
                dialog = new WxChat_QQ_PayDialog(getActivity(), R.style.dialog, "0.1", new WxChat_QQ_PayDialog.Call() {
                    @Override
                    public void action(int type) {
                        money = 0.1;
                        if (type == 1) {
                            toWeChatPay();
                        } else if (type == 2) {
                            toAliPay();
                        }
                    }
                });
                dialog.dialogShow();
                break;
        }
    }

    /**
     * Restyles all tiers for selected index pos: the chosen tier gets an orange rounded
     * background, white texts and a visible image layout. Every other tier gets a white
     * background, dark tip text and orange amount and rank texts. A pos outside 0 to 2 leaves
     * every tier styled as unselected, e.g. pos 3 matches no i.
     */
    private void selectType(int pos) {
        Log.e("选择", "*************" + pos);
        for (int i = 0; i < layouts.size(); i++) {
            if (i == pos) {
                layouts.get(i).setBackgroundResource(R.drawable.draw_10_round_ff6010);
            } else {
                layouts.get(i).setBackgroundResource(R.drawable.draw_4_round_ffffff_10);
            }
        }
        for (int i = 0; i < Tips.size(); i++) {
            if (i == pos) {
                Tips.get(i).setTextColor(getColor(R.color.color_FFFFFF));
            } else {
                Tips.get(i).setTextColor(getColor(R.color.color_333333));
            }
        }

        for (int i = 0; i < moneys.size(); i++) {
            if (i == pos) {
                moneys.get(i).setTextColor(getColor(R.color.color_FFFFFF));
            } else {
                moneys.get(i).setTextColor(getColor(R.color.color_FF6010));
            }
        }
        for (int i = 0; i < money1s.size(); i++) {
            if (i == pos) {
                money1s.get(i).setTextColor(getColor(R.color.color_FFFFFF));
            } else {
                money1s.get(i).setTextColor(getColor(R.color.color_FF6010));
            }
        }
        // Rank badges swap both text colour and outline drawable, so both setters are needed to
        // keep the pair consistent.
        for (int i = 0; i < ranks.size(); i++) {
            if (i == pos) {
                ranks.get(i).setTextColor(getColor(R.color.color_FFFFFF));
                ranks.get(i).setBackgroundResource(R.drawable.draw_50_line_ffffff_00);
            } else {
                ranks.get(i).setTextColor(getColor(R.color.color_FF6010));
                ranks.get(i).setBackgroundResource(R.drawable.draw_50_line_ff6010_00);
            }
        }
        // GONE rather than INVISIBLE, so unselected tiers' images take no space.
        for (int i = 0; i < imgLayouts.size(); i++) {
            if (i == pos) {
                imgLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                imgLayouts.get(i).setVisibility(View.GONE);
            }
        }

    }

    //支付宝支付
    void toAliPay() {
        // Guards against a call before any dialog set an amount; with money still 0.0 no request
        // is sent.
        if (money == 0) {
            toastShow("请选择充值金额！");
            return;
        }

        // Each branch of the subscription below calls showContent, so the overlay closes on
        // success, on a server error code and on a failed request.
        loading();

        // Posts the amount under the earnestMoneyAliPayUser method; a code of 200 means data holds
        // the order string for the Alipay SDK, any other code shows the server message.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/businessSettledUser/", "earnestMoneyAliPayUser", ParamValue.payMoney(money))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("支付宝支付数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        final String orderInfo = apiData.get("data").getAsString();//支付宝订单信息
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // passes its result map back through mHandler as message 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //构造PayTask 对象
                                PayTask alipay = new PayTask(getActivity());
                                //调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // Splits failures into "no connection" when the device is offline and a
                    // general network error otherwise.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));


    }

    //微信支付
    void toWeChatPay() {

        if (money == 0) {
            toastShow("请选择充值金额！");
            return;
        }

        // Checked before loading so no overlay opens and no order is created when WeChat is
        // absent.
        if (WeChatUtils.isWeChatNotInstalled(Utils.getContext())) {
            ToastTool.showLongToast("您的设备未安装微信客户端");
            return;
        }

        loading();

        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/businessSettledUser/", "earnestMoneyWeChatPayUser", ParamValue.payMoney(money))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject object = apiData.getAsJsonObject("data");
                        Log.e("微信支付数据", object.toString());
                        // The SDK handle is registered and a PayReq is built from the server's
                        // data fields, whose key names (prepayId, packages, nonceStr and the rest)
                        // must match the response exactly. sendReq only hands the request to
                        // WeChat, and the outcome returns via the RxBus events.
                        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq payReq = new PayReq();
                        payReq.appId = object.get("appid").getAsString();
                        payReq.partnerId = object.get("partnerid").getAsString();
                        payReq.prepayId = object.get("prepayId").getAsString();
                        payReq.packageValue = object.get("packages").getAsString();
                        payReq.nonceStr = object.get("nonceStr").getAsString();
                        payReq.timeStamp = object.get("timestamp").getAsString();
                        payReq.sign = object.get("sign").getAsString();
                        api.sendReq(payReq);

                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }

                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));



    }

    /**
     * Asks the server for the business certification status; when it is 3, opens the status screen
     * with status 3 and an empty message, then finishes this activity so back does not return to
     * the payment screen. Other statuses, non-200 codes and errors leave the screen as is.
     */
    void initInfo() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/businessSettledUser/", "getBusinessCertificationStatusUser", ParamValue.getBusinessIdEmpty())
                .subscribe(apiData -> {
                    showContent();
                    Log.e("申请入驻状态数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject object = apiData.getAsJsonObject("data");
                        Log.e("状态数据", "状态:" + object.get("certificationStatus").getAsInt());
                        if (object.get("certificationStatus").getAsInt() == 3) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 3).withString("message", "")
                                    .navigation();
                            finish();
                        }
                    }

                }, throwable -> {
                    showContent();
                }));
    }

    /**
     * Created while the activity is being constructed, so handleMessage runs on that thread rather
     * than on the Alipay worker thread. Only message 1 is handled: a resultStatus of "9000" shows
     * success, any other status shows the SDK's result text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    toastShow("支付成功");
                } else {
                    toastShow(resultInfo);
                }
            }
        }
    };

    /**
     * The overlay is keyed by the activity's local class name; showContent closes it with the same
     * key, so the two calls must keep using the same key.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"提交中");
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
