/*
 * Shows completed task records as a paged list with pull-to-refresh and load-more at the bottom.
 * initData wires the back button, the refresh layout and the adapter, then shows a loading overlay
 * and requests page 1. initTaskListData posts a request for currentPage. A non-empty page is
 * handed to the adapter and advances currentPage, while an empty later page sets isFinish. The
 * scroll listener, the refresh listener, the empty-view tap and both response handlers share
 * currentPage, isLoading and isFinish, which decide when a new request starts and whether a
 * response is applied.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.runplay.adapter.TaskCenterRecordAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.ui.runplay.data.TaskRecordData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/runplay/TaskRecordActivity")
public class TaskRecordActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.rl_refresh)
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

    private TaskCenterRecordAdapter taskCenterAdapter;
    private List<TaskRecordData> taskCenterDataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It grows only after a page returns at least one record,
     * and is reset to 1 by pull-to-refresh and by tapping the empty view.
     */
    private int currentPage = 1;
    /**
     * Set once a later page comes back empty, which stops bottom-of-list loading. It is set back
     * to false when page 1 loads again.
     */
    private boolean isFinish = false;
    /**
     * True while a request is outstanding, which stops the bottom-scroll listener from starting
     * another one. It is cleared only by a handler whose captured page still equals currentPage.
     */
    private boolean isLoading = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_record_view;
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
        initRefreshLayout();
        initAdapter();
        loading();
        initTaskListData();
    }

    /**
     * Tapping the empty placeholder restarts from page 1 with the loading overlay. The placeholder
     * stays visible until the response handler hides or refills it.
     */
    @OnClick(R.id.empty)
    void onRefreshData() {
        currentPage = 1;
        loading();
        initTaskListData();
    }


    private void initAdapter() {
        // Item actions are ignored. The scroll listener reads the size of taskCenterDataList, the
        // list given to the adapter, to decide whether load-more applies.
        taskCenterAdapter = new TaskCenterRecordAdapter(getActivity(), taskCenterDataList, new TaskCenterRecordAdapter.Call() {
            @Override
            public void action(TaskCenterItemData itemData) {

            }
        });
        item_recycler.setFocusable(false);
        item_recycler.setAdapter(taskCenterAdapter);

        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition;
                // With no child views the list counts as scrolled to the top, so pull-to-refresh
                // stays enabled.
                if (null == recyclerView || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh is allowed only while the first child's top edge is not above
                // the list top. For example, a top of -40 pixels disables it, and a top of 0
                // enables it.
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);
                // The callback fires on every scroll step while the bottom is reached. The
                // isLoading check is what keeps those steps from starting duplicate requests for
                // the same page.
                if (!recyclerView.canScrollVertically(1)) {
                    if (taskCenterDataList.size() >= 1 && !isFinish && !isLoading) {
                        loading();
                        initTaskListData();
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No loading overlay is shown here because the swipe spinner is already visible.
                currentPage = 1;
                initTaskListData();
            }
        });

    }

    private void initTaskListData() {
        // Captures the requested page so a stale response can be dropped. For example, if a
        // refresh resets currentPage to 1 while page 3 is in flight, the page 3 result no longer
        // matches and is ignored.
        final int page = this.currentPage;
        isLoading = true;
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/task/1/taskRecordList/", "getCompletedTaskRecord", ParamValue.getTaskPage(this.currentPage))
                .subscribe(apiData -> {
                    // The overlay is closed before the stale check, so even a dropped response
                    // removes it.
                    showContent();
                    if (page != currentPage) return;
                    isLoading = false;
                    rlRefresh.setRefreshing(false);
                    // Only code 200 counts as success. Any other code shows the server's message
                    // field in the empty view.
                    int code = apiData.get("code").getAsInt();
                    if (code == 200) {
                        String data = apiData.get("data").toString();

                        // A JSON null data member serialises to the text null. It is treated as
                        // having no records, and the list is left untouched.
                        if (data.equals("null")) {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无任务记录");
                            return;
                        }
                        //第一页清除数据
                        if (currentPage == 1) {
                            taskCenterAdapter.close();
                            isFinish = false;
                        }
                        //显示列表
                        JsonArray ja = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        Gson g = new Gson();
                        List<TaskRecordData> dataList;
                        dataList = g.fromJson(ja, new TypeToken<List<TaskRecordData>>() {
                        }.getType());
                        // For example, page 2 with 10 records passes them to the adapter and sets
                        // currentPage to 3. Page 2 with none sets isFinish and shows an
                        // end-of-list toast. Page 1 with none shows the empty view and returns
                        // before it can be hidden.
                        if (dataList.size() > 0) {
                            taskCenterAdapter.setData(dataList);
                            currentPage++;
                        } else if (currentPage == 1) {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无任务记录");
                            return;
                        } else {
                            isFinish = true;
                            toastShow("到底了，没有更多数据！");
                        }
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        String message = apiData.get("message").getAsString();
                        tv_empty.setText(message);
                    }

                }, t -> {
                    showContent();
                    if (page != currentPage) return;
                    isLoading = false;
                    rlRefresh.setRefreshing(false);
                    empty.setVisibility(View.VISIBLE);
                    // The failure message depends on whether NetworkUtils reports a connection at
                    // the time of the error: an offline icon and text without one, a generic
                    // network error with one.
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
     * The overlay is keyed by the activity's local class name, and showContent closes it with the
     * same key.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载更多");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
