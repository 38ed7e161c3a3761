/*
 * Shows a list of teaching video courses from one network request in a pull-to-refresh
 * RecyclerView, with an empty panel that shows errors and also acts as a tap-to-retry button.
 * initData sets up the swipe listener and the adapter, then runs the first fetch behind a loading
 * dialog. After that, setUserVisibleHint refetches each time the page becomes visible. Each fetch
 * either passes the parsed courses to the adapter or fills the empty panel through
 * showErrorMessage. Tapping a row opens the video screen with that item's id.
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

public class TeachingVideoFragment2 extends BaseFragment {

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    private TeachingVideoAdapter commonAdapter;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    private int state = 1;
    private int currentPage = 1;
    /**
     * Starts true and is cleared at the end of the first initData, so the dialog-backed first
     * fetch runs once per instance, and a later initData call only rebinds the listener and
     * adapter.
     */
    private boolean isFirst = true;
    /**
     * Passed to the adapter's constructor; initListData clears it before applying each successful
     * response.
     */
    private List<TeachingVideoData> commonDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.common_list_view;
    }

    @Override
    public void initData() {
        // The adapter is built before the first fetch because the success callback calls
        // commonAdapter.setData.
        onRefreshListener();
        initAdapter();
        if (isFirst) {
            loading();
            initListData();
        }
        isFirst = false;
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // The dialog opened here is closed by showContent in both the success callback and the
        // error callback of initListData.
        loading();
        initListData();
    }

    private void onRefreshListener() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refreshes skip the loading dialog; the spinner is stopped by
                // setRefreshing(false) in both callbacks.
                initListData();
            }
        });
    }

    private void initAdapter() {
        commonAdapter = new TeachingVideoAdapter(getActivity(), commonDataList, new TeachingVideoAdapter.Call() {
            @Override
            public void action(TeachingVideoItemData listData) {
                // Uses the same path that VideoActivity declares in its @Route, and passes the
                // item id as the "id" extra, which VideoActivity reads in initData.
                ARouter.getInstance().build("/playvideo/VideoActivity").withString("id", listData.getId()).navigation();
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

                // 列表位于顶部时才允许下拉刷新
                int topRowVerticalPosition;
                if (recyclerView == null || recyclerView.getChildCount() == 0)
                    topRowVerticalPosition = 0;
                else topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);
                recyclerView.canScrollVertically(1);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser这个boolean值表示:该Fragment的UI用户是否可见
        if (isVisibleToUser && !isFirst) {
            // initData must have run before this fetches, so commonAdapter already exists when a
            // response arrives.
            initListData();
        }
    }

    /**
     * 请教视频列表
     */
    private void initListData() {
        String uri = "https://api.course-host.example/api/v2/fitnesscourse/1/course/";
        // Calls the "getCoursesByLevel" action with empty params, and registers the subscription
        // with mRxManage.
        mRxManage.add(mNetWorkDP.getOther(uri, "getCoursesByLevel", ParamValue.getEmpty()).subscribe(data -> {
            // The dialog and the swipe spinner are closed before the response code is checked, so
            // they end on every response.
            showContent();
            rlRefresh.setRefreshing(false);
            Log.e("数据",data.toString());
            // Only code 200 counts as success. For any other code, the server's "message" text
            // goes to the empty panel, and an empty text falls through to the connectivity-based
            // message.
            if (data.get("code").getAsInt() == 200) {
                JsonArray dataJson = data.getAsJsonArray("data");
                if (commonDataList.size() > 0) {
                    commonDataList.clear();
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<TeachingVideoData> element type,
                // so Gson builds TeachingVideoData objects instead of generic maps.
                java.lang.reflect.Type type = new TypeToken<List<TeachingVideoData>>() {
                }.getType();
                List<TeachingVideoData> commonDatas = gson.fromJson(dataJson.toString(), type);
                // The empty panel is hidden only when at least one course is parsed. An empty
                // array skips setData and shows "暂无数据".
                if (commonDatas.size() > 0) {
                    commonAdapter.setData(commonDatas);
                    empty.setVisibility(View.GONE);
                } else {
                    showErrorMessage("暂无数据");
                }
            } else {
                showErrorMessage(data.get("message").getAsString());
            }
        }, t -> {
            rlRefresh.setRefreshing(false);
            showContent();
            // Passing an empty message makes showErrorMessage choose its text from the current
            // connectivity state.
            showErrorMessage("");
        }));
    }

    /**
     * A non-empty message is shown with the icon_empty_order icon. An empty message is replaced by
     * a string resource: offline gives un_network with un_network_empty, and online gives
     * network_error with un_network. In every case the panel ends up visible.
     */
    private void showErrorMessage(String message) {
        int res = 0;
        if (!message.isEmpty()) {
            res = R.mipmap.icon_empty_order;
        } else {
            if (!NetworkUtils.isConnected()) {
                message = Utils.getContext().getString(R.string.un_network);
                res = R.mipmap.un_network_empty;
            } else {
                message = Utils.getContext().getString(R.string.network_error);
                res = R.mipmap.un_network;
            }
        }

        empty_icon.setImageResource(res);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    private void loading() {
        // loading and showContent both use the host activity's local class name as the key, which
        // pairs each close with its matching show.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String str) {
        ToastTool.showLongToast(str);
    }
}
