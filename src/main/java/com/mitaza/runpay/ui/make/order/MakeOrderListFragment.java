/*
 * Shows one order-status tab as a paged list, loading pages from the order service into
 * MakeOrderListAdapter and handling the adapter's per-order action callbacks. Deletes, cancels,
 * receipt confirmations, successful payments and an orderFresh broadcast all end by setting
 * currentPage to 1 and calling initOrderData, so the list is refetched from the first page. Paging
 * state lives in currentPage, isLoading and isFinish, which the scroll listener, pull-to-refresh
 * and the load callbacks all read and write. Payments go from a pay-type dialog to payOrder, and
 * the Alipay result comes back through mHandler.
 */
package com.mitaza.runpay.ui.make.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.SelectPayTypeDialog;
import com.mitaza.runpay.ui.dialog.ShareDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.make.order.adapter.MakeOrderListAdapter;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.mob.ShareUtils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MakeOrderListFragment extends BaseFragment {
    @BindView(R.id.make_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.make_item_list)
    RecyclerView makeList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    private MakeOrderListAdapter adapter;
    /**
     * Order status filter sent with every list request through ParamValue.getOrderStatus. Only
     * status 0 loads in initData; other values wait for setUserVisibleHint.
     */
    private int state = 0;
    private List<MakeOrder> orderList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 for a full reload and advanced only after a page
     * returns at least one order.
     */
    private int currentPage = 1;
    /**
     * Stays true until initData has run once. While it is true, setUserVisibleHint does not load,
     * because the views are not bound yet.
     */
    private boolean isFirst = true;
    /**
     * Amount computed by the advance-purchase action and then passed to the pay dialog.
     */
    private double price = 0;
    /**
     * Message.what tag that links the payment thread's result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public MakeOrderListFragment() {
    }

    /**
     * Used to create one fragment per order-status tab.
     */
    public MakeOrderListFragment(int state) {
        this.state = state;
    }
    /**
     * Kept as a field so the dialog's own callback can dismiss it.
     */
    private SelectPayTypeDialog dialog;
    /**
     * Title, link and content are sent to every share target. The link is rebuilt in onShare for
     * the chosen order.
     */
    String title = "运动购物";
    String link = "";
    String content = "急急急！帮我运动一下，我真的很想要这个商品";
    private IntentFilter intentFilter;
    private orderBroadcastReceiver runReceiver;
    /**
     * Set when a page after the first comes back empty. It blocks further page loads until a
     * page-1 reload succeeds.
     */
    private boolean isFinish = false;
    /**
     * True while a list request is in flight, so the bottom-of-scroll check does not fire
     * duplicate loads.
     */
    private boolean isLoading = false;

    /**
     * Pay type codes returned by SelectPayTypeDialog. Type 0 is the only one that asks for a
     * payment password.
     */
    private int payAmountType = 0;
    //微信支付
    private int payWxChatType = 1;
    //支付宝支付
    private int payAliType = 2;
    @Override
    public int getLayoutId() {
        return R.layout.make_order_list_view;
    }

    @Override
    public void initData() {
        // Refresh colours and the listener are set before the first load, so a pull is handled
        // from the start.
        onRefreshListener();
        // The adapter reports each button press as its label string plus the order. Each
        // confirming action first shows a dialog and calls the server only after the user
        // confirms.
        adapter = new MakeOrderListAdapter(getActivity(), orderList, new MakeOrderListAdapter.Call() {
            @Override
            public void action(String type, MakeOrder makeOrder) {
                switch (type) {
                    case "删除订单":
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "删除订单", "是否删除当前订单？", "确定");
                        toastDialog.setOnConfirmListener(v -> {
                            toastDialog.dialogDismiss();
                            deleteOrder(makeOrder.getOrderId());
                        });
                        break;
                    case "取消订单":
                        ToastDialog toastDialog2 = ToastDialogUtils.commonToast(getActivity(), "取消订单", "是否取消当前订单？", "确定");
                        toastDialog2.setOnConfirmListener(v -> {
                            toastDialog2.dialogDismiss();
                            cancelOrder(makeOrder.getOrderId());
                        });
                        break;
                    case "确认收货":
                        ToastDialog toastDialog3 = ToastDialogUtils.commonToast(getActivity(), "确认收货", "是否确认收货？", "确定");
                        toastDialog3.setOnConfirmListener(v -> {
                            toastDialog3.dialogDismiss();
                            sureOrder(makeOrder.getOrderId());
                        });
                        break;
                    case "详情":
                        ARouter.getInstance().build("/make/MakeOrderDetalisActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .navigation(getActivity(), 101);
                        break;
                    case "立即付款":
                        // Without a task the market price is charged, and with one the sport
                        // price. For example, market price 50, two items and freight 10 give 50 ×
                        // 2 + 10 = 110. The last argument tells the server which case applies, 0
                        // or 1.
                        double price1;
                        if (makeOrder.getTaskId() == null) {
                            price1 = makeOrder.getMarketPrice() * makeOrder.getPurchaseGoodsNumber() + makeOrder.getFreight();
                        } else {
                            price1 = makeOrder.getSportPrice() * makeOrder.getPurchaseGoodsNumber() + makeOrder.getFreight();
                        }
                        selectPayType(makeOrder, DoubleUtils.to2Double(price1),makeOrder.getTaskId()==null?0:1);
                        break;
                    case "提前购":
                        // Charges the gap between market and sport price, reduced by the share of
                        // the task already done. For example, market 100, sport 60 and count 2
                        // give p = 80; with doneCount 3 and taskCount 10, p2 = 80 / 10 × 3 = 24
                        // and price = 56. A missing count is treated as 1. If either count is
                        // zero, the full gap is charged.
                        price = 0.0;
                        int count = 1;
                        if (makeOrder.getPurchaseGoodsNumber() != null) {
                            count = makeOrder.getPurchaseGoodsNumber();
                        }
                        double p = (makeOrder.getMarketPrice() - makeOrder.getSportPrice()) * count;
                        int dCount = makeOrder.getDoneCount();
                        int tCount = makeOrder.getTaskCount();
                        if (dCount > 0 && tCount > 0) {
                            double p2 = (p / tCount) * dCount;
                            price = p - p2;
                        } else {
                            price = p;
                        }
                        // When doneCount equals taskCount the price is 0, so the handler returns
                        // here without opening the pay dialog.
                        if (price <= 0) {
                            toastShow("无需付款");
                            return;
                        }
                        selectPayType(makeOrder, DoubleUtils.to2Double(price),2);
                        break;
                    case "邀请好友":
                        // Sharing needs a task record id to build the link.
                        if (makeOrder.getTaskRecordId() != null) {
                            onShare(makeOrder.getOrderId(), makeOrder.getTaskRecordId(), OssFileValue.getNetUrl(makeOrder.getOssAddress()));
                        } else {
                            toastShow("无效任务");
                        }
                        break;
                    case "申请退款":
                        // Refund requests pass the paid amount and after-sales requests an empty
                        // amount. Both use request code 102.
                        ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .withString("money", makeOrder.getPayPrice() + "")
                                .withString("type", "申请退款")
                                .navigation(getActivity(), 102);
                        break;
                    case "申请售后":
                        ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .withString("money", "")
                                .withString("type", "申请售后")
                                .navigation(getActivity(), 102);
                        break;
                    case "查看物流":
                        ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity")
                                .withString("orderId", makeOrder.getOrderId()).navigation();
                        break;
                    case "去评论":
                        ARouter.getInstance().build("/make/MakeOrderCommentsActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .withString("goodsId", makeOrder.getGoodsId())
                                .withString("goodsName", makeOrder.getGoodsName())
                                .withString("goodsImg", makeOrder.getOssAddress())
                                .navigation(getActivity(), 101);
                        break;
                    case "查看任务":
                        ARouter.getInstance().build("/make/MakeOrderProgressActivity")
                                .withString("orderId", makeOrder.getOrderId())
                                .navigation(getActivity(), 101);
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        makeList.setLayoutManager(linearLayoutManager);
        makeList.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at the very top, so the swipe gesture does not
                // fight the inner scroll.
                if (scrollY == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                }
                // The bottom is reached when the scroll offset plus the viewport height equals the
                // content height. For example, content 2000 px, viewport 800 px and scrollY 1200
                // px give 2000 and trigger the next page. The isLoading check stops repeated
                // triggers while a page is loading.
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y && !isLoading) {
                    Log.e("是否滑动到底部？", "***********");
                    initOrderData();
                }
            }
        });
        // Registered on every initData call. onDestroy unregisters it.
        initReceiver();
        // Only the status-0 tab loads when first created. Other tabs load when setUserVisibleHint
        // reports them visible.
        if (isFirst && state == 0) {
            currentPage = 1;
            loading();
            initOrderData();
        }
        isFirst = false;
    }

    private void onRefreshListener() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010,
                                          R.color.color2_FF6010,
                                          R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from page 1 without the loading overlay, since the refresh
                // spinner already shows progress.
                currentPage = 1;
                initOrderData();
            }
        });
    }

    /**
     * The empty view is enabled only after a network failure, so only then does a tap retry from
     * page 1.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        currentPage = 1;
        loading();
        initOrderData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so failures here are only
        // logged.
        try {
            if (runReceiver != null) {
                getActivity().unregisterReceiver(runReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("orderFresh");
        runReceiver = new orderBroadcastReceiver();
        getActivity().registerReceiver(runReceiver, intentFilter);
    }


    /**
     * Any broadcast with the action orderFresh causes a reload from page 1.
     */
    private class orderBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("orderFresh".equals(intent.getAction())) {
                currentPage = 1;
                initOrderData();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the tab becomes visible after the first initData, so switching tabs
        // shows current data.
        if (isVisibleToUser && !isFirst) {
            currentPage = 1;
            loading();
            initOrderData();
        }
    }
    /**
     * Builds the task share link first. Each share button passes the same title, link, content and
     * image to ShareUtils.showShare with a different platform name.
     */
    private void onShare(String orderId, String taskRecordId, String imgUrl) {
        link = ShareUtils.shareTaskDetail(orderId, taskRecordId);
        ShareDialog dialog;
        dialog = new ShareDialog(getActivity(), R.style.dialog, 1, new ShareDialog.Call() {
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

    private void initOrderData() {
        // Once isFinish is set, only a page-1 request goes through. A successful page-1 response
        // clears isFinish again.
        if (currentPage > 1 && isFinish) {
            return;
        }
        // Cleared in both the success and the error callback, so a failed request does not block
        // later scroll loads.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://shop.example/api/v2/earninggoods/1/", "getGoodsOrders", ParamValue.getOrderStatus(state, currentPage)).subscribe(apiData -> {
            isLoading = false;
            showContent();
            rlRefresh.setRefreshing(false);
            // Code 200 means success. Any other code shows the empty view with the server's
            // message, or with the token error string for code9001.
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    isFirst = false;
                    // A page-1 response clears isFinish and calls adapter.close() before any rows
                    // are added, so paging can start over.
                    if (currentPage == 1) {
                        isFinish = false;
                        adapter.close();
                    }
                    JsonElement data = apiData.getAsJsonArray("data");
                    List<MakeOrder> makeOrders = new Gson().fromJson(data.toString(), new TypeToken<List<MakeOrder>>() {
                    }.getType());
                    // currentPage advances only when rows arrive. An empty later page leaves it
                    // unchanged and sets isFinish instead.
                    if (makeOrders.size() > 0) {
                        adapter.setData(makeOrders);
                        currentPage++;
                        empty.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the no-orders state. The view is disabled, so
                        // tapping it does not reload.
                        if (currentPage == 1) {
                            empty.setVisibility(View.VISIBLE);
                            empty.setEnabled(false);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无订单数据");
                            tv_empty_refresh.setVisibility(View.GONE);
                        } else {
                            if (!isFinish) {
                                isFinish = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                if (apiData.get("code").getAsInt() == NetworkConfig.code9001) {
                    tv_empty.setText(Utils.getContext().getString(R.string.un_token_error));
                } else {
                    tv_empty.setText(apiData.get("message").getAsString());
                }
            }
        }, throwable -> {
            // A transport failure enables the empty view and its refresh hint so that a tap
            // retries. It shows the offline message when there is no connection and the
            // network-error message otherwise.
            isLoading = false;
            showContent();
            rlRefresh.setRefreshing(false);
            empty.setEnabled(true);
            empty.setVisibility(View.VISIBLE);
            tv_empty_refresh.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    // 删除订单
    private void deleteOrder(String orderId) {
        // Shows the overlay while the request runs. On success it reloads page 1; a server error
        // toasts the server's message, and a transport error toasts the network-error string.
        // cancelOrder and sureOrder follow the same pattern with a different method name.
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://shop.example/api/v2/earninggoods/1/", "deleteGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("删除订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                currentPage = 1;
                initOrderData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    // 取消订单
    private void cancelOrder(String orderId) {
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://shop.example/api/v2/earninggoods/1/", "cancelGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("取消订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                currentPage = 1;
                initOrderData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    // 确认收货
    private void sureOrder(String orderId) {
        loading();
        mRxManage.add(mNetWorkDP.postOther2("https://shop.example/api/v2/earninggoods/1/", "confirmGoodsOrder", ParamValue.getOrderId(orderId)).subscribe(apiData -> {
            showContent();
            Log.e("确认收货订单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                currentPage = 1;
                initOrderData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    //type 0/1立即付款（无任务/有任务） 2提前购
    private void selectPayType(MakeOrder makeOrder, String payMoney,int type) {
        // Pay type 0 first asks for a payment password. The other two pay types go straight to
        // payOrder with an empty password.
        dialog = new SelectPayTypeDialog(getActivity(), R.style.dialog, payMoney, "", new SelectPayTypeDialog.Call() {
            @Override
            public void action(int payType) {
                dialog.dialogDismiss();
                if (payType == payAmountType) {
                    MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(payMoney, getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                        @Override
                        public void getPwd(String pwd) {
                            payOrder(makeOrder.getOrderId(), pwd, payMoney, type,payType);
                        }
                    });
                    makePayPwdDialog.dialogShow();
                } else if (payType == payWxChatType) {
                    payOrder(makeOrder.getOrderId(), "", payMoney, type,payType);
                } else if (payType == payAliType) {
                    payOrder(makeOrder.getOrderId(), "", payMoney, type,payType);
                }
            }
        });
        dialog.dialogShow();
    }

    //type 0/1立即付款（无任务/有任务） 2提前购
    private void payOrder(String orderId, String psw, String payMoney, int type,int payType) {
        // The password is sent as an MD5 string, even when it is empty for non-password pay types.
        // On success, type 0 shows the success toast at once, while type 2 takes an order string
        // from data and hands it to the Alipay SDK.
        loading2();
        mRxManage.add(mNetWorkDP.postOther2("https://shop.example/api/v2/earninggoods/1/", "payForGoodsOrder", ParamValue.getPayData(orderId, payMoney, Md5Algorithm.getInstance().getMD5Str(psw), type,payType)).subscribe(apiData -> {
            showContent();
            Log.e("支付响应数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                if (payType ==payAmountType) {
                    onShowSuccess();
                } else if (payType == payWxChatType) {

                } else if (payType == payAliType) {
                    String orderInfo = apiData.get("data").getAsString();
                    // payV2 is a blocking call, so it runs on a new thread and posts its result
                    // map to mHandler.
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
     * Created on the fragment's thread, so results posted from the payment thread are handled
     * there, where views and toasts can be used.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onShowSuccess();
                    } else {
                        // Any other status shows the SDK's result text.
                        toastShow(resultInfo);
                    }
                    break;
            }
        }
    };


    /**
     * Shared by the password and Alipay success paths. It toasts and reloads page 1 so the paid
     * order shows its new status.
     */
    private void onShowSuccess(){
        toastShow("支付成功");
        currentPage = 1;
        initOrderData();
    }

    /**
     * Overlay calls are keyed by the activity's local class name, so showContent closes the
     * overlay opened by loading or loading2.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Same overlay with a submitting label, used while a payment request is in flight.
     */
    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
