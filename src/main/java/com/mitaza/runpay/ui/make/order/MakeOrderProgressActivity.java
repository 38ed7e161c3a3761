/*
 * Shows one goods order's sport-task progress and lets the user continue the task, share it, or
 * pay the remaining price. onResume reads the order id from the intent and calls initOrder.
 * initOrder fills the views and stores the task state that onPlay, onShare and onPay read later:
 * ids, sport type, daily count, refund status, finish flag, remaining price and the cached
 * TaskData. For payment, selectPayType picks a method and payOrder posts the request. Balance
 * payments succeed at once, while Alipay runs its SDK on a worker thread and reports back through
 * mHandler. A successful payment shows a toast, broadcasts "orderFresh" and closes the screen.
 */
package com.mitaza.runpay.ui.make.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.entity.OrderFriendsData;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.SelectPayTypeDialog;
import com.mitaza.runpay.ui.dialog.ShareDialog;
import com.mitaza.runpay.ui.make.order.adapter.MakeOrderProgressFriendsListAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.mob.ShareUtils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/make/MakeOrderProgressActivity")
public class MakeOrderProgressActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.marketPrice1)
    TextView marketPrice1;
    @BindView(R.id.sportPrice)
    TextView sportPrice;
    @BindView(R.id.sportPrice1)
    TextView sportPrice1;
    @BindView(R.id.betweenPrice)
    TextView betweenPrice;

    @BindView(R.id.goodsImg)
    ImageView goodsImg;

    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskSubheading)
    TextView taskSubheading;

    @BindView(R.id.progress_bar)
    ProgressBar progress;
    @BindView(R.id.finishTip)
    TextView finishTip;

    @BindView(R.id.taskCount)
    TextView taskCount;
    @BindView(R.id.downPrice)
    TextView downPrice;

    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;

    @BindView(R.id.isNoHelperLayout)
    TextView isNoHelperLayout;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.playLayout)
    AutoLinearLayout playLayout;

    private MakeOrderProgressFriendsListAdapter makeOrderProgressFriendsListAdapter;
    private List<OrderFriendsData> orderFriendsList = new ArrayList<>();

    /**
     * Read from the "orderId" intent extra on each resume and reused by onRefresh, onShare and
     * payOrder.
     */
    private String orderId = "";
    private String taskRecordId = "";
    private String taskId = "";
    /**
     * Stays 0 until a successful initOrder sets it; onPlay only navigates when this is positive
     * and taskId is non-empty.
     */
    private int taskTypeId = 0;
    private int sportType = 0;
    /**
     * The amount still to pay, worked out by initOrder from the price difference minus the part
     * already earned by completed tasks.
     */
    private double price = 0.00;
    /**
     * A value of 1 means today's task is done; onPlay then refuses to start another run.
     */
    private int dailyCount = 0;

    /**
     * Rebuilt on each successful order load and cached by onPlay before it opens the run screen.
     */
    private TaskData taskSportData;
    //分享内容
    private String title = "运动购物";
    private String link = "";
    private String content = "急急急！帮我运动一下，我真的很想要这个商品";
    private String imgUrl = "";

    /**
     * -1 until initOrder receives a refund status of 1; no other value is ever stored here.
     */
    private int refundStatus = -1;

    /**
     * Set once the done count reaches the task count, and never reset to false afterwards; it
     * blocks both onPlay and onPay.
     */
    private boolean isTaskFinish = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_progress_view;
    }

    @Override
    protected void initData() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        betweenPrice.setTypeface(typeface);
        marketPrice.setTypeface(typeface);
        sportPrice.setTypeface(typeface);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        makeOrderProgressFriendsListAdapter = new MakeOrderProgressFriendsListAdapter(getActivity(), orderFriendsList, new MakeOrderProgressFriendsListAdapter.Call() {
            @Override
            public void action(int type, MakeOrder makeOrder) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setFocusable(false);
        itemRecyclerView.setAdapter(makeOrderProgressFriendsListAdapter);
    }

    /**
     * Runs on every resume, so returning to this screen (for example from the run map) fetches the
     * order again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        orderId = getIntent().getStringExtra("orderId");
        initOrder(orderId);
    }

    @OnClick(R.id.bt_share)
    void onShare() {

        // The link is rebuilt on each share from the current orderId and taskRecordId; imgUrl
        // stays empty until an order load succeeds.
        link = ShareUtils.shareTaskDetail(orderId, taskRecordId);
        ShareDialog dialog = new ShareDialog(getActivity(), R.style.dialog, 1, new ShareDialog.Call() {
            @Override
            public void WXChatShare() {
                ShareUtils.showShare(title, link, content, imgUrl, "WeChat");
            }

            @Override
            public void WXPYQShare() {

                ShareUtils.showShare(title, link, content, imgUrl, "WeChatMoment");
            }

            @Override
            public void QQShare() {
                ShareUtils.showShare(title, link, content, imgUrl, "QQ");
            }

            @Override
            public void QQZoneCodeShare() {
                ShareUtils.showShare(title, link, content, imgUrl, "QQZone");
            }

            @Override
            public void cancel() {

            }
        });
        dialog.dialogShow();
    }

    @OnClick(R.id.playLayout)
    void onPlay() {
        // The guards run in order: a finished task returns silently, a completed daily task or a
        // pending refund shows a toast, and only then is navigation tried.
        if (isTaskFinish) {
            return;
        }
        if (dailyCount == 1) {
            toastShow("今日任务已完成，去邀请好友帮忙吧！");
            return;
        }
        if (refundStatus == 1) {
            toastShow("商品正在退款处理中，无法继续去完成任务");
            return;
        }
        // Both values are filled only by a successful initOrder, so before that the tap does
        // nothing.
        if (!taskId.equals("") && taskTypeId > 0) {
            if (null != taskSportData) {
                setTaskData(taskSportData);
            }
            // sportType 1 opens the run screen in "run" mode; any other value uses "step".
            ARouter.getInstance().build("/runplay/RunMapActivity").withString("runFlag", sportType == 1 ? "run" : "step").withString("taskId", taskId)
                    .withInt("taskTypeId", taskTypeId).withString("taskRecordId", taskRecordId).navigation();
        }
    }


    private void setTaskData(TaskData taskData) {
        SharedSP.saveCache("taskData", JSON.toJSONString(taskData));
    }


    @OnClick(R.id.bt_onPay)
    void onPay() {

        if (isTaskFinish) {
            toastShow("任务已完成");
            return;
        }
        // The remaining price is passed as a two-decimal string, and type 2 is forwarded unchanged
        // into the pay request.
        selectPayType(orderId, DoubleUtils.to2Double(price), 2);

    }

    /**
     * The empty-state view doubles as a retry button that reloads the same order.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        initOrder(orderId);
    }

    void initOrder(String orderId) {
        loading();
        // The subscription is added to mRxManage; the first lambda handles a parsed response and
        // the second handles a failed request.
        mRxManage.add(mNetWorkDP.postOther2("https://api.example/api/v2/earninggoods/1/", "getGoodsOrderDetail", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("订单详情数据", apiData.toString());
            // Only code 200 is parsed; any other code shows the order-empty state with the
            // server's message.
            if (apiData.get("code").getAsInt() == 200) {
                try {

                    // A fresh TaskData is made per response, so a load that fails midway leaves a
                    // partly filled object behind.
                    taskSportData = new TaskData();

                    JsonObject data = apiData.getAsJsonObject("data");
                    // A missing key makes data.get return null, so the chained call throws and the
                    // catch below shows the error state.
                    ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data.get("ossAddress").getAsString()), goodsImg);
                    imgUrl = OssFileValue.getNetUrl(data.get("ossAddress").getAsString());
                    goodsName.setText(data.get("goodsName").getAsString() + "");
                    marketPrice.setText("\u00A5" + DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()));
                    marketPrice1.setText("原价" + DoubleUtils.to2Double(data.get("marketPrice").getAsDouble()) + "元");
                    sportPrice.setText(DoubleUtils.to2Double(data.get("sportPrice").getAsDouble()));
                    sportPrice1.setText("运动价" + DoubleUtils.to2Double(data.get("sportPrice").getAsDouble()) + "元");

                    betweenPrice.setText(DoubleUtils.to2Double(data.get("marketPrice").getAsDouble() - data.get("sportPrice").getAsDouble()));

                    taskName.setText(data.get("taskName").getAsString() + "");
                    taskSubheading.setText(data.get("taskSubheading").getAsString() + "");


                    // taskProgress is a fraction, for example 0.35 becomes 35 on the bar; the tip
                    // text changes only when the fraction is above 0.
                    progress.setProgress((int) (data.get("taskProgress").getAsDouble() * 100));
                    if (data.get("taskProgress").getAsDouble() > 0) {
                        if (data.get("taskProgress").getAsDouble() >= 1) {
                            finishTip.setText("已完成");
                        } else {
                            finishTip.setText("去完成");
                        }
                    }

                    // A JSON null prints as "null", so this check skips fields the server sent as
                    // null.
                    if (!("null".equals(data.get("dailyCount").toString()))) {
                        dailyCount = data.get("dailyCount").getAsInt();
                        // Both branches set the same text; only the colour differs, with grey
                        // marking that today's task is already done.
                        if (dailyCount == 1) {
                            finishTip.setText("去完成");
                            finishTip.setTextColor(getColor(R.color.color_999999));
                        } else {
                            finishTip.setText("去完成");
                            finishTip.setTextColor(getColor(R.color.color_FF6010));
                        }
                    }


                    // Example: market price 100, sport price 40, purchaseGoodsNumber 2 gives a
                    // local price of 120; with taskCount 10 and doneCount 3, downPrice is 120/10*3
                    // = 36, and the field price becomes 84.
                    if (!("null".equals(data.get("taskCount").toString()))) {
                        taskCount.setText(data.get("doneCount").getAsInt() + "次");
                        int purchaseGoodsNumber = 1;
                        if (!("null".equals(data.get("purchaseGoodsNumber").toString()))) {
                            purchaseGoodsNumber = data.get("purchaseGoodsNumber").getAsInt();
                        }

                        // This local variable shadows the field; the field is written only through
                        // this.price below.
                        double price = (data.get("marketPrice").getAsDouble() - data.get("sportPrice").getAsDouble()) * purchaseGoodsNumber;

                        int doneCount = data.get("doneCount").getAsInt();
                        int taskCount = data.get("taskCount").getAsInt();
                        // Guarding both counts avoids dividing by a zero taskCount; with no
                        // progress, the whole difference stays payable.
                        if (doneCount > 0 && taskCount > 0) {
                            double downPrice = price / taskCount * doneCount;
                            this.downPrice.setText(DoubleUtils.to2Double(downPrice) + "元");
                            this.price = price - downPrice;
                        } else {
                            this.downPrice.setText("0.00元");
                            this.price = price;
                        }

                        // This overrides the bar and tip set above whenever the done count has
                        // reached the task count.
                        if (taskCount > 0 && taskCount <= doneCount) {
                            progress.setProgress(100);
                            finishTip.setText("已完成");
                            isTaskFinish = true;

                        }

                    } else {
                        taskCount.setText("0次");
                        this.downPrice.setText("0.00元");
                    }


                    // A non-empty helper array is parsed by Gson into OrderFriendsData objects and
                    // handed to the adapter after close(); an empty or null array shows the
                    // no-helper text instead.
                    if (!("null".equals(data.get("helperList").toString()))) {
                        JsonArray jsonElements = data.getAsJsonArray("helperList");
                        if (jsonElements.size() > 0) {
                            makeOrderProgressFriendsListAdapter.close();
                            List<OrderFriendsData> morderFriendsList = new Gson().fromJson(jsonElements.toString(), new TypeToken<List<OrderFriendsData>>() {
                            }.getType());
                            makeOrderProgressFriendsListAdapter.setData(morderFriendsList);
                            isNoHelperLayout.setVisibility(View.GONE);
                        } else {
                            isNoHelperLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isNoHelperLayout.setVisibility(View.VISIBLE);
                    }

                    // These ids and types are what onPlay and onShare depend on; they are set only
                    // after all the earlier fields have parsed.
                    taskRecordId = data.get("taskRecordId").getAsString();
                    taskId = data.get("taskId").getAsString();
                    sportType = data.get("sportType").getAsInt();
                    taskTypeId = data.get("taskTypeId").getAsInt();
                    if (!("null".equals(data.get("refundStatus").toString()))) {
                        if (data.get("refundStatus").getAsInt() == 1) {
                            refundStatus = data.get("refundStatus").getAsInt();
                        }
                    }

                    // The empty state is hidden only after every read above has succeeded.
                    empty.setVisibility(View.GONE);

                    // Quantities default to "0" when the server sends null.
                    String taskQuantity = "0";
                    String doneQuantity = "0";
                    if (!("null".equals(data.get("taskQuantity").toString()))) {
                        taskQuantity = data.get("taskQuantity").getAsString();
                    }
                    if (!("null".equals(data.get("doneQuantity").toString()))) {
                        doneQuantity = data.get("doneQuantity").getAsString();
                    }
                    taskSportData.setTaskId(taskId);
                    taskSportData.setSportType(sportType);
                    taskSportData.setTaskName("运动购物");
                    taskSportData.setTaskIcon(data.get("ossAddress").getAsString() + "");
                    taskSportData.setTaskDescription(data.get("taskName").getAsString() + "");
                    taskSportData.setTaskQuantity(taskQuantity);
                    taskSportData.setDoneQuantity(doneQuantity);
                    taskSportData.setRate(0);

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


        }, (error) -> {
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
     * Balance payment (0) first asks for a password, while WeChat (1) and Alipay (2) call payOrder
     * directly with an empty password; type is passed through unchanged.
     */
    private void selectPayType(String orderId, String payMoney, int type) {

        dialog = new SelectPayTypeDialog(getActivity(), R.style.dialog, payMoney, "", new SelectPayTypeDialog.Call() {
            @Override
            public void action(int payType) {
                // The method dialog is closed before any password dialog or request starts.
                dialog.dialogDismiss();
                if (payType == payAmountType) {
                    //进入密码界面
                    MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(payMoney, getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                        @Override
                        public void getPwd(String pwd) {
                            payOrder(orderId, pwd, payMoney, type, payType);
                        }

                    });
                    makePayPwdDialog.dialogShow();

                } else if (payType == payWxChatType) {
                    payOrder(orderId, "", payMoney, type, payType);
                } else if (payType == payAliType) {
                    payOrder(orderId, "", payMoney, type, payType);
                }
            }
        });
        dialog.dialogShow();
    }

    private void payOrder(String orderId, String psw, String payMoney, int type, int payType) {
        loading2();
        // The password is MD5-hashed before sending, even when it is empty for non-balance
        // payments.
        mRxManage.add(mNetWorkDP.postOther2("https://api.example/api/v2/earninggoods/1/", "payForGoodsOrder", ParamValue.getPayData(orderId, payMoney, Md5Algorithm.getInstance().getMD5Str(psw), type, payType)).subscribe(apiData -> {
            showContent();
            Log.e("支付响应数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // Balance payment is settled by the server, so a 200 code alone counts as success.
                if (payType == payAmountType) {
                    onShowSuccess();
                } else if (payType == payWxChatType) {

                } else if (payType == payAliType) {

                    // For Alipay, the response's data field is the order string handed to the SDK.
                    final String orderInfo = apiData.get("data").getAsString();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks while the Alipay flow runs, so it runs on a new thread,
                            // and its result map is posted to mHandler on the main thread.
                            PayTask alipay = new PayTask(MakeOrderProgressActivity.this.getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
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
        }, (throwable) -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));

    }

    private SelectPayTypeDialog dialog;

    /**
     * SDK_PAY_FLAG tags Alipay result messages; the three pay types are the codes compared against
     * the dialog's selection.
     */
    private static final int SDK_PAY_FLAG = 1;
    private int payAmountType = 0;
    private int payWxChatType = 1;
    private int payAliType = 2;

    private void onShowSuccess() {

        toastShow("支付成功");
        setBroadcastRefresh();
        finish();
    }

    /**
     * Created as a field of the activity, so it handles messages on the main thread, where UI
     * updates are allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {

                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String result = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Alipay status "9000" marks a successful payment; any other status shows the
                // SDK's result text as a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onShowSuccess();
                } else {
                    toastShow(result);
                }
            }
        }
    };

    /**
     * Sends the "orderFresh" action so that order screens listening for it can reload.
     */
    private void setBroadcastRefresh() {
        getActivity().sendBroadcast(new Intent().setAction("orderFresh"));
    }

    /**
     * The loading indicator is keyed by the activity's class name; showContent closes it with the
     * same key, whether it was opened by loading or loading2.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String s) {
        ToastTool.showLongToast(s);
    }

}
