/*
 * Shows one shop order's details and the actions allowed for its current status. initData reads
 * the order id from the launch intent and calls initOrder, which posts a detail request, fills the
 * address, goods, price and timestamp views straight from the JSON reply, keeps a MakeOrder copy
 * for later clicks, and hands the integer status to checkStatus. checkStatus resets the three
 * action buttons, then sets the title, icon and button handlers for that status; for an unpaid
 * order with a deadline it starts a one-second countdown that cancels the order once the deadline
 * passes. Cancel and delete close the screen on success, while confirming receipt reloads the
 * details. Every request opens a loading indicator keyed by the class name and closes it with
 * showContent in both its success and error handlers.
 */
package com.mitaza.runpay.ui.make.after;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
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
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Reachable through ARouter by this path; the launcher must put an orderId string extra, which
 * initData reads before the first load.
 */
@Route(path = "/make/MakeAfterOrderDetailsActivity")
public class MakeAfterOrderDetailsActivity extends BaseActivity {
    /**
     * Order id taken from the launch intent; onRefresh reloads with it, and it stays empty until
     * initData runs.
     */
    String orderId = "";
    /**
     * Set only when the server's taskRecordId is not JSON null; otherwise it keeps its previous
     * value.
     */
    String taskRecordId = "";
    /**
     * Total shown in allMoney: list or sport price plus freight while payStatus is 0, otherwise
     * the server payPrice; a missing purchase count also makes it fall back to payPrice.
     */
    double money = 0;
    /**
     * Copy of payPrice, written only when that field is not JSON null.
     */
    double payMoney = 0;
    /**
     * Early-buy amount, recomputed by the status 2 button each time it is pressed.
     */
    double price = 0;
    /**
     * Payment deadline text in yyyy-MM-dd HH:mm:ss form; the countdown in checkStatus parses it on
     * every tick, and an empty value means no countdown is started.
     */
    String timeout = "";


    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.progress_bar)
    ProgressBar progress;


    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.orderIcon)
    ImageView orderIcon;
    @BindView(R.id.orderStatusTip)
    TextView orderStatusTip;

    @BindView(R.id.TipLayout)
    AutoLinearLayout TipLayout;
    @BindView(R.id.ButtonLayout)
    AutoLinearLayout ButtonLayout;
    @BindView(R.id.finishTip)
    TextView finishTip;

    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;


    @BindView(R.id.consignee)
    TextView consignee;

    @BindView(R.id.consigneePhone)
    TextView consigneePhone;

    @BindView(R.id.address)
    TextView address;


    @BindView(R.id.goodsImg)
    ImageView goodsImg;

    @BindView(R.id.goodsName)
    TextView goodsName;


    @BindView(R.id.taskLayout)
    AutoLinearLayout taskLayout;

    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskCount)
    TextView taskCount;

    @BindView(R.id.taskSubheading)
    TextView taskSubheading;

    @BindView(R.id.goodsProperties)
    TextView goodsProperties;

    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;

    @BindView(R.id.goodsNum)
    TextView goodsNum;

    @BindView(R.id.goodsItem)
    AutoLinearLayout goodsItem;
    @BindView(R.id.allGoodsMoney)
    TextView allGoodsMoney;

    @BindView(R.id.allMoney)
    TextView allMoney;


    @BindView(R.id.orderIdContent)
    TextView orderIdContent;

    @BindView(R.id.freight)
    TextView freight;

    @BindView(R.id.remark)
    EditText remark;



    @BindView(R.id.layout1)
    LinearLayout layout1;

    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.shipTime)
    TextView shipTime;
    @BindView(R.id.taskFinishTime)
    TextView taskFinishTime;
    @BindView(R.id.tradeTime)
    TextView tradeTime;

    @BindView(R.id.createTimeLayout)
    AutoLinearLayout createTimeLayout;
    @BindView(R.id.taskFinishTimeLayout)
    AutoLinearLayout taskFinishTimeLayout;
    @BindView(R.id.payTimeLayout)
    AutoLinearLayout payTimeLayout;
    @BindView(R.id.shipTimeLayout)
    AutoLinearLayout shipTimeLayout;
    @BindView(R.id.tradeTimeLayout)
    AutoLinearLayout tradeTimeLayout;



    @BindView(R.id.bt_copy)
    TextView bt_copy;

    /**
     * Filled by Gson from the same data object the views are drawn from; every button handler
     * reads ids and prices from it, so the handlers need a finished successful load.
     */
    MakeOrder makeOrder;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_details_view;
    }



    /**
     * Puts the screen into its pre-load state (tip and button rows hidden, finish tip cleared,
     * layout1 hidden), styles the price fields, wires the title bar, then starts the first load.
     */
    @Override
    protected void initData() {
        TipLayout.setVisibility(View.GONE);
        ButtonLayout.setVisibility(View.GONE);
        finishTip.setText("");
        layout1.setVisibility(View.GONE);
        taskSubheading.setVisibility(View.VISIBLE);

        // The condensed font is loaded from assets once and the same instance is shared by the
        // five money views.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        allGoodsMoney.setTypeface(typeFace);
        goodsPrice.setTypeface(typeFace);
        goodsPrice2.setTypeface(typeFace);
        freight.setTypeface(typeFace);
        allMoney.setTypeface(typeFace);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick()   //客服按钮回调
            {
                // Opens the customer-service chat, using the locally stored phone as both the
                // customer id and the phone before the config is installed on the chat singleton.
                JXCustomerConfig customerConfig = new JXCustomerConfig();
                customerConfig.setCid(ActivityUtil.getLocalPhone());
                customerConfig.setPhone(ActivityUtil.getLocalPhone());
                JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
            }
        });
        // getStringExtra returns null when the launcher supplied no orderId extra.
        orderId = getIntent().getStringExtra("orderId");
        initOrder(orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Opens the goods page for this order; makeOrder must already hold a loaded order.
     */
    @OnClick(R.id.goodsItem)
    void Goto(){
        ARouter.getInstance().build("/make/MakeDetailsActivity")
                .withString("goodsId",makeOrder.getGoodsId())
                .navigation();
    }

    /**
     * Copies whatever orderIdContent currently shows, which initOrder fills with the server's
     * orderId, and confirms with a long toast.
     */
    @OnClick(R.id.bt_copy)
    void copy(){
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(orderIdContent.getText().toString());
        toastShow("已复制");
    }

    /**
     * The empty view doubles as the retry target after a failed or rejected load, reloading with
     * the stored orderId.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        initOrder(orderId);
    }


    /**
     * Fetches and renders one order. A reply code of 200 fills every view and runs checkStatus;
     * any other code shows the empty view with the server's message; a failed request shows the
     * empty view with an offline or a generic network message. The subscription is added to
     * mRxManage, like the other requests on this screen.
     */
    void initOrder(String orderId) {
        loading();

        mRxManage.add(mNetWorkDP.postOther2("https://operate.example/api/v2/earninggoods/1/", "getGoodsOrderDetail", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("订单详情数据" , apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // The typed copy is kept for the click handlers, while the views below read the
                // raw JsonObject directly.
                makeOrder = new Gson().fromJson(data.toString(),MakeOrder.class);
                consignee.setText("" + data.get("consignee").getAsString());
                consigneePhone.setText("" + data.get("consigneePhone").getAsString());


                // Province, city, region and detail are joined with no separator, e.g. A, B, C and
                // 12 Road give ABC12 Road.
                String Address =  data.get("consigneeProvince").getAsString()
                        +data.get("consigneeCity").getAsString()
                        +data.get("consigneeRegion").getAsString()
                        +data.get("consigneeDetailAddress").getAsString();

                address.setText(Address);

                // A JSON null makes toString() return the bare text null, so this test treats a
                // null taskId as a plain order; a string value would print with quotes and never
                // match. The same check guards every optional field below.
                if(data.get("taskId").toString().equals("null")){
                    //普通
                    taskLayout.setVisibility(View.GONE);
                    // While payStatus is 0 the total is computed here from list price plus
                    // freight, e.g. 99 + 10 = 109; any other value takes the server's payPrice as
                    // is.
                    if(data.get("payStatus").getAsInt() == 0){
                        money = data.get("marketPrice").getAsDouble()+data.get("freight").getAsDouble();
                    }else{
                        money  = data.get("payPrice").getAsDouble();
                    }
                }
                else{
                    // Task orders show the task row and price from sportPrice instead of
                    // marketPrice, again adding freight only while payStatus is 0.
                    taskLayout.setVisibility(View.VISIBLE);
                    //促销
                    taskName.setText(data.get("taskName").getAsString());
                    taskSubheading.setText(data.get("taskSubheading").getAsString());
                    if(data.get("payStatus").getAsInt() == 0){
                        money = data.get("sportPrice").getAsDouble()+data.get("freight").getAsDouble();
                    }else{
                        money  = data.get("payPrice").getAsDouble();
                    }
                }
                if(!data.get("taskRecordId").toString().equals("null")){
                    taskRecordId = data.get("taskRecordId").getAsString();
                }


                // Shows progress as done over total, e.g. 3 of 10 becomes 3/10; a null total shows
                // 0/0.
                if(makeOrder.getTaskCount() !=null){
                    taskCount.setText(""+makeOrder.getDoneCount()+"/"+makeOrder.getTaskCount());
                }
                else{
                    taskCount.setText("0/0");
                }
                // The goods image URL is built from ossAddress before loading into goodsImg.
                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data.get("ossAddress").getAsString()), goodsImg);

                goodsName.setText("" + data.get("goodsName").getAsString());
                // Joins each property as name:content, separated by two spaces, e.g. Color:Red
                // Size:L; an empty array leaves the text empty.
                JsonArray dataArray = data.getAsJsonArray("properties");
                String content = "";
                for (int i = 0; i < dataArray.size(); i++) {
                    if(i==0){
                        content = dataArray.get(i).getAsJsonObject().get("propertyName").getAsString()
                                +":"+dataArray.get(i).getAsJsonObject().get("propertyContent").getAsString();
                    }else{
                        content = content+"  "+dataArray.get(i).getAsJsonObject().get("propertyName").getAsString()
                                +":"+dataArray.get(i).getAsJsonObject().get("propertyContent").getAsString();
                    }

                }
                goodsProperties.setText(content);

                // The formatted price is split at the dot so the whole part and the decimals sit
                // in two views: text such as 12.50 becomes 12. and 50, and text without a dot,
                // such as 12, becomes 12. and 00. Both branches overwrite the first setText.
                if(!data.get("marketPrice").toString().equals("null")){
                    goodsPrice.setText(DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()));
                    String[] arrs = DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()).split("\\.");
                    if(arrs.length==2){
                        goodsPrice.setText(arrs[0]+".");
                        goodsPrice2.setText(""+arrs[1]);
                    }else{
                        goodsPrice.setText(arrs[0]+".");
                        goodsPrice2.setText("00");
                    }


                }

                // With a purchase count, the goods total is list price times count, e.g. 25 × 3 =
                // 75, and allMoney shows money as computed above. Without one, the count shows as
                // x1, the goods total is the plain list price, and money is replaced by payPrice.
                if(!data.get("purchaseGoodsNumber").toString().equals("null")){
                    goodsNum.setText("x" + data.get("purchaseGoodsNumber").getAsInt());
                    allGoodsMoney.setText("¥"+DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()*data.get("purchaseGoodsNumber").getAsInt()));
                    allMoney.setText("¥"+DoubleUtils.to2Double(money));
                }else{
                    goodsNum.setText("x1");
                    allGoodsMoney.setText("¥"+DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()));
                    money  = data.get("payPrice").getAsDouble();
                    allMoney.setText("¥"+DoubleUtils.to2Double(money));
                }


                orderIdContent.setText(data.get("orderId").getAsString());

                if(!data.get("payPrice").toString().equals("null")){
                    payMoney  = data.get("payPrice").getAsDouble();
                }

                if(!data.get("freight").toString().equals("null")){
                    freight.setText("¥"+DoubleUtils.to2Double(data.get("freight").getAsDouble()));
                }

                if(!data.get("remark").toString().equals("null")){
                    remark.setText(data.get("remark").getAsString());
                }


                // Each timestamp row is shown only when its value is present and hidden otherwise,
                // so only stages with a recorded time appear.
                if(!data.get("createTime").toString().equals("null")){
                    createTime.setText(""+data.get("createTime").getAsString());
                    createTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    createTimeLayout.setVisibility(View.GONE);
                }

                if(!data.get("payTime").toString().equals("null")){
                    payTime.setText(""+data.get("payTime").getAsString());
                    payTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    payTimeLayout.setVisibility(View.GONE);
                }

                if(!data.get("taskFinishTime").toString().equals("null")){
                    taskFinishTime.setText(""+data.get("taskFinishTime").getAsString());
                    taskFinishTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    taskFinishTimeLayout.setVisibility(View.GONE);
                }

                if(!data.get("shipTime").toString().equals("null")){
                    shipTime.setText(""+data.get("shipTime").getAsString());
                    shipTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    shipTimeLayout.setVisibility(View.GONE);
                }

                if(!data.get("tradeTime").toString().equals("null")){
                    tradeTime.setText(""+data.get("tradeTime").getAsString());
                    tradeTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    tradeTimeLayout.setVisibility(View.GONE);
                }

                // timeout must be set before checkStatus runs, because the status 1 branch chooses
                // between a countdown and a fixed tip from it.
                if(!data.get("timeout").toString().equals("null")){
                    timeout  = data.get("timeout").getAsString();
                }




                int status = data.get("orderStatus").getAsInt();

                checkStatus(status);

                // Clears the empty view in case an earlier failed load left it showing.
                empty.setVisibility(View.GONE);


            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());

            }
        }, t -> {
            showContent();
            empty.setVisibility(View.VISIBLE);
            // The connection is checked when the error arrives, to choose between the offline and
            // the generic error picture and text.
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));

            }

        }));
    }


