/*
 * Shows nearby merchant activities in a two-column grid, paged by currentPage and requested with
 * the coordinates from the intent. initData wires the back button, refresh and scroll listeners,
 * builds the adapter, reads lat and lng, then loads the first page. initActivityData is the single
 * loader. It calls the adapter's close on page-1 responses, hands each non-empty page to setData
 * and advances currentPage. An empty later page sets isFinish so bottom scrolls stop requesting,
 * and isLoading blocks repeat requests while one is pending.
 */
package com.mitaza.runpay.ui.shop.search;

import android.app.Activity;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.shop.adapter.ShopActivityMoreAdapter;
import com.mitaza.runpay.ui.shop.data.ShopActivityData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter; initData reads latitude and longitude extras, defaulting to 0.00.
 */
@Route(path = "/shop/ShopMoreActivity")
public class ShopMoreActivity extends BaseActivity {
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_more_view;
    }

    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.common_list)
    RecyclerView common_list;

    @BindView(R.id.down_refresh)
    VerticalSwipeRefreshLayout down_refresh;

    private ShopActivityMoreAdapter shopGoodsAdapter;
    /**
     * Passed only to the adapter's constructor; this class adds rows through setData, not through
     * this list.
     */
    private List<ShopActivityData> activityDataList = new ArrayList<>();
    /**
     * Next page to request. After two non-empty pages it is 3.
     */
    private int currentPage = 1;
    /**
     * Shows the full-screen overlay on the first load and after a tap on the empty view, but not
     * on pull-to-refresh, where the swipe spinner shows progress.
     */
    private boolean isFirstLoading = true;
    /**
     * Set by an empty later page and cleared by either refresh path. While true, reaching the
     * bottom requests nothing.
     */
    private boolean isFinish = false;
    private boolean isLoading = false;
    private double lat = 0.00, lng = 0.00;

    @Override
    protected void initData() {
        initListener();
        setAdapterActivityData();
        // Read before initActivityData, because the request is built from these values.
        lat = getIntent().getDoubleExtra("latitude", 0.00);
        lng = getIntent().getDoubleExtra("longitude", 0.00);
        initActivityData();
    }


    /**
     * 初始化监听事件
     */
    private void initListener() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        down_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置跑圈的背景颜色
        down_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        down_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 and lifts the end-of-list stop so scrolling can load again.
                currentPage = 1;
                isFinish = false;
                initActivityData();
            }
        });
        common_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top offset of the first visible child. An empty list counts as 0.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Refresh is enabled only while the first row is fully at the top, so swiping down
                // mid-grid scrolls rather than refreshes.
                down_refresh.setEnabled(topRowVerticalPosition >= 0 ? true : false);
                // canScrollVertically(1) is false once nothing remains below. onScrolled fires
                // repeatedly there, so isFinish and isLoading keep it to one request at a time.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isFinish && !isLoading)
                        initActivityData();
                }
            }
        });

    }


    private void setAdapterActivityData() {
        // A tapped activity opens the merchant details screen for its business id with this
        // screen's coordinates.
        shopGoodsAdapter = new ShopActivityMoreAdapter(getActivity(), activityDataList, new ShopActivityMoreAdapter.Call() {
            @Override
            public void action(ShopActivityData activityData) {
                ARouter.getInstance().build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", lat)
                        .withDouble("longitude",lng)
                        .withString("businessShopId", activityData.getBusinessId())
                        .navigation();
            }
        });
        // The second argument is the orientation constant; the first is the span count.
        StaggeredGridLayoutManager commonGoods_layoutManager = new StaggeredGridLayoutManager(2, 1);//2代表具体的列数
        common_list.setLayoutManager(commonGoods_layoutManager);
        common_list.setFocusable(false);
        common_list.setAdapter(shopGoodsAdapter);
        RecyclerViewItemDecoration recyclerViewItemDecoration = new RecyclerViewItemDecoration(20);
        common_list.addItemDecoration(recyclerViewItemDecoration);
    }


    /**
     * Bound to the empty view, so tapping it reloads from page 1 with the overlay.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        currentPage = 1;
        isFirstLoading = true;
        isFinish = false;
        initActivityData();
    }

    /**
     * 获取商家活动数据
     */
    private void initActivityData() {
        if (isFirstLoading) {
            loading();
            isFirstLoading = false;
        }
        isLoading = true;
        mRxManage.add(mNetWorkDP.post("https://shop-api.example/api/v2/business/1/activityBusinessGoods/", "selectActivityGoodsByLngAndLatPro", ParamValue.getActivityGoods(lat, lng, currentPage))
                .subscribe(apiData -> {
                    isLoading = false;
                    showContent();
                    down_refresh.setRefreshing(false);
                    // Runs for every page-1 response, including non-200 codes, before the code is
                    // checked.
                    if (currentPage == 1) {
                        shopGoodsAdapter.close();
                    }
                    if (apiData.get("code").getAsInt() == 200) {
                        // A JSON null prints as the text null. Unlike the category list, the rows
                        // here sit in data.records.
                        if (!apiData.get("data").toString().equals("null")) {
                            JsonObject object = apiData.getAsJsonObject("data");
                            JsonArray data = object.getAsJsonArray("records");
                            List<ShopActivityData> shopGoodsData = (new Gson()).fromJson(data.toString(), new TypeToken<List<ShopActivityData>>() {
                            }.getType());
                            if (shopGoodsData.size() > 0) {
                                empty.setVisibility(View.GONE);
                                currentPage++;
                                shopGoodsAdapter.setData(shopGoodsData);
                            } else {
                                if (currentPage == 1) {
                                    empty.setVisibility(View.VISIBLE);
                                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                    tv_empty.setText("暂无商家活动");
                                } else {
                                    isFinish = true;
                                    // The toast needs at least two loaded pages. An empty page 2
                                    // leaves currentPage at 2 and stays silent, while an empty
                                    // page 3 shows it.
                                    if (currentPage > 2) {
                                        toastShow("没有更多商家活动了");
                                    }

                                }

                            }
                        } else {
                            // A null data field shows the empty view and leaves isFinish and any
                            // loaded rows unchanged.
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无商品数据");
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    isLoading = false;
                    showContent();
                    down_refresh.setRefreshing(false);
                    empty.setVisibility(View.VISIBLE);
                    // Separates having no connection from other request failures, with a different
                    // icon and text for each.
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
     * Toast
     *
     * @param msg 提示内容
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 显示加载中
     */
    private void loading() {
        // Keyed by the local class name, and showContent closes it with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 停止加载
     */
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
