/*
 * Shows a paged list of nearby runners, with filters, pull-to-refresh and account checks before
 * going online or inviting someone. A refresh gets one location fix and uploads it; on success the
 * list reloads from page 1, and scrolling to the bottom asks for the next page. The page counter,
 * the finished and loading-more flags and the filter fields are shared by the scroll listener,
 * both refresh paths, the broadcast receiver and the network callbacks. Every list load goes
 * through initUserData. The receiver is registered on the application context in initData and
 * unregistered from it in onDestroy.
 */
package com.mitaza.runpay.ui.yuepao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.YuePaoNearSelectDialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.NearUserListAdapter;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 约跑-->用户
 */
public class NearUserFragment extends BaseFragment {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;//刷新
    @BindView(R.id.item_list)
    RecyclerView item_list;

    @BindView(R.id.nearTip)
    TextView nearTip;
    @BindView(R.id.activityTip)
    TextView activityTip;
    @BindView(R.id.nearUserTip)
    TextView nearUserTip;

    /**
     * Loaded from the bundled font asset in initData.
     */
    private Typeface typeface;

    private NearUserListAdapter nearUserListAdapter;//附近用户列表
    private List<NearUserData> nearUserData = new ArrayList<>();//附近用户数据

    /**
     * Last Intent returned by the filter dialog, handed back to the dialog on its next open. The
     * filter values sent with requests come from the broadcast receiver, not from this Intent.
     */
    private Intent intentContent1 = new Intent();

    /**
     * Registered on the application context, so it stays registered until onDestroy unregisters it
     * through that same context.
     */
    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;

    /**
     * One-based number of the next page to request. It only advances after a page returns at least
     * one record, so a failed or empty later page is asked for again with the same number.
     */
    private int current = 1;

    /**
     * Set when a later page comes back empty; while true, requests for pages above 1 are dropped.
     * A successful page-1 reply clears it again.
     */
    private boolean isFinish = false;

    /**
     * True while a later page is being requested, so repeated scroll events send it only once.
     */
    private boolean isLoadingMore = false;

    //筛选条件
    private int sex = 0;
    /**
     * Filter values sent with every page request. The receiver replaces them and falls back to
     * these same defaults when an extra is missing.
     */
    private int minAge = 0;
    private int maxAge = 100;
    private int onlineTime = 0;

