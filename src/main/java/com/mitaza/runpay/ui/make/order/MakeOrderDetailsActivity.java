/*
 * Loads one goods order by the id passed in the launching intent, fills the detail screen from the
 * server's JSON reply, and chooses the status title, tip, icon and action buttons from the order
 * status. initOrder parses the reply into makeOrder and fills the plain fields, then hands off to
 * checkStatus, whose click listeners all read that shared entity. For an unpaid order with a
 * deadline, checkStatus starts a countdown in timerSubscription that cancels the order at zero.
 * Delete, cancel, confirm and pay each post to the same endpoint and, on success, send the
 * "orderFresh" broadcast and either close the screen or reload. Payment runs from selectPayType
 * through an optional password dialog to payOrder, and Alipay results come back through mHandler.
 */
package com.mitaza.runpay.ui.make.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.SelectPayTypeDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DateTransform;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * ARouter finds this activity by this exact path string, spelling included, so any build() call
 * that opens it must use the same text.
 */
@Route(path = "/make/MakeOrderDetalisActivity")
public class MakeOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    /**
     * Task progress bar on a 0 to 100 scale, set from taskProgress times 100, or forced to 100
     * when the done count equals the task count.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progress;
    @BindView(R.id.orderIdContent)
    TextView orderIdContent;
    @BindView(R.id.bt_copy)
    TextView bt_copy;
    @BindView(R.id.tradeTime)
    TextView tradeTime;
    @BindView(R.id.shipTime)
    TextView shipTime;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.taskFinishTime)
    TextView taskFinishTime;
    @BindView(R.id.tradeTimeLayout)
    AutoLinearLayout tradeTimeLayout;
    @BindView(R.id.shipTimeLayout)
    AutoLinearLayout shipTimeLayout;
    @BindView(R.id.payTimeLayout)
    AutoLinearLayout payTimeLayout;
    @BindView(R.id.createTimeLayout)
    AutoLinearLayout createTimeLayout;
    @BindView(R.id.taskFinishTimeLayout)
    AutoLinearLayout taskFinishTimeLayout;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsProperties)
    TextView goodsProperties;
    /**
     * Shows the whole part of the market price with a trailing dot, while goodsPrice2 shows the
     * fractional digits, so the two read as one number.
     */
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.goodsNum)
    TextView goodsNum;
    @BindView(R.id.allGoodsMoney)
    TextView allGoodsMoney;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.taskCount)
    TextView taskCount;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskSubheading)
    TextView taskSubheading;
    @BindView(R.id.taskLayout)
    AutoLinearLayout taskLayout;
    @BindView(R.id.cutPriceLayout)
    AutoLinearLayout cutPriceLayout;
    @BindView(R.id.cutPrice)
    TextView cutPrice;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.orderIcon)
    ImageView orderIcon;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.orderStatusTip)
    TextView orderStatusTip;
    /**
     * The three action buttons are shared by every status: checkStatus hides all of them first,
     * then sets text, visibility and listener again for the current status.
     */
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.finishTip)
    TextView finishTip;
    @BindView(R.id.ButtonLayout)
    AutoLinearLayout ButtonLayout;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    /**
     * Empty or error panel, shown when loading fails or the server rejects the request; tapping it
     * runs onRefresh.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.goodsItem)
    AutoLinearLayout goodsItem;
    /**
     * Gson copy of the last successful reply's data object; it is null until initOrder succeeds,
     * and every button listener and Goto read it.
     */
    private MakeOrder makeOrder;
    /**
     * Read again from the intent on every resume and reused by onRefresh.
     */
    private String orderId = "";
    private String taskRecordId = "";
    /**
     * Total shown in allMoney: unit price times count plus freight for unpaid orders, otherwise
     * payPrice.
     */
    private double money = 0;
    /**
     * Holds payPrice from the last reply whenever it is non-null.
     */
    private double payMoney = 0;
    /**
     * Written only by the advance-purchase button in status 2; the pay-now button declares its own
     * local of the same name.
     */
    private double price = 0;
    /**
     * Payment deadline text in yyyy-MM-dd HH:mm:ss form; while it is empty, checkStatus shows a
     * static tip and starts no countdown.
     */
    private String timeout = "";
    private boolean isFresh = false;
    /**
     * Makes only the first resume show the loading overlay; later resumes reload without it.
     */
    private boolean isFirst = true;
    /**
     * Held in a field so the dialog's own callback can dismiss it.
     */
    private SelectPayTypeDialog dialog;
    /**
     * Codes for balance, WeChat and Alipay; they are compared with the value SelectPayTypeDialog
     * reports and sent unchanged to the server in getPayData.
     */
    private int payAmountType = 0;
    private int payWxChatType = 1;
    private int payAliType = 2;
    

    /**
     * Gives BaseActivity this instance as its context.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_details_view;
    }

    /**
     * Sets the price font, hides the discount row until a task order is loaded, wires the title
     * bar, and hides every action button until a status is known.
     */
    @Override
    protected void initData() {
        // createFromAsset throws a RuntimeException if the font file is missing from assets, so
        // this path must match the bundled file.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        allGoodsMoney.setTypeface(typeface);
        goodsPrice.setTypeface(typeface);
        goodsPrice2.setTypeface(typeface);
        freight.setTypeface(typeface);
        allMoney.setTypeface(typeface);
        cutPrice.setTypeface(typeface);
        cutPriceLayout.setVisibility(View.GONE);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button opens the customer-service chat, with the local phone
                // number used as both customer id and phone.
                JXCustomerConfig customerConfig = new JXCustomerConfig();
                customerConfig.setCid(ActivityUtil.getLocalPhone());
                customerConfig.setPhone(ActivityUtil.getLocalPhone());
                JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
            }
        });
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
    }

    /**
     * Reloads the order on every resume, so changes made on screens opened from here, such as
     * refund or comment, appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // ParamValue.getOrderId.
        orderId = getIntent().getStringExtra("orderId");
        if (isFirst) {
            isFirst = false;
            loading();
        }
        initOrder(orderId);
    }

    /**
     * Opens the goods page for this order's goods; it reads makeOrder, so it works only after a
     * load has succeeded.
     */
    @OnClick({R.id.goodsItem})
    void Goto(){
        ARouter.getInstance().build("/make/MakeDetailsActivity")
                .withString("goodsId",makeOrder.getGoodsId()).navigation();
    }

    /**
     * Copies whatever orderIdContent shows, which is empty until the order has loaded.
     */
    @OnClick({R.id.bt_copy})
    void copy() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(orderIdContent.getText().toString());
        toastShow("已复制");
    }

    /**
     * Shows the overlay again and reloads the same order id.
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        loading();
        initOrder(orderId);
    }

    /**
     * Posts getGoodsOrderDetail and closes the overlay in both outcomes. With code 200 it parses
     * data into makeOrder and then fills views from the raw JsonObject, checking each field
     * against JSON null. Any exception while filling switches to the network-error panel, leaving
     * views already filled as they are. Any other code shows the server's message, and a transport
     * error shows the offline or network-error panel depending on connectivity.
     */
    private void initOrder(String orderId) {
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsOrderDetail", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("订单详情数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    JsonObject data = apiData.getAsJsonObject("data");
                    // The entity is parsed once from the whole object; later lines read a mix of
                    // the entity and raw fields.
                    makeOrder = new Gson().fromJson(data.toString(),MakeOrder.class);
                    // Gson's JsonNull prints as null, while a string value prints with quotes, so
                    // this test separates JSON null from text. A key missing altogether makes get
                    // return null, and the toString call then throws into the catch below.
                    if (!data.get("consignee").toString().equals("null")) {
                        consignee.setText("" + data.get("consignee").getAsString());
                    }
                    if (!data.get("consigneePhone").toString().equals("null")) {
                        consigneePhone.setText("" + data.get("consigneePhone").getAsString());
                    }
                    if (!data.get("consigneeProvince").toString().equals("null")) {
                        // Only the province is checked; a JSON null in city, region or detail
                        // address makes getAsString throw, which ends in the catch and the error
                        // panel.
                        String Address = data.get("consigneeProvince").getAsString() + data.get("consigneeCity").getAsString() + data.get("consigneeRegion").getAsString() + data.get("consigneeDetailAddress").getAsString();
                        address.setText(Address);
                    }
                    // A null taskId means a plain purchase with no exercise task, so the task
                    // section stays hidden.
                    if (data.get("taskId").toString().equals("null")) {
                        taskLayout.setVisibility(View.GONE);
                        // 未支付，取市场价 × 件数 + 运费；其他取实际支付金额
                        if(data.get("payStatus").getAsInt() == 0){
                            // Example: marketPrice 99.5, 2 items and freight 10 give money = 99.5
                            // × 2 + 10 = 209.0.
                            money = data.get("marketPrice").getAsDouble() * makeOrder.getPurchaseGoodsNumber() + data.get("freight").getAsDouble();
                        }else{
                            money = data.get("payPrice").getAsDouble();
                        }
                    } else {
                        taskLayout.setVisibility(View.VISIBLE);
                        // The discount row is shown only for task orders; initData hides it by
                        // default.
                        cutPriceLayout.setVisibility(View.VISIBLE);
                        if (!data.get("taskName").toString().equals("null")) {
                            taskName.setText(data.get("taskName").getAsString());
                        }
                        if (!data.get("taskSubheading").toString().equals("null")) {
                            taskSubheading.setText(data.get("taskSubheading").getAsString());
                        }
                        if (!data.get("payStatus").toString().equals("null")) {
                            // 未支付，取运动价 × 件数 + 运费；其他取实际支付金额
                            if(data.get("payStatus").getAsInt() == 0){
                                money = data.get("sportPrice").getAsDouble() * makeOrder.getPurchaseGoodsNumber() + data.get("freight").getAsDouble();
                            }else{
                                money = data.get("payPrice").getAsDouble();
                            }
                        }

                        // Discount is the market-to-sport price gap times the count: market 100,
                        // sport 80 and 3 items give 60, shown as "-¥" plus
                        // DoubleUtils.to2Double(60.0).
                        double _cutPrice = (data.get("marketPrice").getAsDouble() - data.get("sportPrice").getAsDouble()) * data.get("purchaseGoodsNumber").getAsInt();
                        cutPrice.setText("-¥" + DoubleUtils.to2Double(_cutPrice));
                    }

                    if (!data.get("ossAddress").toString().equals("null")) {
                        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data.get("ossAddress").getAsString()), goodsImg);
                    }
                    if (!data.get("goodsName").toString().equals("null")) {
                        goodsName.setText("" + data.get("goodsName").getAsString());
                    }
                    if (!data.get("properties").toString().equals("null")) {
                        // Joins each property as name:content, separated by two spaces, for
                        // example "color:red  size:L"; an empty array leaves the text empty.
                        JsonArray dataArray = data.getAsJsonArray("properties");
                        String content = "";
                        for (int i = 0; i < dataArray.size(); i++) {
                            if (i == 0) {
                                content = dataArray.get(i).getAsJsonObject().get("propertyName").getAsString() + ":" + dataArray.get(i).getAsJsonObject().get("propertyContent").getAsString();
                            } else {
                                content = content + "  " + dataArray.get(i).getAsJsonObject().get("propertyName").getAsString() + ":" + dataArray.get(i).getAsJsonObject().get("propertyContent").getAsString();
                            }
                        }
                        goodsProperties.setText(content);
                    }

                    if (!data.get("marketPrice").toString().equals("null")) {
                        goodsPrice.setText(DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()));
                        // Splits the formatted market price at the dot: "59.90" gives "59." and
                        // "90", and a string with no dot gives "59." and "00".
                        String[] arrs = DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()).split("\\.");
                        if (arrs.length == 2) {
                            goodsPrice.setText(arrs[0] + ".");
                            goodsPrice2.setText("" + arrs[1]);
                        } else {
                            goodsPrice.setText(arrs[0] + ".");
                            goodsPrice2.setText("00");
                        }
                    }
                    if (!data.get("purchaseGoodsNumber").toString().equals("null")) {
                        goodsNum.setText("x" + data.get("purchaseGoodsNumber").getAsInt());
                        // Goods subtotal always uses the market price times the count, even for
                        // task orders; the payable total is the money computed above.
                        allGoodsMoney.setText("¥" + DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()*data.get("purchaseGoodsNumber").getAsInt()));
                        allMoney.setText("¥" + DoubleUtils.to2Double(money));
                    } else {
                        // With no count in the reply, the screen shows one item and the total
                        // falls back to payPrice, overriding the money computed earlier.
                        goodsNum.setText("x1");
                        allGoodsMoney.setText("¥" + DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()));
                        money = data.get("payPrice").getAsDouble();
                        allMoney.setText("¥" + DoubleUtils.to2Double(money));
                    }
                    if (!data.get("orderId").toString().equals("null")) {
                        orderIdContent.setText(data.get("orderId").getAsString());
                    }
                    if (!data.get("payPrice").toString().equals("null")) {
                        payMoney = data.get("payPrice").getAsDouble();
                    }

                    if (!data.get("freight").toString().equals("null")) {
                        freight.setText("¥" + DoubleUtils.to2Double(data.get("freight").getAsDouble()));
                    }
                    if (!data.get("remark").toString().equals("null")) {
                        remark.setText(data.get("remark").getAsString());
                    }
                    if (!data.get("createTime").toString().equals("null")) {
                        createTime.setText("" + data.get("createTime").getAsString());
                        createTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        createTimeLayout.setVisibility(View.GONE);
                    }

                    if (!data.get("payTime").toString().equals("null")) {
                        payTime.setText("" + data.get("payTime").getAsString());
                        payTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        payTimeLayout.setVisibility(View.GONE);
                    }

                    if (!data.get("taskFinishTime").toString().equals("null")) {
                        taskFinishTime.setText("" + data.get("taskFinishTime").getAsString());
                        taskFinishTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        taskFinishTimeLayout.setVisibility(View.GONE);
                    }

                    if (!data.get("shipTime").toString().equals("null")) {
                        shipTime.setText("" + data.get("shipTime").getAsString());
                        shipTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        shipTimeLayout.setVisibility(View.GONE);
                    }

                    if (!data.get("tradeTime").toString().equals("null")) {
                        tradeTime.setText("" + data.get("tradeTime").getAsString());
                        tradeTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        tradeTimeLayout.setVisibility(View.GONE);
                    }
                    // timeout must be stored before checkStatus runs further down, because the
                    // countdown reads it.
                    if (!data.get("timeout").toString().equals("null")) {
                        timeout = data.get("timeout").getAsString();
                    }

                    if (!data.get("taskRecordId").toString().equals("null")) {
                        taskRecordId = data.get("taskRecordId").getAsString();
                    }
                    // The fraction becomes a percentage, so 0.45 shows as 45. Any value above 0
                    // shows the progress row in place of the subheading, and 1 or more marks it
                    // done.
                    if (!data.get("taskProgress").toString().equals("null")) {
                        progress.setProgress((int) (makeOrder.getTaskProgress() * 100));
                        if (data.get("taskProgress").getAsDouble() > 0) {
                            layout1.setVisibility(View.VISIBLE);
                            taskSubheading.setVisibility(View.GONE);
                            if (data.get("taskProgress").getAsDouble() >= 1) {
                                finishTip.setText("已完成");
                            } else {
                                finishTip.setText("待完成");
                            }
                        } else {
                            layout1.setVisibility(View.GONE);
                            taskSubheading.setVisibility(View.VISIBLE);
                        }
                    }
                    // The done and task counts can override the row above: for example, 3 of 3
                    // done forces the bar to 100 and the tip to done. equals compares the boxed
                    // values, not their identity.
                    if (makeOrder.getTaskCount() != null) {
                        taskCount.setText(makeOrder.getDoneCount() + "/" + makeOrder.getTaskCount());
                        if (makeOrder.getDoneCount() > 0 && (makeOrder.getDoneCount().equals(makeOrder.getTaskCount()))) {
                            progress.setProgress(100);
                            finishTip.setText("已完成");
                        }
                    } else {
                        taskCount.setText("0/0");
                    }

                    // Runs after the progress block on purpose: any status other than 2 clears the
                    // finish tip and hides the progress row that the block may have just shown.
                    if (!data.get("orderStatus").toString().equals("null")) {
                        int status = data.get("orderStatus").getAsInt();
                        checkStatus(status);
                        if (status != 2) {
                            finishTip.setText("");
                            layout1.setVisibility(View.GONE);
                            taskSubheading.setVisibility(View.VISIBLE);
                        }
                    }
                    // Hides the error panel left over from an earlier failed load.
                    empty.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.un_network);
                    tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }


        }, t -> {
            showContent();
            empty.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));

            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * Resets the buttons and stops any running countdown, then sets title, tip, icon and buttons
     * by status: 1 unpaid, 2 awaiting exercise, 3 awaiting shipment, 4 awaiting receipt, 5
     * received, 6 cancelled or closed. Any other value leaves the title and tip empty. The
     * after-sale branches write their own title and tip and return early, skipping the final
     * writes at the end.
     */
    private void checkStatus(int status) {
        String statusTitle = "";
        String statusTip = "";
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        // Every reload reaches this method, so any previous countdown is stopped before a new one
        // can start.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (status == 1) {
            statusTitle = "待支付";
            finishTip.setText("");
            // While the countdown runs, statusTip stays empty; the write at the end clears the
            // tip, and the first tick about 100 ms later fills it.
            if (!timeout.equals("")) {
                // the order is reloaded on every resume; keep only one countdown running
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                    timerSubscription = null;
                }
                // Ticks first after 100 ms and then every second. RxJava's interval runs on its
                // computation scheduler, so the text update is posted with runOnUiThread.
                timerSubscription = Observable.interval(100L, 1000L, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                try {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // The deadline is parsed in the device's default time zone on
                                    // every tick; a parse failure is caught and that tick does
                                    // nothing.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = sdf.parse(timeout);
                                    long date1ms = date.getTime();
                                    // Example: a deadline of 10:00:00 read at 09:58:30 gives 90
                                    // seconds; integer division drops any partial second.
                                    int second = (int) ((date1ms - currentTimeMillis) / 1000);
                                    // At zero or below, the timer is stopped and cleared before
                                    // cancelOrder is called, so cancellation is requested only
                                    // once.
                                    if (second <= 0) {
                                        timerSubscription.unsubscribe();
                                        timerSubscription = null;
                                        cancelOrder(makeOrder.getOrderId());
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderStatusTip.setText("剩" + DateTransform.ToTime(second) + "自动关闭");
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                statusTip = "请支付订单";
            }

            orderIcon.setImageResource(R.mipmap.order1_icon);

            // Cancel asks for confirmation first; only the dialog's confirm runs cancelOrder.
            button2.setText("取消订单");
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "取消订单", "是否取消当前订单？", "确定");
                    toastDialog.setOnConfirmListener(v1 -> {
                        toastDialog.dialogDismiss();
                        cancelOrder(makeOrder.getOrderId());
                    });
                }
            });

            button3.setText("立即付款");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount is worked out again from the entity rather than from the money
                    // field, and type 0 or 1 tells the server whether the order has a task.
                    double price = 0.0;
                    if (makeOrder.getTaskId() == null) { //没有任务，取市场价×件数+运费
                        // Example: market 50, 2 items and freight 8 give 108.0; a task order uses
                        // the sport price in the same formula.
                        price = makeOrder.getMarketPrice() * makeOrder.getPurchaseGoodsNumber() + makeOrder.getFreight();
                    } else { //有任务，取运动价×件数+运费
                        price = makeOrder.getSportPrice() * makeOrder.getPurchaseGoodsNumber() + makeOrder.getFreight();
                    }
                    selectPayType(makeOrder, DoubleUtils.to2Double(price), makeOrder.getTaskId() == null ? 0 : 1);
                }
            });
        } else if (status == 2) {
            // An afterSalable of -1 shows the refund-in-progress title and tip, hides the whole
            // button row, and returns before the shared writes at the end.
            if (makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1) {
                statusTitle = "申请退款中";
                statusTip = "正在为您处理中，请耐心等待";
                orderStatus.setText(statusTitle);
                orderStatusTip.setText(statusTip);
                ButtonLayout.setVisibility(View.GONE);
                return;
            }
            statusTitle = "待运动";
            statusTip = "运动降价任务待完成";
            orderIcon.setImageResource(R.mipmap.order2_icon);

            // Refund passes payPrice as a string amount along with the type label that
            // MakeAfterRequestActivity receives.
            button1.setText("申请退款");
            button1.setVisibility(View.VISIBLE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", ""+makeOrder.getPayPrice())
                            .withString("type", "申请退款").navigation();
                }
            });

            button2.setText("提前购");
            button2.setVisibility(View.VISIBLE);
            // Advance purchase is styled white on orange to mark it as the main action.
            button2.setTextColor(getColor(R.color.color_FFFFFF));
            button2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count defaults to 1 when missing; getDoneCount and getTaskCount are
                    // unboxed to int here, so both must be non-null when this button is tapped.
                    int count = 1;
                    if(makeOrder.getPurchaseGoodsNumber() != null){
                        count = makeOrder.getPurchaseGoodsNumber();
                    }
                    // Charges only the discount not yet earned. Example: market 100, sport 70 and
                    // 2 items give p = 60; with 2 of 5 tasks done, p2 = 60 / 5 × 2 = 24, so the
                    // price is 36. With no progress, the full 60 is charged.
                    double p = (makeOrder.getMarketPrice() - makeOrder.getSportPrice()) * count;
                    int dCount = makeOrder.getDoneCount();
                    int tCount = makeOrder.getTaskCount();
                    if(dCount > 0 && tCount > 0){
                        double p2 = p/tCount*dCount; // 已完成价格
                        price = p - p2; // 实付价格 * 商品数量
                    }else{
                        price = p;
                    }
                    // Type 2 marks an advance-purchase payment for the server.
                    selectPayType(makeOrder,DoubleUtils.to2Double(price), 2);
                }
            });

            button3.setText("查看任务");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderProgressActivity").withString("orderId", makeOrder.getOrderId()).navigation();

                }
            });
        } else if (status == 3) {
            // During after-sale, the title comes from showAfterMessage, which reads the after-sale
            // and refund statuses.
            if (makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1) {
                statusTitle = showAfterMessage(makeOrder);
                statusTip = "正在为您处理中，请耐心等待";
                orderStatus.setText(statusTitle);
                orderStatusTip.setText(statusTip);
                ButtonLayout.setVisibility(View.GONE);
                return;
            }
            statusTitle = "待发货";
            statusTip = "包裹会在72小时内发出，请耐心等待";
            orderIcon.setImageResource(R.mipmap.order3_icon);

            // Before shipment the only action is a refund for the paid amount.
            button3.setText("申请退款");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", ""+makeOrder.getPayPrice())
                            .withString("type", "申请退款").navigation();

                }
            });
        } else if (status == 4) {
            if (makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1) {
                statusTitle = showAfterMessage(makeOrder);
                statusTip = "正在为您处理中，请耐心等待";
                orderStatus.setText(statusTitle);
                orderStatusTip.setText(statusTip);
                ButtonLayout.setVisibility(View.GONE);
                return;
            }
            statusTitle = "待收货";
            statusTip = "您的包裹已发出，请注意查收";
            orderIcon.setImageResource(R.mipmap.order4_icon);

            button1.setText("申请售后");
            button1.setVisibility(View.VISIBLE);
            // An afterSale of 0 hides the after-sale button; the listener set below stays attached
            // but cannot be reached.
            if(makeOrder.getAfterSale() != null && makeOrder.getAfterSale() == 0){
                button1.setVisibility(View.GONE);
            }
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "")
                            .withString("type", "申请售后").navigation();
                }
            });

            button2.setText("查看物流");
            button2.setVisibility(View.VISIBLE);
            // The logistics button gets the same white-on-orange style as the status 2 main
            // action.
            button2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            button2.setTextColor(getColor(R.color.color_FFFFFF));
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity").withString("orderId", makeOrder.getOrderId()).navigation();
                }
            });

            // Confirmation needs the dialog's confirm; sureOrder then reloads this screen instead
            // of closing it.
            button3.setText("确认收货");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastDialog toastDialog3 = ToastDialogUtils.commonToast(getActivity(), "确认收货", "是否确认收货？", "确定");
                    toastDialog3.setOnConfirmListener(v1 -> {
                        toastDialog3.dialogDismiss();
                        sureOrder(makeOrder.getOrderId());
                    });
                }
            });
        } else if (status == 5) {
            // Received orders take the same after-sale early return as statuses 3 and 4.
            if (makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1) {
                statusTitle = showAfterMessage(makeOrder);
                statusTip = "正在为您处理中，请耐心等待";
                orderStatus.setText(statusTitle);
                orderStatusTip.setText(statusTip);
                ButtonLayout.setVisibility(View.GONE);
                return;
            }
            orderIcon.setImageResource(R.mipmap.order5_icon);

            button1.setText("申请售后");
            button1.setVisibility(View.VISIBLE);
            if(makeOrder.getAfterSale() != null && makeOrder.getAfterSale() == 0){
                button1.setVisibility(View.GONE);
            }
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "")
                            .withString("type", "申请售后").navigation();
                }
            });

            button2.setText("查看物流");
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity").withString("orderId", makeOrder.getOrderId()).navigation();
                }
            });

            // Without a comment, the third button leads to the comment page. Otherwise the title
            // becomes trade successful, the after-sale button is hidden, and the order can be
            // deleted.
            if (makeOrder.getHasAppraise() == 0) {
                statusTitle = "待评论";
                button3.setText("去评论");
                button3.setVisibility(View.VISIBLE);
                orderStatusTip.setVisibility(View.GONE);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the goods id, name and image path so the comment page can show
                        // the item without loading it.
                        ARouter.getInstance().build("/make/MakeOrderCommentsActivity")
                                .withString("orderId",makeOrder.getOrderId())
                                .withString("goodsId",makeOrder.getGoodsId())
                                .withString("goodsName",makeOrder.getGoodsName())
                                .withString("goodsImg",makeOrder.getOssAddress()).navigation();

                    }
                });
            } else {
                statusTitle = "交易成功";
                button3.setText("删除订单");
                button1.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                orderStatusTip.setVisibility(View.GONE);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastDialog toastDialog2 = ToastDialogUtils.commonToast(getActivity(), "删除订单", "是否删除当前订单？", "确定");
                        toastDialog2.setOnConfirmListener(v1 -> {
                            toastDialog2.dialogDismiss();
                            deleteOrder(makeOrder.getOrderId());
                        });
                    }
                });
            }
        } else if (status == 6) {
            // The same status reads as cancelled when payStatus is 0 and as closed when a payment
            // status is present.
            statusTitle = "已取消";
            if((makeOrder.getPayStatus())!=0){
                statusTitle="已关闭";
            }

            orderIcon.setImageResource(R.mipmap.order6_icon);
            button3.setText("删除订单");
            button3.setVisibility(View.VISIBLE);
            orderStatusTip.setVisibility(View.GONE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastDialog toastDialog2 = ToastDialogUtils.commonToast(getActivity(), "删除订单", "是否删除当前订单？", "确定");
                    toastDialog2.setOnConfirmListener(v1 -> {
                        toastDialog2.dialogDismiss();
                        deleteOrder(makeOrder.getOrderId());
                    });
                }
            });
        }
        // Shared final writes, reached by every branch that did not return early.
        orderStatus.setText(statusTitle);
        orderStatusTip.setText(statusTip);
    }

    /**
     * Returns an after-sale title only when afterSalable is -1. The after-sale status sets it
     * first, and a refund status of 1 to 3 then overrides it: after-sale 2 with refund 2 gives
     * completed. If neither status matches, the result is an empty string.
     */
    private String showAfterMessage(MakeOrder makeOrder) {
        String tip = "";
        if (makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1) {
            if(makeOrder.getAfterSaleStatus() != null) {
                if (makeOrder.getAfterSaleStatus() == 1) {
                    tip = "申请退货中";
                } else if (makeOrder.getAfterSaleStatus() == 2) {
                    tip = "退货中";
                } else if (makeOrder.getAfterSaleStatus() == 3) {
                    tip = "退货成功";
                } else if (makeOrder.getAfterSaleStatus() == 4) {
                    tip = "退货已拒绝";
                }
            }

            if(makeOrder.getRefundStatus() != null){
                // RefundStatus 1：申请退款；2：退款成功；3：退款拒绝
                if (makeOrder.getRefundStatus() == 1) {
                    tip = "申请退款中";
                } else if (makeOrder.getRefundStatus() == 2) {
                    tip = "已完成";
                } else if (makeOrder.getRefundStatus() == 3) {
                    tip = "退款已拒绝";
                }
            }
        }
        return tip;
    }


    /**
     * On success: toast, mark fresh, broadcast so other screens reload, then close, since the
     * order no longer exists. On failure the server message or the network error is shown.
     */
    private void deleteOrder(String orderId) {
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "deleteGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("删除订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("删除订单成功");
                isFresh = true;
                setBroadcastRefresh();
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    /**
     * Called both from the confirm dialog and from the countdown at zero; on success it closes the
     * screen after broadcasting.
     */
    private void cancelOrder(String orderId) {
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "cancelGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("取消订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("取消订单成功");
                isFresh = true;
                setBroadcastRefresh();
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    /**
     * On success it broadcasts and reloads in place with no toast, so the page switches to the
     * next status.
     */
    private void sureOrder(String orderId) {
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "confirmGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("确认收货订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                isFresh = true;
                setBroadcastRefresh();
                initOrder(orderId);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    // 选择支付方式
    private void selectPayType(MakeOrder makeOrder, String payMoney, int type) {
        // The callback closes the chooser, then asks for a password for balance payment or pays
        // directly for WeChat and Alipay with an empty password. A pay type matching none of the
        // three does nothing.
        dialog = new SelectPayTypeDialog(getActivity(), R.style.dialog, payMoney, "", new SelectPayTypeDialog.Call() {
            @Override
            public void action(int payType) {
                dialog.dialogDismiss();
                if (payType == payAmountType) {
                    // 余额支付
                    MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(payMoney, getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                        @Override
                        public void getPwd(String pwd) {
                            payOrder(makeOrder.getOrderId(), pwd, payMoney, type, payType);
                        }
                    });
                    makePayPwdDialog.dialogShow();
                } else if (payType == payWxChatType) {
                    // 微信
                    payOrder(makeOrder.getOrderId(), "", payMoney, type, payType);
                } else if (payType == payAliType) {
                    // 支付宝
                    payOrder(makeOrder.getOrderId(), "", payMoney, type, payType);
                }
            }
        });
        dialog.dialogShow();
    }

    // 支付
    private void payOrder(String orderId, String psw, String payMoney, int type, int payType) {
        // Shows the submitting overlay; showContent closes it in both outcomes.
        loading2();
        // The password is hashed with Md5Algorithm before it is sent; for non-balance types the
        // empty password goes through the same hashing.
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "payForGoodsOrder", ParamValue.getPayData(orderId, payMoney, Md5Algorithm.getInstance().getMD5Str(psw), type, payType)).subscribe(apiData -> {
            showContent();
            Log.e("支付响应数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // A balance payment is settled by the server reply alone, so success is shown at
                // once.
                if (payType == payAmountType) {
                    onShowSuccess();
                } else if (payType == payWxChatType) {

                } else if (payType == payAliType) {
                    // For Alipay, data is the signed order string for the SDK. PayTask.payV2
                    // blocks until the user leaves the payment UI, so it runs on a new thread and
                    // passes its result map back through mHandler.
                    String orderInfo = apiData.get("data").getAsString();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            // Wraps the result in a Message so the outcome is handled on the main
                            // thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * Message code that tells mHandler a message carries an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and can update
     * views and finish the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK's result map; any status other than the success value shows
                    // the SDK's result text as a toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onShowSuccess();
                    } else {
                        toastShow(resultInfo);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shared success path for balance and Alipay: toast, mark fresh, broadcast, close.
     */
    private void onShowSuccess() {
        toastShow("支付成功");
        isFresh = true;
        setBroadcastRefresh();
        finish();
    }

    /**
     * Implicit broadcast with action orderFresh, sent after delete, cancel, confirm and successful
     * payment so screens that listen can reload.
     */
    private void setBroadcastRefresh() {
        getActivity().sendBroadcast(new Intent().setAction("orderFresh"));
    }

    /**
     * At most one countdown is kept here; checkStatus replaces it, and it is cleared on expiry and
     * in onDestroy.
     */
    protected Subscription timerSubscription;

    /**
     * Stops the countdown so it does not keep ticking or cancel the order after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    /**
     * The overlay is keyed by this activity's class name, and showContent closes it by the same
     * key.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Same key as loading, but with the submitting label used for payment.
     */
    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());

    }

    /**
     * Every message here, server text included, is shown as a long toast.
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
