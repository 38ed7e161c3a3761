/*
 * Shows a paged two-column staggered grid of goods fetched from a remote endpoint, with
 * pull-to-refresh, loading at the end of the scroll, and an empty or error panel. initData wires
 * the listeners, attaches the adapter, then requests page 1. Every request goes through
 * initHotData, which shares currentPage, isFinish, isLoading and isFirstLoading with the refresh
 * handlers and the scroll listener. A page-1 response clears the adapter before adding, and each
 * non-empty page advances currentPage so the next request asks for the following page.
 */
package com.mitaza.runpay.ui.make.search;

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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.adapter.MakeFeeGoodsRecycleAdapter;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/make/MakeFeeMoreActivity")
public class MakeFeeMoreActivity extends BaseActivity {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.down_refresh)
    VerticalSwipeRefreshLayout down_refresh;
    @BindView(R.id.common_list)
    RecyclerView common_list;
    /**
     * Backing list handed to the adapter; the adapter's setData and close change it directly.
     */
    private List<MakeGoods> makeGoods = new ArrayList<>();
    private MakeFeeGoodsRecycleAdapter makeGoodsAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented only after a page returns at least
     * one item.
     */
    private int currentPage = 1;
    /**
     * Decides whether the blocking loading dialog is shown. It is true only for the first request
     * and after a tap on the empty panel, so pull-to-refresh shows just the swipe spinner.
     */
    private boolean isFirstLoading = true;
    /**
     * Set when a later page returns no items. It stops scroll-triggered loading until a refresh
     * resets it.
     */
    private boolean isFinish = false;
    /**
     * True while a page request is pending, so scrolling does not request the same page again.
     */
    private boolean isLoading = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_fee_more_view;
    }

    @Override
    protected void initData() {
        initListener();
        // The adapter must exist before initHotData runs, because the response callback calls
        // close and setData on it.
        setAdapterMakeGoods();
        initHotData();
    }

    private void initListener(){
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        down_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        down_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        down_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 without touching isFirstLoading, so only the swipe spinner is
                // shown. The list is cleared when the response arrives, not now.
                currentPage = 1;
                isFinish = false;
                initHotData();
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
                // Top of the first attached child, or 0 when there are no children.
                // Pull-to-refresh is enabled only when this value is at or below the list's top
                // edge, so a downward drag in the middle of the list scrolls instead of
                // refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                down_refresh.setEnabled(topRowVerticalPosition >= 0);
                // canScrollVertically(1) is false once the list cannot move further down. That
                // starts the next page unless every page is loaded or a request is still pending.
                boolean isScrollTo = !recyclerView.canScrollVertically(1);
                if (isScrollTo && !isFinish && !isLoading){
                    initHotData();
                }
            }
        });
    }

    private void setAdapterMakeGoods() {
        makeGoodsAdapter = new MakeFeeGoodsRecycleAdapter(getActivity(), makeGoods);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        common_list.setLayoutManager(staggeredGridLayoutManager);
        common_list.setFocusable(false);
        common_list.setAdapter(makeGoodsAdapter);
        RecyclerViewItemDecoration recyclerViewItemDecoration = new RecyclerViewItemDecoration(20);
        common_list.addItemDecoration(recyclerViewItemDecoration);
    }

    @OnClick({R.id.empty})
    void onRefresh() {
        // A tap on the empty panel resets paging and shows the loading dialog again for the
        // reload.
        currentPage = 1;
        isFirstLoading = true;
        isFinish = false;
        initHotData();
    }

    private void initHotData() {
        if (isFirstLoading) {
            loading();
            isFirstLoading = false;
        }
        // Set before subscribing and cleared in both callbacks, so the scroll listener cannot
        // start a second request for the same page.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/earninggoods/1/", "getGratisGoods", ParamValue.getGoodsPage(currentPage)).subscribe(apiData -> {
            isLoading = false;
            showContent();
            down_refresh.setRefreshing(false);
            // The list is cleared here rather than at refresh time, so the old items stay visible
            // until new data arrives. currentPage is still 1 only for the first load or a reload.
            if (currentPage == 1) {
                makeGoodsAdapter.close();
            }
            if(apiData.get("code").getAsInt() == 200){
                // A JSON null data field is shown as the empty panel instead of being parsed.
                if (!apiData.get("data").toString().equals("null")) {
                    JsonElement data = apiData.getAsJsonArray("data");
                    List<MakeGoods> makeGoodsData = new Gson().fromJson(data.toString(), new TypeToken<List<MakeGoods>>() {
                    }.getType());
                    if (makeGoodsData.size() > 0) {
                        empty.setVisibility(View.GONE);
                        currentPage++;
                        makeGoodsAdapter.setData(makeGoodsData);
                    } else {
                        // An empty page 1 means there are no goods at all; an empty later page
                        // marks the end. If page 1 had items and page 2 is empty, currentPage is 2
                        // and no toast appears. If pages 1 and 2 had items and page 3 is empty,
                        // currentPage is 3 and the toast appears.
                        if (currentPage == 1) {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无商品数据");
                        } else {
                            isFinish = true;
                            if (currentPage > 2) {
                                toastShow("没有更多商品了");
                            }
                        }
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无商品数据");
                }
            }else{
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                // For any code other than 200, the panel shows the message field from the
                // response.
                tv_empty.setText(apiData.get("message").getAsString());
            }

        }, throwable -> {
            // On failure the panel shows an offline icon and text when there is no connection, and
            // a general network error otherwise. The list is left as it was.
            isLoading = false;
            showContent();
            down_refresh.setRefreshing(false);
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

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