    /**
     * Timestamp taken when page 1 is requested and sent unchanged with later pages, so all pages
     * of one listing share the same reference time.
     */
    private String currenTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.near_user_fragment;
    }

    @Override
    public void initData() {
        // Cleared so that paging can run again when the view is set up anew.
        isFinish = false;
        //设置字体效果
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded. Any
        // other offset disables it and stops a running spinner.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                rlRefresh.setEnabled(i == 0);
                //禁止下拉刷新
                if (i != 0) {
                    rlRefresh.setRefreshing(false);
                }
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
                // canScrollVertically(1) is false once the list cannot move further down.
                // onScrolled fires many times at the bottom, so initUserData relies on
                // isLoadingMore and isFinish to send each later page once.
                if (!recyclerView.canScrollVertically(1)) {
                    Log.e("是否滑动到底部？", "***********");
                    // Paging starts only when the backing list holds more than ten items; with ten
                    // or fewer, bottom scrolls do nothing.
                    if (nearUserData.size() > 10 && !isFinish) {
                        //加载更多
                        initUserData();
                    }
                }
            }
        });

        initRefreshLayout();

        // Item callback type 1 opens the user's detail screen with the user id. Type 2 first runs
        // the account checks in initAccount before the invite screen can open.
        nearUserListAdapter = new NearUserListAdapter(getActivity(), 1, nearUserData, (data, type) -> {
            if (type == 1) {
                //详情
                ARouter.getInstance().build("/yuepao/UserInfoActivity")
                        .withString("userId", data.getUserId())
                        .navigation();
            } else if (type == 2) {
                //发起邀约
                initAccount(2, data.getUserId());
            }
        });

        // A one-column vertical staggered grid, which lays the items out as a single list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        item_list.setLayoutManager(layoutManager);
        item_list.setAdapter(nearUserListAdapter);

        intentFilter = new IntentFilter();
        intentFilter.addAction("nearUser");

        runReceiver = new reFreshBroadcastReceiver();
        // The receiver listens only for the "nearUser" action, which carries new filter values.
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
        //初始化
        current = 1;
        //初始化获取附近用户数据
        initUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the application context so that it matches registerReceiver in initData.
        getActivity().getApplicationContext().unregisterReceiver(runReceiver);
    }

    private void initRefreshLayout() {
        //修改顶部进度条颜色
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置进度背景色
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);//设置进度view的颜色变换
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh needs GPS on. With GPS off it stops the spinner and offers the
                // location settings dialog.
                if (MapUtils.isGpsOpen(getActivity())) {
                    //定位
                    LocationManagement.getOneLocation(getContext(), aMapLocation -> {
                        Log.e("定位", "位置：" + aMapLocation.getCity());
                        //保存区域信息
                        ActivityUtil.setLocalCity(aMapLocation.getCity());
                        // Only a fix with both latitude and longitude above zero is uploaded; any
                        // other fix just stops the spinner. The upload's success path reloads page
                        // 1, and that reply stops the spinner.
                        if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                            //上传位置信息
                            upDateUserLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        } else {
                            rlRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    //关闭刷新
                    rlRefresh.setRefreshing(false);
                    // 如果没有开启定位权限
                    onShowSetting();
                }
            }
        });
    }

    private void onShowSetting() {
        GpsOpenDialog dialog = new GpsOpenDialog(getContext(), R.style.dialog, new GpsOpenDialog.Call() {
            @Override
            public void action() {
                // Opens the system location source settings screen by its action string.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
            }
        });
        dialog.dialogShow();
    }

    @OnClick(R.id.menu)
    void onMenu() {
        //跑单筛选
        YuePaoNearSelectDialog dialog = new YuePaoNearSelectDialog(getActivity(), intentContent1, R.style.dialog, new YuePaoNearSelectDialog.Call() {
            @Override
            public void action(Intent content) {
                // Only stores the returned Intent; the list is not reloaded here.
                intentContent1 = content;
            }
        });
        dialog.dialogShow();
    }

    /**
     * Going online passes an empty user id, which initAccount does not use for type 1.
     */
    @OnClick(R.id.bt_Line)
    void onLine() {
        //我要上线
        initAccount(1, "");
    }

    @OnClick(R.id.nearTap1)
    void onTap1() {
        //附近邀约
        ARouter.getInstance().build("/yuepao/NearPlayActivity")
                .navigation();
    }

    @OnClick(R.id.nearTap2)
    void onTap2() {
        //发起邀约
        ARouter.getInstance().build("/yuepao/CreatePlayActivity")
                .navigation();
    }

    /**
     * Tapping the empty view refreshes like a swipe, but it also shows the loading dialog before
     * the upload. With GPS off it opens the settings dialog and shows an empty state asking for
     * location access, with the refresh link visible. A fix with a coordinate at or below zero
     * leaves the screen as it is.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        if (MapUtils.isGpsOpen(getActivity())) {
            //定位
            LocationManagement.getOneLocation(getContext(), aMapLocation -> {
                Log.e("定位", "位置：" + aMapLocation.getCity());
                //保存区域信息
                ActivityUtil.setLocalCity(aMapLocation.getCity());
                if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                    //显示加载
                    loading();
                    //上传位置信息
                    upDateUserLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            });
        } else {
            // 如果没有开启定位权限
            onShowSetting();
            rlRefresh.setRefreshing(false);

            //显示空状态
            empty.setVisibility(View.VISIBLE);
            tv_empty_refresh.setVisibility(View.VISIBLE);

            empty_icon.setImageResource(R.mipmap.icon_empty_order);
            tv_empty.setText("请先开启位置权限");
        }
    }

    /**
     * Fetches the account status, then gates the action. Uncertified accounts get a dialog leading
     * to identity verification, and accounts without a payment password get one leading to
     * password setup. Only accounts with both go on: type 1 opens the go-online settings screen
     * and type 2 opens the invite screen for userId. Any other type does nothing after the checks.
     */
    private void initAccount(int type, String userId) {
        //初始化身份状态
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/auth/",
                "isStatus", "")
                .subscribe(apiData -> {
                    // Every reply closes the loading dialog first, whatever its code.
                    showContent();
                    Log.e("状态数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        //数据处理
                        JsonObject data = apiData.getAsJsonObject("data");
                        // Certification is checked before the payment password, so an account
                        // lacking both only sees the verification prompt.
                        if (!data.get("isCertify").getAsBoolean()) {
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                    "认证提示",
                                    "您的账户未实名认证，请先实名。",
                                    "去认证");
                            toastDialog.setOnConfirmListener(v1 -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else {
                            if (data.get("isPayPwd").getAsBoolean()) {
                                // Type 1 starts its screen for a result from the hosting activity
                                // with request code 4000, so the result goes to that activity.
                                if (type == 1) {
                                    //我要上线
                                    ARouter.getInstance().build("/yuepao/UserSettingLineActivity").withInt("type", 1).navigation(getActivity(), 4000);
                                } else if (type == 2) {
                                    //发起邀约
                                    ARouter.getInstance().build("/yuepao/SubmitLineActivity").withString("userId", userId).navigation();
                                }
                            } else {
                                ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                        "支付密码",
                                        "您未设置支付密码，请先去设置。",
                                        "去设置");
                                toastDialog.setOnConfirmListener(v1 -> {
                                    toastDialog.dialogDismiss();
                                    ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                            .withString("phone", ActivityUtil.getLocalPhone())
                                            .withBoolean("isPayPwd", false)
                                            .navigation();
                                });
                            }
                        }
                    } else {
                        // A reply other than 200 shows the server's message as a long toast.
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the default locale and time zone, with
     * a new formatter on each call.
     */
    private String getCurrentTime() {
        //创建一个SimpleDateFormat格式化一下时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取一个时间对象
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 附近用户数据
     */
    private void initUserData() {
        // Page 1 always passes, so a refresh or filter change can restart paging even after the
        // end was reached or while a later page is loading. Pages above 1 are dropped while
        // finished or already loading.
        if (current > 1 && (isFinish || isLoadingMore)) {
            return;
        }

        // The timestamp is renewed only for page 1, so later pages reuse the time of the listing
        // they continue.
        if (current == 1) {
            //重新获取时间
            currenTime = getCurrentTime();
        }

        // Past the guard, isFinish is already false for pages above 1. The flag is set before the
        // request so further bottom scrolls return early until a reply clears it.
        if (current > 1 && !isFinish) {
            isLoadingMore = true;
            loading2();
        }

        // Each request carries the page-1 timestamp, the four filter values and the page number.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/inviteAuth/",
                "selectInviteRunUserPage", ParamValue.getNearUser(currenTime, sex, minAge, maxAge, onlineTime, current))
                .subscribe(apiData -> {
                    // Every reply closes the loading dialog, clears isLoadingMore and stops the
                    // spinner before its code is checked.
                    showContent();
                    isLoadingMore = false;
                    rlRefresh.setRefreshing(false);

                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            // A page-1 reply clears isFinish and calls the adapter's close before
                            // any new records are handed over.
                            if (current == 1) {
                                isFinish = false;
                                nearUserListAdapter.close();
                            }
                            // A JSON null data field prints as "null", so that case skips parsing
                            // and shows the empty state.
                            if (!"null".equals(apiData.get("data").toString())) {
                                JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                                // Gson needs the TypeToken to build a List of NearUserData rather
                                // than a list of generic maps.
                                List<NearUserData> paoOrderDataList = new Gson().fromJson(records.toString(), new TypeToken<List<NearUserData>>() {
                                }.getType());
                                if (paoOrderDataList.size() > 0) {
                                    //数据处理
                                    nearUserListAdapter.setData(paoOrderDataList);
                                    //重置
                                    if (current == 1) {
                                        //滑动到最顶部
                                        item_list.scrollToPosition(0);
                                    }
                                    // Example: page 1 with records moves current to 2, so the next
                                    // bottom scroll asks for page 2. An empty page 3 later leaves
                                    // current at 3 and sets isFinish.
                                    current++;
                                    empty.setVisibility(View.GONE);
                                } else {
                                    // An empty page 1 shows the filter hint without the refresh
                                    // link. An empty later page marks the end and shows the toast
                                    // only the first time.
                                    if (current == 1) {
                                        empty.setVisibility(View.VISIBLE);

                                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                        tv_empty.setText("没有您心动的人，何不筛选看看呢~");

                                        tv_empty_refresh.setVisibility(View.GONE);
                                    } else {
                                        if (!isFinish) {
                                            isFinish = true;
                                            toastShow("到底了，没有更多数据");
                                        }
                                    }
                                }
                            } else {
                                // Shows the empty hint but leaves the refresh link's visibility as
                                // it was.
                                empty.setVisibility(View.VISIBLE);

                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("没有您心动的人，何不筛选看看呢~");
                            }
                        } catch (Exception e) {
                            // Parsing or view errors are only printed; the loading state was
                            // already cleared above.
                            e.printStackTrace();
                        }
                    } else {
                        // For a reply other than 200, the empty state shows the server's message
                        // along with the refresh link.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // The page counter is left unchanged on failure, so the same page is requested
                    // next time. The icon and text depend on whether the device reports a network
                    // connection.
                    showContent();
                    isLoadingMore = false;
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
     * Success resets to page 1 and reloads the list. A non-200 reply closes the loading
     * dialog and stops the refresh spinner.
     */
    private void upDateUserLocation(double lat, double lng) {
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/inviteAuth/",
                "submitUserLocation", ParamValue.getUserLocation(lat, lng))
                .subscribe(apiData -> {
                    Log.e("定位上传", apiData.toString());
                    // On success, paging restarts from page 1, and the reply to that reload is
                    // what closes the loading dialog and stops the spinner.
                    if (apiData.get("code").getAsInt() == 200) {
                        //初始化
                        current = 1;
                        initUserData();
                    } else {
                        showContent();
                        rlRefresh.setRefreshing(false);
                    }
                }, throwable -> {
                    // A failed upload shows the same network empty state as a failed list load.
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
                }));
    }

    /**
     * Loading dialogs are keyed by the activity's local class name, and showContent closes by that
     * same key.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Variant with its own text, shown while a later page is loading.
     */
    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载更多");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Applies new filter values from the "nearUser" broadcast and reloads the list from page 1
     * with the loading dialog shown.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("nearUser")) {
                // Missing extras reset to sex 0, ages 0 to 100 and online time 0, the same as the
                // field defaults.
                sex = intent.getIntExtra("sex", 0);
                maxAge = intent.getIntExtra("maxAge", 100);
                minAge = intent.getIntExtra("minAge", 0);
                onlineTime = intent.getIntExtra("onlineTime", 0);
                // Resetting the page to 1 before initUserData lets the load pass its finished and
                // loading-more checks.
                current = 1;
                loading();
                initUserData();
            }
        }
    }


}
