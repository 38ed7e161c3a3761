/*
 * Shows a paged list of service-card orders for one order state, requested from a network endpoint
 * one page at a time and passed into ServerCardOrderAdapter. Page 1 is reloaded from several
 * triggers: pull-to-refresh, tapping the empty view, becoming visible again, or an "orderReFresh"
 * broadcast. Each of these sets currentPage to 1 and calls initOrderData. The scroll listener and
 * initOrderData share currentPage, isLoading and isFinish to decide when the next page may be
 * fetched. Failures and empty results are shown in the empty view, which showErrorMessage fills
 * in.
 */
package com.mitaza.runpay.ui.servercard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.servercard.adapter.ServerCardOrderAdapter;
import com.mitaza.runpay.ui.servercard.data.ServerCardOrderData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：服务卡订单
 */
public class ServerCardOrderFragment extends BaseFragment {

    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    //订单适配器
    private ServerCardOrderAdapter commonAdapter;

    /**
     * Sent as a string in each request. Only state 0 loads on the first initData.
     */
    private int state = 0;
    /**
     * Page number for the next request; it is incremented only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * isFirst stays true until initData finishes, so setUserVisibleHint cannot fetch before the
     * views and adapter exist. isFinish blocks scroll loading once a later page comes back empty.
     */
    private boolean isFirst = true,isFinish = false;
    /**
     * True from the start of initOrderData until either of its callbacks runs, so scrolling cannot
     * start a second request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Passed to the adapter when it is built. The scroll listener reads its size to judge whether
     * another page may exist.
     */
    private List<ServerCardOrderData> commonDataList = new ArrayList<>();

    private IntentFilter intentFilter;
    private orderBroadcastReceiver runReceiver;

    // The system uses this constructor when it re-creates the fragment, and initData then
    // reads state back from the arguments.
    public ServerCardOrderFragment() {
    }

    /**
     * Stores state in the arguments as well, so initData reads the same value after the system
     * re-creates the fragment.
     */
    public ServerCardOrderFragment(int state) {
        this.state = state;
        Bundle arguments = new Bundle();
        arguments.putInt("state", state);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list_view;
    }

    @Override
    public void initData() {
        state = getArguments().getInt("state");
        initAdapter();
        onRefreshListener();
        initReceiver();
        // Other states do not load here; they fetch when setUserVisibleHint(true) arrives after
        // this method has run.
        if (isFirst){
            if (state == 0){
                loading();
                initOrderData();
            }
        }
        isFirst = false;
    }

    @OnClick(R.id.empty)
    void onRefresh(){
        // Unlike a swipe, a tap shows the loading overlay, because no swipe spinner indicates
        // progress.
        currentPage = 1;
        isFinish = false;
        loading();
        initOrderData();
    }

