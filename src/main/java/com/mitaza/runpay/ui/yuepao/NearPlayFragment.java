/*
 * Shows a paged list of nearby sport listings fetched from a remote endpoint, with
 * pull-to-refresh, load-more on scroll and an empty/error panel. Every load goes through
 * initUserData, which reads the shared paging state (current, isFinish) and the filter fields
 * (sex, age range, score, startTime). Those filters are replaced by a "nearPlay" broadcast, and
 * any trigger that starts over sets current back to 1 first. A sequence number discards responses
 * from superseded requests. The line button first checks account status through initAccount and
 * opens a setup screen with request code 4000; onActivityResult reloads page 1 when that code
 * returns RESULT_OK.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.yuepao.adapter.NearPlayListAdapter;
import com.mitaza.runpay.ui.yuepao.data.NearPlayData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NearPlayFragment extends BaseFragment {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.item_list)
    ListView item_list;

    private NearPlayListAdapter nearPlayListAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a page that returned at least
     * one record.
     */
    private int current = 1;
    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;
    /**
     * Set once a later page comes back empty; while true, initUserData ignores any page after the
     * first.
     */
    private boolean isFinish = false;
    /**
     * Incremented for each request so that only the newest response updates the UI.
     */
    private int requestSeq = 0;
    private int sex = 0;
    private int minAge = 1;
    private int maxAge = 100;
    private int score = 0;
    private String startTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.near_play_fragment;
    }

    /**
     * Shared with the adapter at construction, so the size check in the scroll listener sees the
     * rows the adapter holds.
     */
    private List<NearPlayData> nearPlayData = new ArrayList<>();

    @Override
    public void initData() {
        isFinish = false;
        initRefreshLayout();
        // Tapping a row opens the detail screen and passes the row id, or an empty string when the
        // id is null.
        nearPlayListAdapter = new NearPlayListAdapter(getActivity(), nearPlayData, new NearPlayListAdapter.Call() {
            @Override
            public void action(NearPlayData nearPlayData) {
                ARouter.getInstance().build("/yuepao/NearPlayDetailsActivity")
                        .withString("travelId", nearPlayData.getId() == null ? "" : nearPlayData.getId())
                        .navigation();
            }
        });
        item_list.setAdapter(nearPlayListAdapter);

        intentFilter = new IntentFilter();
        intentFilter.addAction("nearPlay");
        runReceiver = new reFreshBroadcastReceiver();
        // Registered on the application context, so it must be unregistered on that same context
        // in onDestroy.
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);

        // Shows the blocking loading dialog for the first page; showContent in the response
        // handlers closes it.
        loading();
        initUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; each initData call registers a new receiver but
        // only the latest one is held here.
        getActivity().getApplicationContext().unregisterReceiver(runReceiver);
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 without the loading dialog; the handlers stop
                // the spinner with setRefreshing(false).
                current = 1;
                initUserData();
            }
        });
        item_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 当不滚动时
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // Load more only when the last row is visible, more than 15 rows are
                        // loaded and the end has not been reached. For example, 20 rows on screen
                        // with isFinish false requests page current.
                        if (nearPlayData.size() > 15 && !isFinish) {
                            loading();
                            initUserData();
                        }
                    }
                    // Pull-to-refresh is allowed only while the list is at its top; elsewhere it
                    // is disabled and any running spinner is stopped.
                    if (view.getFirstVisiblePosition() == 0) {
                        rlRefresh.setEnabled(true);
                    } else {
                        rlRefresh.setEnabled(false);
                        rlRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @OnClick(R.id.bt_Line)
    void onLine() {
        initAccount();
    }

    @OnClick({R.id.empty})
    void onRefresh() {
        current = 1;
        loading();
        initUserData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4000 is the request code passed to navigation in initAccount's final branch.
        if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
            current = 1;
            loading();
            initUserData();
        }
    }

    private void initAccount() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("状态数据", apiData.toString());
                    // Checks run in order: real-name verification first, then payment password.
                    // Only when both are set does it open the line settings screen.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        if (!data.get("isCertify").getAsBoolean()) {
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                            toastDialog.setOnConfirmListener(v -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else if (!data.get("isPayPwd").getAsBoolean()) {
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "支付密码", "您未设置支付密码，请先去设置。", "去设置");
                            toastDialog.setOnConfirmListener(v -> {
                                toastDialog.dialogDismiss();
                                // 设置支付密码
                                ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                        .withString("phone", ActivityUtil.getLocalPhone())
                                        .withBoolean("isPayPwd", false).navigation();
                            });
                        } else {
                            ARouter.getInstance().build("/yuepao/UserSettingLineActivity").withInt("type", 1).navigation(getActivity(), 4000);
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    private void initUserData() {
        // Stops load-more once the end is known; a page-1 request always passes because it resets
        // the list.
        if (current > 1 && isFinish){
            return;
        }
        final int seq = ++requestSeq;
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/nearSport/", "selectNearSportPage",
                ParamValue.getNearPlay(sex, minAge, maxAge, score, startTime, current))
                .subscribe((apiData) -> {
                    // A newer request has started since this one, so the stale result is dropped
                    // without touching the UI.
                    if (seq != requestSeq) {
                        return;
                    }
                    showContent();
                    rlRefresh.setRefreshing(false);
                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            // Page 1 clears the old rows and the end flag before the new records
                            // are added.
                            if (current == 1) {
                                isFinish = false;
                                nearPlayListAdapter.close();
                            }
                            // The check compares the JSON text of "data", so a JSON null skips
                            // parsing and goes straight to the empty panel.
                            if (!"null".equals(apiData.get("data").toString())) {
                                JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                                List<NearPlayData> paoOrderDataList = new Gson().fromJson(records.toString(), new TypeToken<List<NearPlayData>>() {
                                }.getType());
                                if (paoOrderDataList.size() > 0) {  //添加数据到 adapter里面
                                    // Hands the parsed records to the adapter.
                                    nearPlayListAdapter.setData(paoOrderDataList);
                                    if (current == 1) {
                                        item_list.setSelection(0);
                                        item_list.smoothScrollToPosition(0);
                                    }
                                    // Example: page 1 returns 20 records, so current becomes 2. If
                                    // page 2 returns none, isFinish is set, and later calls return
                                    // early at the guard above.
                                    current++;
                                    empty.setVisibility(View.GONE);
                                } else {
                                    if (current == 1) {
                                        empty.setVisibility(View.VISIBLE);
                                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                        tv_empty.setText("没有附近运动喔，赶紧加入吧~");
                                        tv_empty_refresh.setVisibility(View.GONE);
                                    } else {
                                        // Shows the end-of-list toast only once, even when several
                                        // load-more calls arrive at the end.
                                        if (!isFinish){
                                            isFinish = true;
                                            toastShow("到底了，没有更多数据");
                                        }
                                    }
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("没有附近运动喔，赶紧加入吧~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-200 code shows the server message in the empty panel together with
                        // its refresh prompt.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    showContent();
                    rlRefresh.setRefreshing(false);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    // The icon and text depend on whether the device is offline or the request
                    // failed while connected.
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
        // The activity's local class name keys the dialog, so closeLoading must pass the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces every filter from the intent extras and restarts at page 1. A missing
            // startTime extra leaves startTime null.
            if (intent.getAction().equals("nearPlay")) {
                sex = intent.getIntExtra("sex", 0);
                maxAge = intent.getIntExtra("maxAge", 100);
                minAge = intent.getIntExtra("minAge", 0);
                score = intent.getIntExtra("score", 0);
                startTime = intent.getStringExtra("startTime");
                current = 1;
                loading();
                initUserData();
            }
        }
    }
}
