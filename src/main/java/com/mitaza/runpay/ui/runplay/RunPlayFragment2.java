/*
 * Runs the sport tab: a carousel of the user's sport tasks, the total distance walked or run, and
 * a red-packet badge, and it opens the run map screen for the chosen task. Three network calls
 * feed the screen. The task page request fills taskDataList, builds the banner and sets
 * taskSportData. The sport amount request fills the distance text. The red packet check shows or
 * hides the badge. They run from onResume when the cached "Tap" value is "2", from
 * pull-to-refresh, or from a "refresh" broadcast. taskSportData is shared state: it is set to the
 * first task after each load, replaced on every banner page change, and read by checkPlayTip and
 * goPlay. goPlay writes the chosen task, or a default one, as JSON under the "taskData" cache key
 * before navigating.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.my.play.AllData;
import com.mitaza.runpay.ui.runplay.adapter.TaskBannerAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.ui.runplay.data.TaskTeamMoneyData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.permissions.PermissionsUtils;
import com.mitaza.runpay.widget.custom.indicator.BannerIndicator;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class RunPlayFragment2 extends BaseFragment {

    @BindView(R.id.stepDistance)
    TextView stepDistance;
    @BindView(R.id.runLayoutEmpty)
    AutoLinearLayout runLayoutEmpty;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskIcon)
    ImageView taskIcon;
    @BindView(R.id.TypeTip)
    TextView TypeTip;
    @BindView(R.id.redPageImg)
    ImageView redPageImg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bannerLayout)
    AutoLinearLayout bannerLayout;
    @BindView(R.id.goPlayTip)
    TextView goPlayTip;

    /**
     * The task that the go-play button acts on. Null means there is no task: checkPlayTip then
     * shows the empty layout, and goPlay offers a default-task dialog instead.
     */
    private TaskData taskSportData;
    private Typeface typeface;
    private IntentFilter intentFilter;
    /**
     * Registered on the application context in initReceiver and unregistered in onDestroy, so it
     * lives as long as this fragment does.
     */
    private mainBroadcastReceiver runReceiver;
    /**
     * The last list parsed from the task page reply; a banner page position indexes into it.
     */
    private List<TaskData> taskDataList;
    @BindView(R.id.bt_device)
    TextView bt_device;

    @BindView(R.id.stepDistanceTip)
    TextView stepDistanceTip;
    @BindView(R.id.bt_GoLeft)
    ImageView bt_GoLeft;
    @BindView(R.id.bt_GoRight)
    ImageView bt_GoRight;

    /**
     * Selects the sport kind and starts at 2. It is sent as the task page parameter and also picks
     * which server total is shown, the record screen type, the default task and the empty-state
     * icon and labels.
     */
    private int selectIndex = 2;//type 1跑步  2走路
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.run_play_fragment;
    }

    @Override
    public void initData() {
        // Registers the receiver first, so a "refresh" broadcast can reload tasks from this point
        // on.
        initReceiver();
        // Starts in the empty state (no task, banner hidden) until the task page reply arrives.
        taskSportData = null;
        bannerLayout.setVisibility(View.GONE);
        runLayoutEmpty.setVisibility(View.VISIBLE);

        redPageImg.setVisibility(View.GONE);
        bt_device.setVisibility(View.VISIBLE);

        // The font is loaded from assets and used only for the large distance number.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        stepDistance.setTypeface(typeface);

        initRefreshLayout();
        // Sets the icon and labels for selectIndex so the empty layout is filled before any data
        // loads.
        showEmptyTask();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010,
            R.color.color2_FF6010,
            R.color.color3_FF6010);
        // Pull-to-refresh reloads tasks and distance. It does not rerun the red packet check;
        // onResume and the broadcast do that.
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initSettingSportTask();
                initSportData();
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the task list is reloaded, independently of onResume.
        if (isVisibleToUser) {
            initSettingSportTask();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // All three requests run on resume only when the cached "Tap" value equals "2".
        if(SharedSP.getSPStr("CACHE", "Tap").equals("2") ){
            initSettingSportTask();
            initSportData();
            checkInMoney();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // intentFilter is non-null only after initReceiver ran, so a receiver that was never
        // registered is not unregistered.
        if (intentFilter != null) {
            getActivity().getApplicationContext().unregisterReceiver(runReceiver);
        }
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        intentFilter.addAction("TaskHide");//任务隐藏
        runReceiver = new mainBroadcastReceiver();
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
    }
    private void setHide(){
        bt_GoLeft.setVisibility(View.GONE);
        bt_GoRight.setVisibility(View.GONE);
    }
    /**
     * Every listed view routes through this one switch; all cases except GoPaly just navigate by
     * route path.
     */
    @OnClick({R.id.playVideoLayout, R.id.playCenterLayout, R.id.bt_device, R.id.bt_GoLeft, R.id.bt_GoRight, R.id.bt_record, R.id.GoPaly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playVideoLayout:
                ARouter.getInstance().build("/playvideo/TeachingVideoActivity").navigation();
                break;
            case R.id.playCenterLayout:
                //运动中心
                ARouter.getInstance().build("/runplay/SportServerCenterActivity").navigation();
                break;
            case R.id.bt_device:
                //添加蓝牙设备
                ARouter.getInstance().build("/device/step/AddBlueToothDeviceActivity").navigation();
                break;
            case R.id.bt_record:
                //运动记录
                if (selectIndex == 1) {//type 1跑步  2走路
                    ARouter.getInstance().build("/my/playPlayActivity").withInt("type", 2).navigation();
                } else if (selectIndex == 2) {
                    ARouter.getInstance().build("/my/playPlayActivity").withInt("type", 3).navigation();
                }
                break;
            case R.id.bt_GoLeft:
                //解封充值
                ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();
                break;
            case R.id.bt_GoRight:
                //任务
                ARouter.getInstance().build("/runplay/TaskActivity").navigation();
                break;
            case R.id.GoPaly:
                //去运动
                goPlay();
                break;
        }
    }

    /**
     * Sizes the banner to the screen width minus equal side margins. For example, a 1080 px wide
     * screen gives width 990 with 45 px margins, and a 720 px screen gives width 660 with 30 px
     * margins.
     */
    private void setBanner(List<TaskData> taskDataList) {

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;

        LinearLayout.LayoutParams bannerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (widthPixels >= 1080) {
            bannerLP.width = widthPixels - 90;
            bannerLP.setMargins(45, 0, 45, 0);
        } else {
            bannerLP.width = widthPixels - 60;
            bannerLP.setMargins(30, 0, 30, 0);
        }

        banner.setLayoutParams(bannerLP);

        BannerIndicator circleIndicator = new BannerIndicator(getActivity(), widthPixels);
        banner.setIndicator(circleIndicator);
        banner.setIndicatorGravity(1);//居中
        // The adapter gets the same list the page listener reads through the field, because
        // initSettingSportTask assigns the field before calling this method.
        banner.setAdapter(new TaskBannerAdapter(getActivity(), taskDataList));

        banner.isAutoLoop(true);
        // Auto-advances every 5000 ms, and each advance fires onPageSelected, which changes the
        // current task.
        banner.setLoopTime(5000);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping or auto-looping makes the task on the visible page current and updates
                // the button label to match.
                if (RunPlayFragment2.this.taskDataList.size() > 0) {
                    taskSportData = RunPlayFragment2.this.taskDataList.get(position);
                    checkPlayTip();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Switches between the banner and the empty layout. The label depends on taskTypeId: 7 gets
     * one text and any other id gets the other. A null type id leaves the label as it was.
     */
    private void checkPlayTip() {
        if (taskSportData != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            runLayoutEmpty.setVisibility(View.GONE);
            if (taskSportData.getTaskTypeId() != null) {
                if (taskSportData.getTaskTypeId() == 7) {
                    goPlayTip.setText("运动购物");
                } else {
                    goPlayTip.setText("解封挑战金");
                }
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
            runLayoutEmpty.setVisibility(View.VISIBLE);
            goPlayTip.setText("普通运动");
        }
    }

    /**
     * Checks run in order: location permission, then GPS, then task status and refund state. Only
     * when all pass does it cache the task and open the map screen.
     */
    private void goPlay() {


        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // The callback is empty, so after granting the permission the user has to tap the
            // button again.
            PermissionsUtils.locationPermissions(getActivity(), () -> {
            });
        } else {
            if (MapUtils.isGpsOpen(getActivity())) {
                if (taskSportData != null) {
                    if (taskSportData.getTaskProgressStatus() != null) {
                        // Progress status 2 returns without any message. Status 4 shows the
                        // finished-for-today toast and also stops.
                        if (taskSportData.getTaskProgressStatus() == 2) {
                            return;
                        } else if (taskSportData.getTaskProgressStatus() == 4) {
                            toastShow("今日任务已完成，去邀请好友帮忙吧！");
                            return;
                        }
                    }
                    if (taskSportData.getRefundStatus() != null) {
                        int refundStatus = taskSportData.getRefundStatus();
                        // Refund status 1 blocks the start while a refund is being processed.
                        if (refundStatus == 1) {
                            toastShow("商品正在退款处理中，无法继续去完成任务");
                            return;
                        }
                    }
                    // Caches the task before navigating, replacing whatever the "taskData" key
                    // held before.
                    setTaskData(taskSportData);
                    ARouter.getInstance().build("/runplay/RunMapActivity")
                        .withString("runFlag", taskSportData.getSportType() == 1 ? "run" : "step")
                        .withInt("taskTypeId", taskSportData.getTaskTypeId() == null ? 0 : taskSportData.getTaskTypeId())
                        .withString("taskRecordId", taskSportData.getTaskRecordId() == null ? "" : taskSportData.getTaskRecordId())
                        .withString("taskId", taskSportData.getTaskId() != null ? taskSportData.getTaskId() : "")
                        .navigation();
                } else {
                    // With no task, a confirm dialog asks first. On confirm it caches a default
                    // task for selectIndex and opens the map screen with empty ids and task type
                    // 0.
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getContext(), "提示", "当前无运动任务，是否继续去运动？", "确定");
                    toastDialog.setOnConfirmListener(v -> {
                        toastDialog.dialogDismiss();
                        if (selectIndex == 2) {
                            setStepTaskData();
                        } else if (selectIndex == 1) {
                            setRunTaskData();
                        }
                        ARouter.getInstance().build("/runplay/RunMapActivity")
                            .withString("runFlag", selectIndex == 1 ? "run" : "step")
                            .withString("taskId", "")
                            .withInt("taskTypeId", 0)
                            .withString("taskRecordId", "")
                            .navigation();
                    });
                }
            } else {
                onShowSetting();
            }
        }
    }

    /**
     * Serialises with fastjson into the "taskData" cache entry. The default-task methods below
     * write the same key.
     */
    private void setTaskData(TaskData data) {
        String jsonString = JSON.toJSONString(data);
        SharedSP.saveCache("taskData", jsonString);
    }

    /**
     * Default walking task: sport type 2, quantity "5000", done "0", rate 0 and an empty task id.
     */
    private void setStepTaskData() {
        TaskData taskData = new TaskData();
        taskData.setTaskId("");
        taskData.setTaskName("普通运动");
        taskData.setTaskDescription("每天完成一个小目标");
        taskData.setSportType(2);
        taskData.setBonusDescription("");
        taskData.setTaskQuantity("5000");
        taskData.setDoneQuantity("0");
        taskData.setRate(0);
        String jsonString = JSON.toJSONString(taskData);
        SharedSP.saveCache("taskData", jsonString);
    }

    /**
     * Default running task: the same as the walking default except sport type 1 and quantity
     * "10000".
     */
    private void setRunTaskData() {
        TaskData taskData = new TaskData();
        taskData.setTaskId("");
        taskData.setTaskName("普通运动");
        taskData.setTaskDescription("每天完成一个小目标");
        taskData.setSportType(1);
        taskData.setBonusDescription("");
        taskData.setTaskQuantity("10000");
        taskData.setDoneQuantity("0");
        taskData.setRate(0);
        String jsonString = JSON.toJSONString(taskData);
        SharedSP.saveCache("taskData", jsonString);
    }

    private void onShowSetting() {
        // The dialog's action opens the system location settings; the user must come back and tap
        // again.
        GpsOpenDialog dialog = new GpsOpenDialog(getContext(), R.style.dialog, new GpsOpenDialog.Call() {
            @Override
            public void action() {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.dialogShow();

    }

    private void initSettingSportTask() {
        // Requests the first page of tasks for the current selectIndex.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/task/1/", "selectSettingTaskPage", ParamValue.getTaskSettingPage(selectIndex, 1))
            .subscribe(apiData -> {
                // Any reply stops the refresh spinner and closes the loading view.
                rlRefresh.setRefreshing(false);
                showContent();
                // Cleared before parsing so an empty or null reply leaves no task from an earlier
                // load.
                taskSportData = null;
                if (apiData.get("code").getAsInt() == 200) {
                    // A JSON null data field prints as the text "null", so it is compared as a
                    // string.
                    if (!apiData.get("data").toString().equals("null")) {
                        JsonArray jsonData = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        if (jsonData.size() > 0) {
                            Gson gson = new Gson();
                            taskDataList = gson.fromJson(jsonData.toString(), new TypeToken<List<TaskData>>() {
                            }.getType());
                            setBanner(taskDataList);
                            // The first task becomes current, matching the banner's first page.
                            taskSportData = taskDataList.get(0);

                        } else {
                            taskSportData = null;
                            showEmptyTask();
                        }
                    } else {
                        taskSportData = null;
                        showEmptyTask();
                    }
                    // Runs for every code-200 reply, empty or not, so the layout always matches
                    // taskSportData.
                    checkPlayTip();
                } else {
                    showContent();
                    toastShow(apiData.get("message").getAsString());
                }
            }, throwable -> {
                // A failed request stops the spinner too, but it shows a message only when the
                // device is offline.
                rlRefresh.setRefreshing(false);
                showContent();
                if (!NetworkUtils.isConnected()) {
                    toastShow(Utils.getContext().getString(R.string.un_network));
                }
            }));
    }

    /**
     * Both sport kinds show the same distance unit label; only the icon and the caption differ.
     */
    private void showEmptyTask() {
        if (selectIndex == 1) {//type 1跑步  2走路
            ImageUtils.setImageFromResources(R.mipmap.icon_run, taskIcon);
            TypeTip.setText("累计跑步距离");
            stepDistanceTip.setText("公里");
        } else if (selectIndex == 2) {
            ImageUtils.setImageFromResources(R.mipmap.icon_step, taskIcon);
            TypeTip.setText("累计行走距离");
            stepDistanceTip.setText("公里");
        }
    }

    private void initSportData() {
        // Loads the user's accumulated sport totals and shows the one for selectIndex.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/task/1/", "getSportAmount", ParamValue.getEmpty())
            .subscribe(apiData -> {
                if (apiData.get("code").getAsInt() == 200) {
                    if (!"null".equals(apiData.get("data").toString())) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        Gson gson = new Gson();
                        AllData allData = gson.fromJson(data.toString(), AllData.class);
                        if (selectIndex == 1) {//type 1跑步  2走路
                            // The server total is scaled by 0.001 to fit the kilometre label. For
                            // example, "12345" becomes 12.345, which DoubleUtils.to2Double then
                            // formats.
                            double distance = Double.parseDouble(allData.getRunTotal()) * 0.001;
                            stepDistance.setText("" + DoubleUtils.to2Double(distance));
                        } else if (selectIndex == 2) {
                            double distance = Double.parseDouble(allData.getWalkTotal()) * 0.001;
                            stepDistance.setText("" + DoubleUtils.to2Double(distance));
                        }
                    }
                }
            }, throwable -> {

            }));
    }

    /**
     * Shows the red-packet badge only when the server returns an amount greater than zero.
     */
    private void checkInMoney() {
        mRxManage.add(mNetWorkDP.getOther2("https://operate.example/api/v2/user/1/paofuTeamRedPacket/", "checkHaveRedPacketV3", ParamValue.getEmpty())
            .subscribe(apiData -> {
                if (apiData.get("code").getAsInt() == 200) {
                    try {
                        // Hidden first, so any reply without a positive amount, or one that fails
                        // to parse, leaves the badge hidden.
                        redPageImg.setVisibility(View.GONE);
                        // Concatenation turns a missing data key (a Java null) into "null" as
                        // well, so that case is skipped like JSON null.
                        if (!"null".equals("" + apiData.get("data"))) {
                            JsonObject obj = apiData.getAsJsonObject("data");
                            Gson gson = new Gson();
                            TaskTeamMoneyData taskTeamMoneyData = gson.fromJson(obj.toString(), TaskTeamMoneyData.class);
                            // A null object, a null amount or an amount of 0 keeps the badge
                            // hidden. A non-numeric amount throws and is caught below.
                            if (taskTeamMoneyData != null && taskTeamMoneyData.getAmount() != null && Double.parseDouble(taskTeamMoneyData.getAmount()) > 0) {
                                redPageImg.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, throwable -> {

            }));
    }

    /**
     * The loading view is keyed by the activity class name, and showContent closes it by the same
     * key.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String str) {
        ToastTool.showLongToast(str);
    }

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;

    /**
     * "refresh" reloads the task list and the red packet badge, but not the distance. "TaskHide"
     * is matched but does nothing.
     */
    private class mainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh".equals(intent.getAction())) {
                initSettingSportTask();
                checkInMoney();//刷新当前的红包
            } else if ("TaskHide".equals(intent.getAction())) {
            }
        }
    }
}
