/*
 * Lists the user's recharge orders page by page from the server, with pull-to-refresh and
 * load-more when the list reaches the bottom. Every request goes through initOrderData, which
 * posts the current page number and, on success, hands the parsed records to ReChargeOrderAdapter
 * and advances currentPage. Shared flags coordinate these paths: isLoading blocks overlapping
 * loads from scrolling, isFinish stops loading after an empty page, and both pull-to-refresh and a
 * tap on the empty view reset currentPage to 1. The empty view doubles as the display for no data,
 * server errors and network errors.
 */
package com.mitaza.runpay.ui.my.order;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值订单
 */

@Route(path = "/my/orderReChargeOrderActivity")
public class ReChargeOrderActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.rlRefresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.item_list)
    RecyclerView item_list;
    /**
     * Built on reChargeOrderDataList, whose size the scroll listener and the end-of-list check
     * read.
     */
    private ReChargeOrderAdapter adapter;
    /**
     * Next page to request; it starts at 1 and grows by one after each non-empty page.
     */
    private int currentPage = 1;
    private List<ReChargeOrderData> reChargeOrderDataList = new ArrayList<>();
    /**
     * Set once a later page comes back empty, so scrolling to the bottom stops requesting pages
     * until a page-1 result clears it.
     */
    private boolean isFinish = false;
    private boolean isFirst = true;
    /**
     * True while a request is in flight; both the success and the failure callback reset it.
     */
    private boolean isLoading = false;
    @Override
    protected Activity getActivity() {
        return ReChargeOrderActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_oredr_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button opens customer-service chat; the config has to be set on
                // JXImManager before JXInitActivity starts.
                JXCustomerConfig customerConfig = new JXCustomerConfig();   // 创建客服配置类
                customerConfig.setCid(ActivityUtil.getLocalPhone());   // 设置客服组 cid
                customerConfig.setPhone(ActivityUtil.getLocalPhone()); // 设置访客手机号码
                JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
            }
        });

        adapter = new ReChargeOrderAdapter(getActivity(), reChargeOrderDataList, new ReChargeOrderAdapter.Call() {
            @Override
            public void action(ReChargeOrderData reChargeOrderData) {
                // Rows with a null id open nothing; others open the bill-detail screen with type 2
                // and the order id.
                if(reChargeOrderData.getId() == null)
                    return;
                ARouter.getInstance().build("/wallet/bill/details/RechargeBillDetailsActivity")
                        .withInt("type", 2).withString("Id",reChargeOrderData.getId()).navigation();
            }
        });

        //设置Recycler
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The layout manager has one vertical span, so the grid lays out as a single-column list.
        item_list.setLayoutManager(layoutManager);
        item_list.setAdapter(adapter);
        //下拉刷新
        onRefreshListener();
        // The first load shows the loading overlay and fetches page 1.
        loading();
        initOrderData();
    }

    private void onRefreshListener() {
        //下拉刷新
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 without the overlay; the swipe spinner stops
                // when the response arrives.
                currentPage = 1;
                initOrderData();
            }
        });

        item_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) being false means the list is at its bottom edge.
                if (!recyclerView.canScrollVertically(1)) {
                    Log.e("是否滑动到底部？","***********");
                    // Loads more only when more than 15 rows are present, the end has not been
                    // reached and no request is in flight; with 10 rows, reaching the bottom does
                    // nothing.
                    if (reChargeOrderDataList.size() > 15 && !isFinish && !isLoading) {
                        loading();
                        initOrderData();
                    }
                }
            }
        });
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // Tapping the empty view retries from page 1; the view is disabled when page 1 simply had
        // no orders.
        currentPage = 1;
        loading();
        initOrderData();
    }

    private void initOrderData() {
        //获取充值订单数据
        isLoading = true;
        // The requested page comes from currentPage through ParamValue.getOrderList, and the
        // subscription is added to mRxManage.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuUserRechargeOrder/", "page", ParamValue.getOrderList(currentPage)).subscribe(apiData -> {
            // Every response hides the overlay, stops the swipe spinner and clears isLoading
            // before the code is checked.
            showContent();
            rlRefresh.setRefreshing(false);
            isLoading = false;
            Log.e("订单数据",apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    isFirst = false;
                    // A page-1 result clears isFinish and resets the adapter before the new rows
                    // arrive, so a refresh replaces the list instead of extending it.
                    if (currentPage == 1) {
                        isFinish = false;
                        adapter.close();
                    }
                    JsonArray jsonArray = apiData.getAsJsonObject("data").getAsJsonArray("records");
                    if (jsonArray.size() > 0) {
                        // The TypeToken keeps the generic List type so Gson builds
                        // ReChargeOrderData items; the array is passed in its string form.
                        List<ReChargeOrderData> data = new Gson().fromJson(jsonArray+"", new TypeToken<List<ReChargeOrderData>>(){}.getType());
                        Log.e("订单数据******",""+data.get(0).getTag());
                        adapter.setData(data);
                        // Advances only when records arrived, so an empty page is asked for again
                        // at the same number next time.
                        currentPage++;
                        empty.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the no-orders state with the retry hint hidden
                        // and the view disabled, so tapping it does not reload.
                        if (currentPage == 1) {
                            empty.setVisibility(View.VISIBLE);
                            empty.setEnabled(false);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无订单数据");
                            tv_empty_refresh.setVisibility(View.GONE);
                        } else if (!isFinish){
                            isFinish = true;
                            if (reChargeOrderDataList.size() > 5) {
                                adapter.showBottomEmpty();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing or view errors are printed and otherwise ignored.
                    e.printStackTrace();
                }
            } else {
                // Non-200 codes show the empty view; code9001 gets the token-error text, and any
                // other code gets the server's message.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                if (apiData.get("code").getAsInt() == NetworkConfig.code9001) {
                    tv_empty.setText(Utils.getContext().getString(R.string.un_token_error));
                } else {
                    tv_empty.setText(apiData.get("message").getAsString());
                }
            }
        }, throwable -> {
            // On request failure the empty view is enabled with the retry hint visible, and its
            // icon and text tell an offline device apart from other network errors.
            showContent();
            rlRefresh.setRefreshing(false);
            isLoading = false;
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
    /**显示加载动画*/
    private void loading(){
        // The class name keys the loading dialog, so showContent closes the same one.
        LoadingUtils.showLoading(getActivity(),getActivity().getLocalClassName());
    }
    /**隐藏加载动画*/
    private void showContent(){
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
    private void toastShow(String msg){ToastTool.showLongToast(msg);}
}