//  待付款：1
//  待运动：2
//  待发货：3
//  待收货：4
//  已完成：5
//  已取消：6
    private void checkStatus(int status){
        // Maps the integer status to title, tip, icon and buttons. All three buttons are hidden
        // first because this can run again after a reload; each branch then shows only its own
        // buttons and replaces their click listeners. A status outside 1 to 6 leaves every button
        // hidden and both title and tip empty.
        String statusTitle = "";
        String statusTip = "";
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        if(status == 1) {
            statusTitle = "待支付";
            // With a deadline the tip is left empty here and the timer writes it; without one a
            // fixed prompt is used.
            if(!timeout.equals("")){
                // interval fires its first tick after 100 ms and then every second; RxJava runs it
                // off the main thread by default, which is why the text update goes through
                // runOnUiThread.
                timerSubscription = Observable.interval(100, 1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        try {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The deadline is parsed on every tick in the device's default time
                            // zone; a parse failure is caught below and the next tick simply tries
                            // again.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = simpleDateFormat.parse(timeout);
                            long time = date.getTime();
                            // Whole seconds left, truncated toward zero, e.g. a deadline 90.7 s
                            // away gives 90.
                            int second = (int) ((time - currentTimeMillis) / 1000);
                            // Once the deadline is reached the timer stops itself, clears the
                            // field so onDestroy skips it, and asks the server to cancel;
                            // cancelOrder closes the screen on success.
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
            }else{
                statusTip  = "请支付订单";
            }
            orderIcon.setImageResource(R.mipmap.order1_icon);

            button2.setText("取消订单");
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancellation runs only after the dialog's confirm button, and the dialog
                    // closes before the request starts.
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
                    // The amount is rebuilt from makeOrder rather than taken from money: list
                    // price plus freight for plain orders, sport price plus freight for task
                    // orders, e.g. 70 + 10 = 80.
                    double price1 = 0;
                    if(makeOrder.getTaskId() == null){
                        price1 = makeOrder.getMarketPrice() +makeOrder.getFreight();
                    }else{
                        price1 = makeOrder.getSportPrice() +makeOrder.getFreight();
                    }
                    MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(DoubleUtils.to2Double(price1), getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                        @Override
                        public void getPwd(String pwd) {
                        }
                    });
                    makePayPwdDialog.dialogShow();
                }
            });

        }
        else if(status == 2) {
            statusTitle = "待运动";
            statusTip  = "运动降价任务待完成";
            orderIcon.setImageResource(R.mipmap.order2_icon);


            button1.setText("申请退款");
            button1.setVisibility(View.VISIBLE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refund form receives the order's payPrice as text; the after-sale forms
                    // in statuses 4 and 5 pass an empty amount instead.
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "" + makeOrder.getPayPrice())
                            .withString("type", "申请退款")
                            .navigation();
                }
            });


            button2.setText("提前购");
            button2.setVisibility(View.VISIBLE);
            button2.setTextColor(getColor(R.color.color_FFFFFF));
            button2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The early-buy amount is the gap between list and sport price times the count
                    // (1 when absent), reduced in proportion to tasks already done. Example: list
                    // 100, sport 70, count 2 gives 60; with 4 of 10 tasks done, 60 / 10 × 4 = 24
                    // comes off, leaving 36. With no tasks done or a zero total, the full gap is
                    // charged.
                    int count = 1;
                    if (makeOrder.getPurchaseGoodsNumber() != null) {
                        count = makeOrder.getPurchaseGoodsNumber();
                    }
                    double p = (makeOrder.getMarketPrice() - makeOrder.getSportPrice()) * count;
                    int dCount = makeOrder.getDoneCount();
                    int tCount = makeOrder.getTaskCount();
                    double p2 =0;
                    if (dCount > 0 && tCount > 0) {
                         p2 = p / tCount * dCount;
                        price = p - p2;
                    } else {
                        price = p;
                    }

                    //支付弹窗
                    MakePayPwdDialog makePayPwdDialog2 = new MakePayPwdDialog(DoubleUtils.to2Double(price), getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                        @Override
                        public void getPwd(String pwd) {
                        }
                    });
                    makePayPwdDialog2.dialogShow();



                }
            });

            button3.setText("查看任务");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderProgressActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .navigation();
                }
            });
        }
        else if(status == 3) {
            statusTitle = "待发货";
            // Status 3 offers only the refund button, placed in the third slot.
            statusTip  = "包裹会在72小时内发出，请耐心等待";
            orderIcon.setImageResource(R.mipmap.order3_icon);

            button3.setText("申请退款");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "" + makeOrder.getPayPrice())
                            .withString("type", "申请退款")
                            .navigation();
                }
            });
        }
        else if(status == 4) {
            statusTitle = "待收货";
            statusTip  = "您的包裹已发出，请注意查收";
            orderIcon.setImageResource(R.mipmap.order4_icon);

            button1.setText("申请售后");
            button1.setVisibility(View.VISIBLE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "")
                            .withString("type", "申请售后")
                            .navigation();
                }
            });

            button2.setText("查看物流");
            button2.setVisibility(View.VISIBLE);
            button2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            button2.setTextColor(getColor(R.color.color_FFFFFF));
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .navigation();
                }
            });

            button3.setText("确认收货");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming receipt calls sureOrder, which reloads the details on success so
                    // the new status redraws the buttons.
                    ToastDialog toastDialog3 = ToastDialogUtils.commonToast(getActivity(), "确认收货", "是否确认收货？", "确定");
                    toastDialog3.setOnConfirmListener(v1 -> {
                        toastDialog3.dialogDismiss();
                        sureOrder(makeOrder.getOrderId());
                    });
                }
            });
        }
        else if(status == 5) {
            statusTitle = "已完成";
            orderIcon.setImageResource(R.mipmap.order5_icon);
            button1.setText("申请售后");
            button1.setVisibility(View.VISIBLE);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .withString("money", "")
                            .withString("type", "申请售后")
                            .navigation();
                }
            });


            button2.setText("查看物流");
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity")
                            .withString("orderId", makeOrder.getOrderId())
                            .navigation();
                }
            });

            // The comment button appears only while hasAppraise is 0; otherwise the third slot
            // stays hidden.
            if (makeOrder.getHasAppraise() == 0) {

                button3.setText("去评论");
                button3.setVisibility(View.VISIBLE);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/make/MakeOrderCommentsActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .withString("goodsId", makeOrder.getGoodsId())
                                .withString("goodsName", makeOrder.getGoodsName())
                                .withString("goodsImg", makeOrder.getOssAddress())
                                .navigation();
                    }
                });
            }

        }
        else if(status == 6) {
            statusTitle = "已取消";
            orderIcon.setImageResource(R.mipmap.order6_icon);

            button3.setText("删除订单");
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting asks for confirmation first; deleteOrder closes the screen on
                    // success.
                    ToastDialog toastDialog2 = ToastDialogUtils.commonToast(getActivity(), "删除订单", "是否删除当前订单？", "确定");
                    toastDialog2.setOnConfirmListener(v1 -> {
                        toastDialog2.dialogDismiss();
                        deleteOrder(makeOrder.getOrderId());
                    });
                }
            });

        }

        // Written after the branches, so for a countdown order the empty tip set here is replaced
        // by the timer's first tick about 100 ms later.
        orderStatus.setText(statusTitle);
        orderStatusTip.setText(statusTip);

    }


    /**
     * Posts deleteGoodsOrder for the id; code 200 shows a toast and closes the screen, any other
     * code shows the server message, and a failed request shows the generic network error.
     */
    void deleteOrder(String orderId){
        loading();

        mRxManage.add(mNetWorkDP.postOther2("https://operate.example/api/v2/earninggoods/1/", "deleteGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("删除订单数据" , apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("删除订单成功");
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
     * Same flow as deleteOrder but with cancelGoodsOrder; it is reached from the cancel button and
     * from the countdown when the deadline passes.
     */
    void cancelOrder(String orderId){
        loading();

       mRxManage.add(mNetWorkDP.postOther2("https://operate.example/api/v2/earninggoods/1/", "cancelGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("取消订单数据" , apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("取消订单成功");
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
     * Posts confirmGoodsOrder; on code 200 it reloads through initOrder instead of closing, so the
     * screen shows the updated order.
     */
    void sureOrder(String orderId){
        loading();

        mRxManage.add(mNetWorkDP.postOther2("https://operate.example/api/v2/earninggoods/1/", "confirmGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("确认收货订单数据" , apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // Reloads with the id passed in, which shadows the orderId field.
                initOrder(orderId);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));

        }));



    }

    /**
     * Kept outside mRxManage so the countdown can stop itself and be stopped in onDestroy; null
     * when no countdown runs.
     */
    protected Subscription timerSubscription;   //  计时器

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot keep ticking, and cancel the order, after the screen is
        // gone.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }


    /**
     * Loading indicators are keyed by the activity's local class name; showContent closes the one
     * with the same key, so each loading() needs a matching showContent().
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Variant of loading() with a submitting label under the same key, so showContent() closes it
     * too.
     */
    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message on this screen is shown as a long toast.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
