/*
 * Loads a grouped list of teaching courses from a fixed endpoint and shows it in a RecyclerView,
 * with a swipe-to-refresh layout and an empty-state panel for errors or no data. A fetch starts on
 * the first initData (with a loading dialog), on pull-to-refresh, on the empty panel's refresh
 * text, and each time the fragment becomes visible after that first setup. Every response goes
 * through initListData, which closes the loading dialog and refresh spinner. It then either hands
 * the parsed list to the adapter or passes a message to showErrorMessage, which picks the panel's
 * text and icon. Tapping an item opens the video screen with that item's id.
 */
package com.mitaza.runpay.ui.playvideo;

import android.util.Log;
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
import com.mitaza.runpay.ui.playvideo.adapter.TeachingVideoAdapter;
import com.mitaza.runpay.ui.playvideo.data.TeachingVideoData;
import com.mitaza.runpay.ui.playvideo.data.TeachingVideoItemData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TeachingVideoFragment extends BaseFragment {

    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout rlRefresh;

    private TeachingVideoAdapter commonAdapter;
    private int state = 0;
    private int currentPage = 1;
    /**
     * Cleared at the end of the first initData. Until then, visibility changes do not trigger a
     * fetch; afterwards, initData no longer shows the loading dialog.
     */
    private boolean isFirst = true;

    private List<TeachingVideoData> commonDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.common_list_view;
    }

    @Override
    public void initData() {

        onRefreshListener();
        initAdapter();
        if (isFirst) {
            loading();
            initListData();
        }
        isFirst = false;
    }

    @OnClick(R.id.tv_empty_refresh)
    void onRefresh() {
        loading();
        initListData();
    }

    //刷新监听
    private void onRefreshListener() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initListData();
            }
        });
    }

    //初始化列表适配器
    private void initAdapter() {
        commonAdapter = new TeachingVideoAdapter(getActivity(), commonDataList, new TeachingVideoAdapter.Call() {
            @Override
            public void action(TeachingVideoItemData listData) {
                // The tapped item's id is passed to the video route as the "id" string extra.
                ARouter.getInstance().build("/playvideo/VideoActivity")
                        .withString("id", listData.getId())
                        .navigation();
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
                // 列表滚动到顶部时才允许下拉刷新
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);
                recyclerView.canScrollVertically(1);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches whenever the page is shown again, such as on switching back to this tab.
        // Before the first initData has run, isFirst is still true and nothing is fetched.
        if (isVisibleToUser && !isFirst) {
            initListData();
        }
    }

    private void initListData() {
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/fitnesscourse/1/course/", "getGroupedCourses", ParamValue.getEmpty())
                .subscribe(apiData -> {
                    showContent();
                    rlRefresh.setRefreshing(false);
                    Log.e("数据", apiData.toString());
                    // Only code 200 counts as success; any other code shows the response's message
                    // field in the empty panel.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray dataArr = apiData.getAsJsonArray("data");
                        if (commonDataList.size() > 0) {
                            commonDataList.clear();
                        }
                        // The data array is turned back into text and parsed by Gson into
                        // TeachingVideoData objects. A non-empty list replaces the adapter data
                        // and hides the empty panel; an empty one shows a no-data message.
                        List<TeachingVideoData> commonData_l = new Gson().fromJson(dataArr.toString(), new TypeToken<List<TeachingVideoData>>() {
                        }.getType());
                        if (commonData_l.size() > 0) {
                            commonAdapter.setData(commonData_l);
                            empty.setVisibility(View.GONE);
                        } else
                            showErrorMessage("暂无数据");
                    } else showErrorMessage(apiData.get("message").getAsString());
                }, t -> {
                    rlRefresh.setRefreshing(false);
                    showContent();
                    // An empty message makes showErrorMessage choose between the offline text and
                    // the generic network-error text.
                    showErrorMessage("");
                }));
    }

    private void showErrorMessage(String msg) {
        String emptyMsg;
        int emptyIcon;
        // A given message wins, with the empty-order icon. Otherwise an offline device gets the
        // un_network text and icon, and anything else gets network_error. For example, a failed
        // request with networking off yields un_network.
        if (!msg.isEmpty()) {
            emptyMsg = msg;
            emptyIcon = R.mipmap.icon_empty_order;
        } else if (!NetworkUtils.isConnected()) {
            emptyMsg = Utils.getContext().getString(R.string.un_network);
            emptyIcon = R.mipmap.un_network_empty;
        } else {
            emptyMsg = Utils.getContext().getString(R.string.network_error);
            emptyIcon = R.mipmap.un_network;
        }
        empty_icon.setImageResource(emptyIcon);
        tv_empty.setText(emptyMsg);
        empty.setVisibility(View.VISIBLE);
    }

    private void loading() {
        // The activity's local class name is the key, so showContent must pass the same key to
        // closeLoading to dismiss this dialog.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }



}
