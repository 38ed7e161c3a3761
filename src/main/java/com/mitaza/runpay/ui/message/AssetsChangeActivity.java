/*
 * Shows the asset-change messages as a paged list that fills from the bottom, like a chat history.
 * initData wires the back button, sets up the list and pull-to-refresh, then requests the first
 * page. Each page that has records is added above the rows already shown and advances current, so
 * pulling down loads older pages. A tap on the empty view resets to page 1, and the list is then
 * cleared when the next response arrives. The loading, no-data and network-error states are all
 * set from the two handlers in initMessageData.
 */
package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.message.adapter.AssetsChangeListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 资产变动
 */
@Route(path = "/message/AssetsChangeActivity")
public class AssetsChangeActivity extends BaseActivity {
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
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter shares this list, so it is changed in place and each change is followed by an
     * adapter notify call.
     */
    private List<MessageListData> assetsChangeDataList = new ArrayList<>();
    private AssetsChangeListAdapter assetsChangeListAdapter;
    /**
     * Next page to request, starting at 1. It is raised only after a page that has records, so an
     * empty page is asked for again with the same number on the next pull.
     */
    private int current = 1; // 当前页
    /**
     * Only the first request shows the loading dialog; later pulls rely on the swipe spinner
     * instead.
     */
    boolean isFirst = true;// 是否第一次打开

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assets_change_view;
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

            }

        });

        // The adapter and layout manager must be in place before initMessageData runs, because its
        // handlers notify the adapter and scroll the list.
        initRecyclerView();
        initRefreshLayout();
        // 数据
        initMessageData();
    }

    // 初始化 recyclerView
    private void initRecyclerView() {
        // 数据展示
        assetsChangeListAdapter = new AssetsChangeListAdapter(getActivity(), assetsChangeDataList, new AssetsChangeListAdapter.Call() {
            @Override
            public void action(MessageListData MessageListData) {
            }
        });
        // Stacking from the end puts the last item at the bottom and makes a short list sit
        // against the bottom edge.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置从底部开始展示
        linearLayoutManager.setStackFromEnd(true);
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(assetsChangeListAdapter);
    }


    // 初始化刷新
    private void initRefreshLayout() {
        // 设置进度View背景颜色
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置刷新颜颜色, 可设置多种
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        // A pull does not reset current, so it fetches the next, older page rather than reloading
        // page 1.
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMessageData();
            }
        });
    }

    @OnClick({R.id.empty})
    void onRefresh() {
        // Going back to page 1 makes the success handler clear the list before it adds the fresh
        // records.
        current = 1;
        initMessageData();
    }

    void initMessageData() {
        if (isFirst) {
            isFirst = false;
            loading();
        }

        String url = "https://message-server.example/api/v2/user/1/paofuMessage/";
        // Posts to the message endpoint with 1 and the current page, and hands the subscription to
        // mRxManage.
        mRxManage.add(mNetWorkDP.post(url, "getMessagePageByType", ParamValue.getTypeMessage(1, current)).subscribe(json -> {
            // The dialog and spinner are closed first, so every response, including a non-200
            // code, ends them.
            showContent();
            rlRefresh.setRefreshing(false);
            // Page 1 replaces the list, so the old rows are removed before the new ones go in.
            if (current == 1) {
                assetsChangeDataList.clear();
                assetsChangeListAdapter.notifyDataSetChanged();
            }
            if (json.get("code").getAsInt() == 200) {
                JsonArray data = json.getAsJsonObject("data").getAsJsonArray("records");
                Gson gson = new Gson();
                List<MessageListData> MessageListDataList = gson.fromJson(data.toString(), new TypeToken<List<MessageListData>>() {
                }.getType());
                if (MessageListDataList.size() > 0) {
                    // Reversing a page and inserting it at index 0 puts each later page above the
                    // earlier ones. For example, page 1 [A,B,C] becomes [C,B,A], and page 2 [D,E]
                    // then gives [E,D,C,B,A].
                    Collections.reverse(MessageListDataList);
                    assetsChangeDataList.addAll(0, MessageListDataList);    //在头部添加数据
                    assetsChangeListAdapter.notifyItemRangeInserted(0, MessageListDataList.size());
                    if (current == 1) {
                        // Only the first page jumps to the last row; later pages are inserted at
                        // the top without any scroll call.
                        itemRecyclerView.scrollToPosition(assetsChangeListAdapter.getItemCount() - 1);
                    }
                    empty.setVisibility(View.GONE);
                    current++;//  页数加一
                } else {
                    // An empty first page shows the no-data state, disables the tap on the empty
                    // view and hides the refresh hint. An empty later page only shows a toast
                    // saying there is no more data.
                    if (current == 1) {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText("暂无数据");
                        empty.setEnabled(false);
                        tv_empty_refresh.setVisibility(View.GONE);
                    } else if (current > 1) {
                        toastShow("没有更多数据了");
                        empty.setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-200 code shows the server's message text in the empty view.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(json.get("message").getAsString());
            }
        }, t -> {
            // After a failed request the empty view becomes tappable again and shows the refresh
            // hint. The icon and text depend on whether the device has a connection.
            rlRefresh.setRefreshing(false);
            showContent();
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

    /**
     * 显示提示
     *
     * @param msg
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 加载中
     */
    public void loading() {
        // The dialog is keyed by the activity's local class name, so showContent closes the same
        // one.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    /**
     * 展示结果
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
