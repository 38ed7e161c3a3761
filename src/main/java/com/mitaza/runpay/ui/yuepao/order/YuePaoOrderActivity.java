/*
 * Shows orders as a paged list, filtered by a horizontal row of status tabs and by a type chosen
 * in a dialog. Each trigger (resume, tab change, filter change, empty-view tap, pull-to-refresh,
 * scroll to the bottom) sets the page cursor current and calls initOrderData, which posts the
 * filters and the page and fills the list adapter from the response. All these paths share
 * current, isFinish and requestGen: a non-empty page advances current, an empty later page sets
 * isFinish to stop paging, and requestGen discards answers that a newer first-page request has
 * superseded. Tapping an order opens a detail screen chosen by its category and status.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.YuepaoBillTypeDialog;
import com.mitaza.runpay.ui.yuepao.adapter.OrderListAdapter;
import com.mitaza.runpay.ui.yuepao.adapter.TabMenuAdapter;
import com.mitaza.runpay.ui.yuepao.data.TabData;
import com.mitaza.runpay.ui.yuepao.data.YuePaoOrderData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 约跑订单列表
 */
@Route(path = "/yuepao/YuePaoOrderActivity")
public class YuePaoOrderActivity extends BaseActivity {

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.bt_back)
    ImageView bt_back;

    @BindView(R.id.category_list)
    RecyclerView category_list;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.item_list)
    MyListView item_list;

    private TabMenuAdapter adapter;

    private List<TabData> tabDataList = new ArrayList<>();

    private List<YuePaoOrderData> orderDataList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;

    //筛选框中的type状态
    private int selectType = 0;
    //tab中的状态
    private int status = 0;


    /**
     * True until the first onResume, which is the only resume that shows the loading dialog. Later
     * resumes reload without it.
     */
    private boolean isFirst = true;


    /**
     * The next page to request, starting at 1. It advances by one after each page that returns
     * records.
     */
    private int current = 1;
    /**
     * Set once a later page comes back empty. It blocks further paging until a page-1 response or
     * onResume clears it.
     */
    private boolean isFinish = false;
    /**
     * Raised on each first-page request. Responses from older requests, and repeats of a page
     * already answered, are ignored.
     */
    private int requestGen = 0;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yuepao_order_view;
    }

    @Override
    protected void initData() {
        // The second argument is the status id sent to the server, not the tab position: the
        // eighth tab sends 9 and the ninth sends 7.
        tabDataList.add(new TabData("全部", "0"));
        tabDataList.add(new TabData("待确认", "1"));
        tabDataList.add(new TabData("待运动", "2"));
        tabDataList.add(new TabData("运动中", "4"));
        tabDataList.add(new TabData("已完成", "5"));
        tabDataList.add(new TabData("已取消", "6"));
        tabDataList.add(new TabData("已拒绝", "8"));
        tabDataList.add(new TabData("已过期", "9"));
        tabDataList.add(new TabData("报名未成功", "7"));

        // The first tab starts selected, which matches the initial status of 0.
        tabDataList.get(0).setFlag(true);

        adapter = new TabMenuAdapter(getActivity(), tabDataList, category -> {
            Log.e("选中","*****"+category.getTabId()+"***"+category.getTabName());
            // Switching tabs restarts at page 1 with the new status. selectType is kept, so both
            // filters apply together.
            status = Integer.parseInt(category.getTabId());
            current = 1;
            loading();
            initOrderData();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        category_list.setLayoutManager(linearLayoutManager);
        category_list.setAdapter(adapter);


        initRefreshLayout();

        orderListAdapter = new OrderListAdapter(getActivity(), orderDataList, new OrderListAdapter.Call() {
            @Override
            public void action(YuePaoOrderData data) {
                Log.e("点击",data.getCategory()+"*********"+data.getId());
                // Category 1 or 3 with status 1 go to their own waiting screens. Otherwise status
                // 5 opens the finished screen, and every other case opens the shared waiting
                // screen. Category 2 enters that screen only with a travelRelId, and other
                // categories only with an id. For example, tapping an order with category 2,
                // status 2 and a null travelRelId does nothing.
                if (data.getCategory().equals("1") && data.getStatus().equals("1")){
                    ARouter.getInstance().build("/yuepao/YuePaoIssueWaitingOrderActivity")
                            .withString("category",data.getCategory())
                            .withString("id",data.getId())
                            .navigation();
                }else if (data.getCategory().equals("3") && data.getStatus().equals("1")){
                    ARouter.getInstance().build("/yuepao/YuePaoSignUpWaitingOrderActivity")
                            .withString("category",data.getCategory())
                            .withString("id",data.getId())
                            .navigation();
                }else {
                    if (data.getStatus().equals("5")){
                        ARouter.getInstance().build("/yuepao/YuePaoFinishOrderActivity")
                                .withString("category",data.getCategory())
                                .withString("id",data.getId())
                                .navigation();
                    }else {

                        if (data.getCategory().equals("2")){
                            if (data.getTravelRelId() == null){
                                return;
                            }

                            ARouter.getInstance().build("/yuepao/YuePaoWaitingOrderActivity")
                                    .withString("category",data.getCategory())
                                    .withString("id",data.getId())
                                    .withString("travelRelId",data.getTravelRelId())
                                    .navigation();
                        }else {

                            if (data.getId() == null){
                                return;
                            }

                            ARouter.getInstance().build("/yuepao/YuePaoWaitingOrderActivity")
                                    .withString("category",data.getCategory())
                                    .withString("id",data.getId())
                                    .navigation();
                        }


                    }
                }
            }
        });

        item_list.setAdapter(orderListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including the first, reloads page 1 and re-enables paging.
        current = 1;
        isFinish = false;
        if (isFirst) {
            isFirst = false;
            loading();
        }
        initOrderData();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010,
                R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 without the loading dialog. The swipe spinner
                // is the indicator, and the response callbacks stop it.
                current = 1;
                initOrderData();
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Swipe refresh is enabled only at scroll offset 0. Leaving the top also stops a
                // spinner that is still running.
                if (scrollY == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                    rlRefresh.setRefreshing(false);
                }

                //判断内容高度和ScrollView的scrollY和height相加的值
                View contentView = scrollView.getChildAt(0);
                // The bottom counts as reached only when the scroll offset plus the visible height
                // exactly equals the content height. For example, content of 2400 px, a view of
                // 1600 px and scrollY 800 give 2400, which requests the next page.
                int scroll_Y = scrollView.getScrollY() + v.getHeight();

                if (contentView.getMeasuredHeight() == scroll_Y) {
                    Log.e("是否滑动到底部？","***********");
                    // Only isFinish is checked here. A duplicate call while a page is in flight is
                    // tolerated, because the response check in initOrderData drops the later
                    // answer once current has moved on.
                    if (!isFinish){
                        //加载数据
                        initOrderData();
                    }

                }

            }
        });
    }


    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.messageMenu)
    void onMessage() {
       ARouter.getInstance().build("/message/MessageActivity").navigation();
    }

    @OnClick(R.id.orderMenu)
    void onMenu() {
        // The dialog receives the current selectType. Choosing a type resets to page 1 and keeps
        // the tab status.
        YuepaoBillTypeDialog dialog = new YuepaoBillTypeDialog(getActivity(), selectType, R.style.dialog, new YuepaoBillTypeDialog.Call() {
            @Override
            public void action(int type) {
                selectType = type;
                current = 1;
                loading();
                initOrderData();
            }
        });
        dialog.dialogShow();
    }

    @OnClick(R.id.empty)
    void onRefresh(){
        // Tapping the empty view retries page 1 with the loading dialog. The page-1 response
        // clears isFinish.
        current = 1;
        loading();
        initOrderData();
    }

    /**
     * 获取订单列表
     */
    private void initOrderData() {

        // Later pages stop once the end is known, but page 1 always proceeds, so refreshes still
        // work after the end was reached.
        if (current > 1 && isFinish){
            return;
        }
        // Only a first-page request starts a new generation. A page-2 request still in flight when
        // the user switches tabs is therefore ignored on arrival.
        if (current == 1){
            requestGen++;
        }
        // Captured per request for the staleness check. Example: the scroll listener requests page
        // 2 twice. The first answer with records moves current to 3, so the second answer sees
        // page 2 != 3 and returns.
        final int gen = requestGen;
        final int page = current;

        // The subscription is registered with mRxManage. The request carries selectType, status
        // and current, which equals page at this moment.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "page", ParamValue.getYuePaoOrder(selectType, status, current)).subscribe(apiData -> {
            if (gen != requestGen || page != current) return;
            // Every accepted answer closes the loading dialog and the swipe spinner, whether or
            // not a dialog was shown.
            showContent();
            rlRefresh.setRefreshing(false);
            Log.e("订单数据",apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {

                // A fresh first page replaces the list: the adapter's close() runs before setData
                // adds the new records, and paging is re-enabled.
                if (current == 1){
                    isFinish = false;
                    orderListAdapter.close();
                }
                // A JSON null in the data field prints as "null", so this string test separates an
                // empty payload from one with records.
                if (!apiData.get("data").toString().equals("null")) {
                    JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                    List<YuePaoOrderData> paoOrderDataList = new Gson().fromJson(records.toString(), new TypeToken<List<YuePaoOrderData>>() {
                    }.getType());
                    // An empty records array is treated as the end of the list. On page 1 it shows
                    // the empty view, and on later pages it sets isFinish.
                    if (paoOrderDataList.size() > 0) {
                        orderListAdapter.setData(paoOrderDataList);
                        current +=1;
                        empty.setVisibility(View.GONE);
                    } else {
                        if (current == 1){
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无订单数据");
                            tv_empty_refresh.setVisibility(View.GONE);
                        }else {
                            // This guard limits the end-of-list toast to one. Several
                            // bottom-scroll requests for the same page may come back empty, and
                            // since they do not advance current, they all pass the staleness
                            // check.
                            if (!isFinish){
                                isFinish = true;
                                toastShow("到底了，没有更多订单数据");
                            }

                        }
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无订单数据");
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                // Code 9001 shows a local string resource. Any other non-200 code shows the
                // server's message text.
                if (apiData.get("code").getAsInt() == 9001) {
                    tv_empty.setText(Utils.getContext().getString(R.string.un_token_error));
                } else {
                    tv_empty.setText(apiData.get("message").getAsString());
                }
            }
        }, throwable -> {
            // Failures pass through the same staleness check, so an outdated error cannot
            // overwrite a newer list.
            if (gen != requestGen || page != current) return;
            showContent();
            rlRefresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            // The icon and text depend on whether a connection exists when the failure arrives,
            // not on the exception type.
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void loading() {
        // The dialog is keyed by the activity's local class name, which showContent uses to close
        // the same dialog.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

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