    private void initReceiver() {
        //广播意图过滤器
        intentFilter = new IntentFilter();
        //添加广播行为
        intentFilter.addAction("orderReFresh");
        //注册广播接收
        runReceiver = new orderBroadcastReceiver();
        // The receiver is registered on the host activity, so onDestroyView must unregister it on
        // that same activity.
        getActivity().registerReceiver(runReceiver,intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData registers a receiver each time the view is made, so each view's goes with it.
        getActivity().unregisterReceiver(runReceiver);
    }

    private void onRefreshListener() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010,R.color.color2_FF6010,R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Shows no overlay because the swipe spinner already signals progress.
                        // Both callbacks of initOrderData stop that spinner.
                        currentPage = 1;
                        isFinish = false;
                        initOrderData();
                    }
                }
        );
    }

    private void initAdapter() {
        // Type 0 opens the detail screen and type 1 the logistics screen, each passing orderId.
        // Type 2 opens a confirm dialog, and any other value does nothing.
        commonAdapter = new ServerCardOrderAdapter(getActivity(), commonDataList, new ServerCardOrderAdapter.Call() {
            @Override
            public void action(ServerCardOrderData listData, int type) {
                if (type == 0){
                    //查看订单详情
                    ARouter.getInstance().build("/servercard/ServerCardOrderDetailActivity").withString("orderId", listData.getOrderId()).navigation();
                } else if (type == 1){
                    //查看物流信息
                    ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity").withString("orderId",listData.getOrderId()).navigation();
                } else if (type == 2){
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),"确认收货","是否确认收货？","确定");
                    toastDialog.setOnConfirmListener(v -> {
                        toastDialog.dialogDismiss();
                        toastShow("该功能暂未开放");
                    });
                }
            }
        });
        item_recycler.setFocusable(false);
        item_recycler.setAdapter(commonAdapter);
        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative top means the first visible child is partly scrolled off. For
                // example, top -40 disables pull-to-refresh and top 0 enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);
                // Fetches the next page at the bottom unless a fetch is running. Lists under 15
                // items, or lists already marked finished, are treated as complete.
                if (!recyclerView.canScrollVertically(1) && commonDataList.size() >= 15 && !isFinish && !isLoading) {
                    loading();
                    initOrderData();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the fragment becomes visible, but only after the first initData
        // has run.
        if (isVisibleToUser && !isFirst) {
            currentPage = 1;
            loading();
            initOrderData();
        }
    }

    private void initOrderData() {
        // Set before subscribing, so the scroll check sees the request as running at once.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/ssgoods/1/order/","getOrderList",
                ParamValue.getServerOrderData(""+state,currentPage)
        ).subscribe(
                apiData -> {
                    isLoading = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // Only code 200 is treated as success. For any other code the server's message
                    // is shown in the empty view.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray data = apiData.getAsJsonArray("data");
                        if (data.size() > 0){
                            // Only page 1 calls close on the adapter before setData. Later pages
                            // go straight to setData.
                            if (currentPage == 1){
                                isFinish = false;
                                commonAdapter.close();
                            }
                            // The TypeToken carries the element type that Gson needs to build
                            // ServerCardOrderData objects from the JSON array.
                            List<ServerCardOrderData> serverCardOrderDataList = new Gson().fromJson(data.toString(), new TypeToken<List<ServerCardOrderData>>() {}.getType());
                            if (serverCardOrderDataList.size() > 0){
                                commonAdapter.setData(serverCardOrderDataList);
                            }
                            // For example, a first page of 15 items moves currentPage to 2, so the
                            // next scroll load requests page 2.
                            currentPage++;
                            empty.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view. An empty later page sets
                            // isFinish instead, which stops scroll loading until a reset clears
                            // it.
                            if (currentPage == 1){
                                showErrorMessage("暂无订单数据");
                            } else {
                                isFinish = true;
                                toastShow("到底了，没有更多数据！");
                            }
                        }
                    } else {
                        showErrorMessage(apiData.get("message").getAsString());
                    }
                },
                t -> {
                    isLoading = false;
                    rlRefresh.setRefreshing(false);
                    // Passing an empty message makes showErrorMessage choose between the
                    // no-network and network-error texts.
                    showContent(); showErrorMessage("");
                }
        ));
    }

    /**
     * A non-empty msg is shown with the empty-order icon. An empty msg selects text and icon by
     * NetworkUtils.isConnected(). In every case the empty view is made visible.
     */
    private void showErrorMessage(String msg){
        int imgSrc = R.mipmap.un_network_empty;
        String message = "";
        if (!msg.isEmpty()){
            message = msg;
            imgSrc = R.mipmap.icon_empty_order;
        } else {
            if (!NetworkUtils.isConnected()){
                message = Utils.getContext().getString(R.string.un_network);
                imgSrc = R.mipmap.un_network_empty;
            } else {
                message = Utils.getContext().getString(R.string.network_error);
                imgSrc = R.mipmap.un_network;
            }
        }
        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * loading显示
     */
    private void loading(){
        // The loading overlay is keyed by the activity's local class name. showContent closes it
        // with the same key, so opening and closing pair up per activity.
        LoadingUtils.showLoading(getActivity(),getActivity().getLocalClassName());
    }
    /**
     * loading关闭
     */
    private void showContent(){
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 弹出提示语
     */
    private void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

    /**
     * 内部私有类
     *          广播
     */
    private class orderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads page 1 without showing the loading overlay.
            if("orderReFresh".equals(intent.getAction())){
                currentPage = 1;
                initOrderData();
            }
        }
    }
}
