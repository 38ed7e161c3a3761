/*
 * Lists after-sale orders for one state, loading them page by page from a network endpoint into a
 * MakeAfterListAdapter. Resume, becoming visible, pull-to-refresh and tapping the empty view all
 * reload from page 1. Reaching the bottom of the NestedScrollView requests the page in
 * currentPage. initAfterData sends the request; each reply clears the list on page 1, appends
 * non-empty pages and advances currentPage. An empty later page sets isFinish, which stops further
 * paging. The adapter callback routes to the request screen or the record-details screen.
 */
package com.mitaza.runpay.ui.make.after;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeAfterOrder;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.make.after.adater.MakeAfterListAdapter;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MakeAfterListFragment extends BaseFragment {

    @BindView(R.id.make_item_list)
    RecyclerView makeList;
    private MakeAfterListAdapter adapter;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.make_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    /**
     * The order state sent to the adapter and to the request parameters; it is 0 when the
     * no-argument constructor is used.
     */
    private int state = 0;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private List<MakeAfterOrder> afterOrderList = new ArrayList<>();
    /**
     * The next page to request. Refresh paths reset it to 1, and it is incremented only after a
     * non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Stays true until the first onResume, so setUserVisibleHint reloads only after that point.
     */
    private boolean isFirst = true;
    /**
     * Set when a later page comes back empty. It blocks further page loads until a page-1 reply
     * resets it.
     */
    private boolean isFinish = false;

    public MakeAfterListFragment(){

    }


    public MakeAfterListFragment(int state){
        this.state = state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.make_order_list_view;
    }

    @Override
    public void initData() {
        onRefreshListener();
        adapter = new MakeAfterListAdapter(getActivity(), state, afterOrderList, new MakeAfterListAdapter.Call() {
            @Override
            public void action(int type, MakeAfterOrder makeOrder) {
                // Callback types: 0 opens an after-sale request with empty money, 1 opens a refund
                // request with the pay price, and 2 opens the record details. 102 is the request
                // code passed to navigation for the first two.
                if(type == 0){
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("money","")
                            .withString("orderId",makeOrder.getOrderId())
                            .withString("type","申请售后")
                            .navigation(getActivity(),102);
                }else if(type == 1){
                    ARouter.getInstance().build("/make/MakeAfterRequestActivity")
                            .withString("money", DoubleUtils.to2Double(makeOrder.getPayPrice()))
                            .withString("orderId",makeOrder.getOrderId())
                            .withString("type","申请退款")
                            .navigation(getActivity(),102);
                }else if(type == 2){
                    ARouter.getInstance().build("/make/MakeOrderRecordDetailsActivity")
                            .withString("id",makeOrder.getOnlyRefund() == 0 ? makeOrder.getAfterSaleId() : makeOrder.getRefundRecordsId() )
                            .withString("type",makeOrder.getOnlyRefund() == 0 ? "申请售后" : "申请退款")
                            .navigation();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        makeList.setLayoutManager(linearLayoutManager);
        makeList.setAdapter(adapter);

    }


    private void onRefreshListener(){
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1 ;
                initAfterData(state);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at the top, so dragging down inside the content
                // scrolls instead of refreshing.
                if (scrollY == 0) {
                    // 滑动到顶部
                    rlRefresh.setEnabled(true);
                } else {
                    // 未滑动到顶部
                    rlRefresh.setEnabled(false);
                }

                View contentView =  scrollView.getChildAt(0);
                // The bottom is reached when scroll offset plus viewport height equals the content
                // height. For example, content 2000, viewport 800 and scroll 1200 gives 2000,
                // which triggers a load.
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y){
                    //scrollView滑动到底部
                    Log.e("是否滑动到底部？","***********");
                    // Repeated bottom events can send several requests for the same page. After
                    // the first reply advances currentPage, the later replies fail the page check
                    // and are ignored.
                    initAfterData(state);
                }
            }
        });
    }


    @OnClick(R.id.empty)
    void OnRefresh(){
        currentPage = 1;
        initAfterData(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume of state 0 shows the loading dialog. Every resume reloads from
        // page 1.
        if (isFirst && state == 0) {
            loading();
        }
        currentPage = 1;
        isFirst = false;
        initAfterData(state);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped before the first resume, because onResume does that initial load itself.
        if(isVisibleToUser && !isFirst){
            currentPage = 1;
            loading();
            initAfterData(state);
        }
    }

    private void initAfterData(int state){
        // Once the last page has been seen, loads beyond page 1 return early; page 1 always goes
        // through.
        if (currentPage > 1 && isFinish) {
            return;
        }

        // Only later pages open the loading dialog here. For page 1, the refresh spinner or the
        // caller shows progress.
        if(currentPage > 1 && !isFinish){
            loading();
        }

        // The page is captured so the reply can be matched against currentPage when it arrives.
        final int page = currentPage;
        mRxManage.add(mNetWorkDP.postOther2("https://operate.example/api/v2/earninggoods/1/",
                "getGoodsOrderAfterSaleList", ParamValue.getAfterOrder(state,page)).subscribe(apiData -> {
                    // The spinner and dialog are closed before the stale check, so an ignored
                    // reply still clears them.
                    rlRefresh.setRefreshing(false);
                    showContent();
                    if (page != currentPage) {
                        return;
                    }
                    if(apiData.get("code").getAsInt() == 200){
                        isFirst = false;
                        // A successful page-1 reply resets isFinish and empties the list before
                        // appending, so a refresh replaces rows instead of adding to them.
                        if(currentPage == 1){
                            isFinish = false;
                            adapter.close();
                        }
                        JsonArray data = apiData.getAsJsonArray("data");
                        // Example: page 1 returns 10 orders, so currentPage becomes 2. Page 2
                        // returns none, so isFinish becomes true, and later scrolls return early.
                        if(data.size()>0){
                            currentPage ++;
                            List<MakeAfterOrder> afterOrders = new Gson().fromJson(data.toString(), new TypeToken<List<MakeAfterOrder>>() {
                            }.getType());
                            adapter.setData(afterOrders);
                            empty.setVisibility(View.GONE);
                        }else if(currentPage == 1){
                            empty.setVisibility(View.VISIBLE);
                            // Tapping is disabled for a genuinely empty result, so the empty view
                            // does not offer a retry.
                            empty.setEnabled(false);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无订单数据");
                            tv_empty_refresh.setVisibility(View.GONE);
                        }else if(!isFinish){
                            isFinish = true;
                        }



                    }else{
                        // For a non-200 code, the server's message is shown in the empty view.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // After a failure, tapping the empty view retries from page 1. The icon and
                    // text depend on whether the device is connected.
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
                })
        );

    }


    private void loading() {
        // The dialog is keyed by the activity's class name, and showContent closes it with the
        // same key. Both need the fragment to be attached.
        LoadingUtils.showLoading(getActivity(),getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(),getActivity().getLocalClassName(),"提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
