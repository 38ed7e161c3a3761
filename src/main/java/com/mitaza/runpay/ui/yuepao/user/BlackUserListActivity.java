/*
 * Shows the user's blacklist as a paged list fetched from the server, in a single-column
 * RecyclerView with pull-to-refresh, a tappable empty view and loading of the next page at the
 * bottom. initData wires the back button, the scroll listener, the refresh layout and the adapter,
 * then shows the loading overlay and requests the first page. Every load path runs through
 * initUserData. It reads and updates the shared page counter current, the end flag isFinish and
 * the in-flight flag isLoading. It stamps each request with requestSeq so that only the newest
 * response changes the screen. Both refresh paths set current to 1 before calling it.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.app.Activity;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.yuepao.adapter.NearUserListAdapter;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yuepao/BlackUserListActivity")
public class BlackUserListActivity extends BaseActivity {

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
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.item_list)
    RecyclerView item_list;

    private NearUserListAdapter nearUserListAdapter;
    /**
     * Handed to the adapter when it is built; the scroll listener's threshold of 20 entries reads
     * this list's size.
     */
    private List<NearUserData> nearUserData = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, moves to page + 1 only after a non-empty page arrives,
     * and is set back to 1 by both refresh paths.
     */
    private int current = 1;
    /**
     * Set once an empty page beyond the first arrives. From then on, requests for pages above 1
     * are not sent until a successful first-page response clears it.
     */
    private boolean isFinish = false;
    /**
     * True from the moment a request is sent until its response or error is handled; the scroll
     * listener loads nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * Raised by one for each request. For example, if page 3 goes out with seq 4 and a
     * pull-to-refresh then sends seq 5, the page-3 response finds requestSeq at 5 and is dropped.
     */
    private int requestSeq = 0;
    /**
     * sex, minAge, maxAge and onlineTime go into every request as filters; nothing in this class
     * changes them, so each request carries 0, 0 to 100 and 0.
     */
    private int sex = 0;
    private int minAge = 0;
    private int maxAge = 100;
    private int onlineTime = 0;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.black_user_list_view;
    }

    @Override
    protected void initData() {
        // Opens paging for each fresh start of the screen.
        isFinish = false;
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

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
                if (!recyclerView.canScrollVertically(1)) { //canScrollVertically(1) 返回false 说明无法再向下滑动，到底了
                    Log.e("是否滑动到底部？","***********");
                    // The next page loads only at the bottom, with more than 20 entries in
                    // nearUserData, before the end is reached and while no page is loading.
                    if (nearUserData.size() > 20) {
                        if (!isFinish && !isLoading) {
                            initUserData();
                        }
                    }
                }
            }
        });
        initRefreshLayout();
        // The tap callback is empty, so tapping an entry does nothing on this screen.
        nearUserListAdapter = new NearUserListAdapter(getActivity(), 0, nearUserData, new NearUserListAdapter.Call() {
            @Override
            public void action(NearUserData nearUserData, int index) {

            }
        });
        // A span count of 1 turns the staggered grid into one vertical column.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1 , StaggeredGridLayoutManager.VERTICAL);
        item_list.setLayoutManager(mLayoutManager);
        item_list.setAdapter(nearUserListAdapter);
        // The overlay shows only for the first load and for taps on the empty view; the success
        // and error callbacks both close it through showContent.
        loading();
        initUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pull-to-refresh shows no overlay, because the spinner shows progress; both callbacks stop
     * the spinner with setRefreshing(false).
     */
    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010,
                R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // isFinish is left as it is, but with current at 1 the guard in
                        // initUserData still lets the request through, and a successful first-page
                        // response clears it.
                        current = 1;
                        initUserData();
                    }
                });
    }

    /**
     * Tapping the empty view reloads the first page behind the overlay.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        current = 1;
        loading();
        initUserData();
    }

    /**
     * Sends one page request unless it would ask beyond page 1 after the end was reached. For
     * example, current = 4 with isFinish set sends nothing, while current = 1 always sends.
     */
    private void initUserData() {
        if (!(current > 1 && isFinish)) {
            // page and seq are captured at send time. The callback then treats the response as
            // first page or later page by what was asked, even if a refresh has changed current in
            // the meantime.
            final int page = current;
            final int seq = ++requestSeq;
            isLoading = true;
            mRxManage.add(mNetWorkDP.post("https://runtravel.example/api/v2/runtravel/1/inviteAuth/",
                    "selectBlacklist", ParamValue.getNearUser(sex, minAge, maxAge, onlineTime, current)
            ).subscribe(apiData -> {
                        // A response whose seq is no longer the latest is ignored entirely, so it
                        // neither clears isLoading nor touches the list.
                        if (seq != requestSeq) {
                            return;
                        }
                        isLoading = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        // Any code other than 200 shows the server's message in the empty view,
                        // with the retry hint visible.
                        if (apiData.get("code").getAsInt() == 200) {
                            try {
                                if (page == 1) {
                                    isFinish = false;
                                    nearUserListAdapter.close();
                                }
                                // A JSON null under data turns into the text null here; that case
                                // shows the empty view and leaves the retry hint's visibility as
                                // it was.
                                if (!apiData.get("data").toString().equals("null")) {
                                    // Records are read from data.records with Gson. A parse
                                    // failure is caught below and only printed, so the overlay
                                    // stays closed and the list stays unchanged.
                                    JsonArray jsonArray = apiData.getAsJsonObject("data").getAsJsonArray("records");
                                    List<NearUserData> paoOrderDataList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<NearUserData>>() {
                                    }.getType());
                                    if (paoOrderDataList.size() > 0) {
                                        nearUserListAdapter.setData(paoOrderDataList);
                                        // For example, a non-empty response to page 2 sets current
                                        // to 3; an empty one leaves it where it was.
                                        current = page + 1;
                                        empty.setVisibility(View.GONE);
                                    } else {
                                        // An empty first page shows the empty view with the retry
                                        // hint hidden. An empty later page marks the end and shows
                                        // the end-of-list toast only once.
                                        if (page == 1) {
                                            empty.setVisibility(View.VISIBLE);
                                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                            tv_empty.setText("暂无黑名单信息");
                                            tv_empty_refresh.setVisibility(View.GONE);
                                        } else {
                                            if (!isFinish) {
                                                isFinish = true;
                                                toastShow("到底了，没有更多数据");
                                            }
                                        }
                                    }
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                    tv_empty.setText("暂无黑名单信息");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty_refresh.setVisibility(View.VISIBLE);
                            tv_empty.setText(apiData.get("message").getAsString());
                        }
                    }, throwable -> {
                        if (seq != requestSeq) {
                            return;
                        }
                        isLoading = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        empty.setVisibility(View.VISIBLE);
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                        if (!NetworkUtils.isConnected()) {
                            empty_icon.setImageResource(R.mipmap.un_network_empty);
                            tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                        } else {
                            empty_icon.setImageResource(R.mipmap.un_network);
                            tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                        }
                    }
            ));
        }
    }

    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Shows the overlay with a label, using the same class-name key as loading.
     */
    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * Closes the overlay that was opened under this activity's local class name, the same key that
     * loading and loading2 use.
     */
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
